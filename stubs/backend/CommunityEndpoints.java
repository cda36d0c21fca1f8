/*
 * BACKEND STAND-IN part, not the real service: the community's comments on recipes. Keeps the
 * comments posted on a recipe (as the community's comments page posts them) in memory, and answers
 * a recipe's comments preview with how many it holds; a recipe without comments is not found.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CommunityEndpoints implements BackendStandIn.Part {

    static final String RECIPES = "/community/recipes/";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:community-integration", "community:comments", RECIPES + "{recipeId}/comments");
        b.link("tmde2:community-integration", "community:comments-preview", RECIPES + "{recipeId}/comments-preview");
        Map<String, Object> comments = b.state("community comments");

        b.handle("POST", RECIPES + "*", request -> {
            if (!request.path.endsWith("/comments")) {
                return BackendStandIn.json(404, Map.of("error", "not found"));
            }
            @SuppressWarnings("unchecked")
            List<Object> held = (List<Object>) comments.computeIfAbsent(recipeId(request), id -> new ArrayList<>());
            held.add(request.json());
            return BackendStandIn.json(201, request.json());
        });
        b.handle("GET", RECIPES + "*", request -> {
            List<?> held = (List<?>) comments.get(recipeId(request));
            return held == null || !request.path.endsWith("/comments-preview")
                    ? BackendStandIn.json(404, Map.of("error", "no comments"))
                    : BackendStandIn.json(200, Map.of("numberOfComments", held.size()));
        });
    }

    private static String recipeId(BackendStandIn.Request request) {
        String rest = request.path.substring(RECIPES.length());
        return rest.substring(0, rest.indexOf('/') < 0 ? rest.length() : rest.indexOf('/'));
    }
}
