/*
 * BACKEND STAND-IN part, not the real service: recipe ratings. Keeps each user's rating of each
 * recipe in memory (the user that the token names) and answers a recipe's
 * aggregated rating as the mean of the ratings it holds.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class RecipeRatingEndpoints implements BackendStandIn.Part {

    static final String USER_RATING = "/rating/user-rating/";
    static final String AGGREGATED_RATING = "/rating/aggregated-rating/";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:rating", "rating:user-rating-recipe", USER_RATING + "{recipeId}");
        b.link("tmde2:rating", "rating:aggregated-rating-recipe", AGGREGATED_RATING + "{recipeId}");
        Map<String, Object> ratings = b.state("ratings");

        b.handle("GET", USER_RATING + "*", request -> {
            Object rating = ratingsOf(ratings, request.path.substring(USER_RATING.length())).get(b.user(request));
            return rating == null
                    ? BackendStandIn.json(404, Map.of("error", "no rating"))
                    : BackendStandIn.json(200, Map.of("rating", rating));
        });
        b.handle("PUT", USER_RATING + "*", request -> {
            Object rating = ((Map<?, ?>) request.json()).get("rating");
            ratingsOf(ratings, request.path.substring(USER_RATING.length())).put(b.user(request), ((Number) rating).intValue());
            return BackendStandIn.json(200, Map.of("rating", ((Number) rating).intValue()));
        });
        b.handle("GET", AGGREGATED_RATING + "*", request -> {
            Map<String, Integer> all = ratingsOf(ratings, request.path.substring(AGGREGATED_RATING.length()));
            double mean = all.values().stream().mapToInt(Integer::intValue).average().orElse(0);
            return BackendStandIn.json(200, Map.of("aggregatedRating", mean, "numberOfRatings", all.size()));
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> ratingsOf(Map<String, Object> ratings, String recipeId) {
        return (Map<String, Integer>) ratings.computeIfAbsent(recipeId, id -> new ConcurrentHashMap<String, Integer>());
    }
}
