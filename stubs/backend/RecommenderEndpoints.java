/*
 * BACKEND STAND-IN part, not the real service: the recommender's for-you feed. It serves the
 * stripes it was last sent (a PUT of the feed's JSON, as the recommending side publishes it) and
 * answers 204, "no recommendations", until then; the user's segments (persy) likewise.
 */
package backend;

import java.util.List;
import java.util.Map;

final class RecommenderEndpoints implements BackendStandIn.Part {

    static final String FOR_YOU = "/recommender/foryou";
    static final String PERSY = "/recommender/persy";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:recommender", "recommender:mobile_foryou", FOR_YOU);
        b.link("tmde2:recommender", "recommender:persy", PERSY);
        Map<String, Object> feed = b.state("recommender");

        b.handle("PUT", FOR_YOU, request -> {
            feed.put("for you", request.json());
            return BackendStandIn.json(200, request.json());
        });
        b.handle("GET", FOR_YOU, request -> {
            Object stripes = feed.get("for you");
            return stripes == null ? new BackendStandIn.Response(204, "application/hal+json", "") : BackendStandIn.json(200, stripes);
        });
        b.handle("PUT", PERSY, request -> {
            feed.put("persy", request.json());
            return BackendStandIn.json(200, request.json());
        });
        b.handle("GET", PERSY, request -> BackendStandIn.json(200, feed.getOrDefault("persy", Map.of("segments", List.of()))));
    }
}
