/*
 * BACKEND STAND-IN part, not the real service: the remote config. The mobile-config document
 * links the config: the JSON last PUT to it, kept in memory (an empty toggle list until then).
 */
package backend;

import java.util.Map;

final class RemoteConfigEndpoints implements BackendStandIn.Part {

    static final String CONFIG = "/mobile-config/config";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:mobile-config", "mobile-config:config", CONFIG);
        Map<String, Object> config = b.state("mobile-config");
        b.handle("GET", CONFIG, request -> new BackendStandIn.Response(200, "application/json",
                (String) config.getOrDefault("json", "{\"featureToggles\":[]}")));
        b.handle("PUT", CONFIG, request -> {
            config.put("json", request.body);
            return new BackendStandIn.Response(204, "application/json", "");
        });
    }
}
