/*
 * BACKEND STAND-IN part (see BackendStandIn), not the real recommender: the recipes it suggests for
 * a stripe position are the recipes the recipe service holds (state "recipes") that the user has not
 * planned on any day (state "planning"), in the order they were sent; none left gives 204.
 */
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RecommenderEndpoints implements BackendStandIn.Part {

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:recommender", "recommender:stripe_position", "/recommender/stripe-position{?stripePosition}");

        b.handle("GET", "/recommender/stripe-position", request -> {
            Set<Object> planned = new HashSet<>();
            for (Object day : b.state("planning").values()) {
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
                    ? new BackendStandIn.Response(204, "application/json", "")
                    : BackendStandIn.json(200, Map.of("data", recommendations));
        });
    }
}
