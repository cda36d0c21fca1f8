/*
 * BACKEND STAND-IN part, not the real service: the served feed. The evromex-served document links
 * the feed's data: the card list last PUT to it, kept in memory (an empty list until then).
 */
package backend;

import java.util.Map;

final class ServedEndpoints implements BackendStandIn.Part {

    static final String DATA = "/evromex-served/data";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:evromex-served", "evromex-served:data", DATA);
        Map<String, Object> served = b.state("evromex-served");
        b.handle("GET", DATA, request -> new BackendStandIn.Response(200, "application/json",
                (String) served.getOrDefault("json", "[]")));
        b.handle("PUT", DATA, request -> {
            served.put("json", request.body);
            return new BackendStandIn.Response(204, "application/json", "");
        });
    }
}
