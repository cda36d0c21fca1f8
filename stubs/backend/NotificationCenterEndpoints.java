/*
 * BACKEND STAND-IN part, not the real service: the notification centre's feed. The
 * mobile-notification document links the feed, which answers the items posted to it (the messages
 * an editor publishes), kept in memory in the order they came.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class NotificationCenterEndpoints implements BackendStandIn.Part {

    static final String FEED = "/mobile-notification/notifications";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:mobile-notification", "mobile:notifications", FEED);
        List<Object> items = new CopyOnWriteArrayList<>();
        b.state("mobile-notification").put("items", items);
        b.handle("GET", FEED, request -> BackendStandIn.json(200, items));
        b.handle("POST", FEED, request -> {
            Object item = request.json();
            if (!(item instanceof Map)) {
                return BackendStandIn.json(400, Map.of("error", "an item is a JSON object"));
            }
            items.add(item);
            return BackendStandIn.json(201, item);
        });
    }
}
