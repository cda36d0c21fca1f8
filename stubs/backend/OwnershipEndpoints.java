/*
 * BACKEND STAND-IN part (see BackendStandIn): the ownership service's subscriptions, read from the
 * membership orders that the order service keeps (PayEndpoints). An order counts only once it is
 * paid, which nothing here does but a test's own call, so a user has no subscription otherwise.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OwnershipEndpoints implements BackendStandIn.Part {

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:ownership", "ownership:subscriptions", "/ownership/subscriptions");
        b.handle("GET", "/ownership/subscriptions", request -> {
            String user = b.user(request);
            List<Object> subscriptions = new ArrayList<>();
            for (Object value : b.state("pay orders").values()) {
                Map<?, ?> order = (Map<?, ?>) value;
                if (user.equals(order.get("user")) && Integer.valueOf(PayEndpoints.PAID).equals(order.get("orderStatus"))) {
                    Map<String, Object> subscription = new LinkedHashMap<>();
                    subscription.put("active", true);
                    subscription.put("type", "REGULAR");
                    subscription.put("status", "ACTIVE");
                    subscription.put("subscriptionLevel", "FULL");
                    subscriptions.add(subscription);
                }
            }
            return BackendStandIn.json(200, subscriptions);
        });
    }
}
