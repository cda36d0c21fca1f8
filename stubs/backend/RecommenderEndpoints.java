/*
 * BACKEND STAND-IN part, not the real service: the recommender's for-you feed. It serves the
 * stripes it was last sent (a PUT of the feed's JSON, as the recommending side publishes it) and
 * answers 204, "no recommendations", until then; the user's segments (persy) likewise. The recipes
 * it suggests for a stripe position (the planner's "get inspired" sheet) are the recipes the recipe
 * service holds (state "recipes") that the user has not planned on any day (state "planning"), in
 * the order they were sent; none left gives 204.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RecommenderEndpoints implements BackendStandIn.Part {

    static final String FOR_YOU = "/recommender/foryou";
    static final String PERSY = "/recommender/persy";
    static final String STRIPE_POSITION = "/recommender/stripe-position";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:recommender", "recommender:mobile_foryou", FOR_YOU);
        b.link("tmde2:recommender", "recommender:persy", PERSY);
        b.link("tmde2:recommender", "recommender:stripe_position", STRIPE_POSITION + "{?stripePosition}");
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
        b.handle("GET", STRIPE_POSITION, request -> {
            Set<Object> planned = new HashSet<>();
            for (Object day : b.state("planning", request).values()) {
                Object recipes = ((Map<?, ?>) day).get("recipes");
                if (recipes instanceof List) ((List<?>) recipes).forEach(r -> planned.add(((Map<?, ?>) r).get("id")));
            }
            List<Object> recommendations = new ArrayList<>();
            b.state("recipes").forEach((id, recipe) -> {
                if (planned.contains(id)) return;
                Object title = ((Map<?, ?>) recipe).get("title");
                recommendations.add(Map.of("id", id, "title", title == null ? id : title, "descriptiveAssets", List.of()));
            });
            return recommendations.isEmpty()
                    ? new BackendStandIn.Response(204, "application/hal+json", "")
                    : BackendStandIn.json(200, Map.of("data", recommendations));
        });
    }
}
