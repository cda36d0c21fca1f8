/*
 * BACKEND STAND-IN part, not the real service: the community's recipe comments. Its feature
 * document links a recipe's comments (rel "community:comments") and their preview (rel
 * "community:comments-preview"); the comments posted to a recipe are kept in memory, and the
 * preview counts them (404 while the community has none on record for the recipe).
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class CommunityEndpoints implements BackendStandIn.Part {

    static final String RECIPES = "/community/recipes/";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:community-integration", "community:comments", RECIPES + "{recipeId}/comments");
        b.link("tmde2:community-integration", "community:comments-preview", RECIPES + "{recipeId}/comments-preview");
        Map<String, Object> comments = b.state("community comments");

        b.handle("POST", RECIPES + "*", request -> {
            commentsOf(comments, recipeId(request.path, "/comments")).add(request.json());
            return BackendStandIn.json(201, request.json());
        });
        b.handle("GET", RECIPES + "*", request -> {
            if (request.path.endsWith("/comments-preview")) {
                List<Object> posted = commentsOf(comments, recipeId(request.path, "/comments-preview"));
                return posted.isEmpty()
                        ? BackendStandIn.json(404, Map.of("error", "no comments"))
                        : BackendStandIn.json(200, Map.of("numberOfComments", posted.size()));
            }
            return BackendStandIn.json(200, commentsOf(comments, recipeId(request.path, "/comments")));
        });
    }

    private static String recipeId(String path, String suffix) {
        return path.substring(RECIPES.length(), path.length() - suffix.length());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> commentsOf(Map<String, Object> comments, String recipeId) {
        return (List<Object>) comments.computeIfAbsent(recipeId, id -> new CopyOnWriteArrayList<>());
    }
}
