/*
 * BACKEND STAND-IN part, not the real service: the search service. Its feature document links the
 * search page (rel "search:home", a plain page the app opens in its web view, with the language
 * filled in), the recipe search (rel "search:searchapi"), the recipes like a given one (rel
 * "search:stripeapi") and the conversion tracking (rels as the app names them). Searches run over
 * the recipes the recipe stand-in holds (state "recipes") with their ratings (state "ratings");
 * the conversions it is sent are kept in memory (state "search conversions").
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class SearchEndpoints implements BackendStandIn.Part {

    static final String SEARCH_HOME = "/search/{lang}/home";
    static final String SEARCH_API = "/search/api";
    static final String STRIPE_API = "/search/stripe";
    static final String CONVERSIONS = "/search/insights/conversions";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:search", "search:home", SEARCH_HOME, "Search");
        b.link("tmde2:search", "search:searchapi", SEARCH_API + "{?context,limit,filters}");
        b.link("tmde2:search", "search:stripeapi", STRIPE_API + "{?context,limit,includeRating,filters}");
        b.link("tmde2:search", "search:insight:converted-object-ids-after-search", CONVERSIONS);
        Map<String, Object> recipes = b.state("recipes");
        Map<String, Object> ratings = b.state("ratings");

        b.handle("GET", SEARCH_API, request -> BackendStandIn.json(200, Map.of("data", search(recipes, ratings, query(request)))));
        b.handle("GET", STRIPE_API, request -> BackendStandIn.json(200, Map.of("data", search(recipes, ratings, query(request)))));
        b.handle("POST", CONVERSIONS, request -> {
            b.state("search conversions").put(String.valueOf(b.state("search conversions").size()), request.json());
            return BackendStandIn.json(200, Map.of());
        });
    }

    /** The recipes held that pass every filter given, as search hits, at most "limit" of them. */
    private static List<Map<String, Object>> search(Map<String, Object> recipes, Map<String, Object> ratings, Map<String, String> query) {
        List<String> ids = list(query.get("filters[ids]"));
        Map<?, ?> like = query.get("filters[like]") == null ? null : (Map<?, ?>) recipes.get(query.get("filters[like]"));
        List<Map<?, ?>> hits = new ArrayList<>();
        for (Object value : ids == null ? recipes.values() : ids.stream().map(recipes::get).filter(r -> r != null).collect(Collectors.toList())) {
            Map<?, ?> recipe = (Map<?, ?>) value;
            if (matches(recipe, query, like)) {
                hits.add(recipe);
            }
        }
        if ("publishedAt".equals(query.get("filters[sortby]"))) {
            hits.sort(Comparator.comparing((Map<?, ?> r) -> String.valueOf(r.get("publishedAt") == null ? "" : r.get("publishedAt"))).reversed());
        }
        int limit = query.get("limit") == null ? hits.size() : Integer.parseInt(query.get("limit"));
        return hits.stream().limit(limit).map(recipe -> hit(recipe, ratings)).collect(Collectors.toList());
    }

    private static boolean matches(Map<?, ?> recipe, Map<String, String> query, Map<?, ?> like) {
        String id = String.valueOf(recipe.get("id"));
        List<String> languages = list(query.get("filters[languages]"));
        List<String> categories = list(query.get("filters[categories]"));
        String country = query.get("filters[countries]");
        if (languages != null && !languages.contains(String.valueOf(recipe.get("language")))) return false;
        if (categories != null && categoryIds(recipe).stream().noneMatch(categories::contains)) return false;
        if (id.equals(query.get("filters[exclude]"))) return false;
        if (country != null && !soldIn(recipe, country)) return false;
        if (query.containsKey("filters[like]")) {
            return like != null && !id.equals(query.get("filters[like]"))
                    && categoryIds(recipe).stream().anyMatch(categoryIds(like)::contains);
        }
        return true;
    }

    /** A recipe names the countries it is for (or else its markets); one that names none is for all. */
    private static boolean soldIn(Map<?, ?> recipe, String country) {
        List<?> countries = recipe.get("targetCountries") instanceof List && !((List<?>) recipe.get("targetCountries")).isEmpty()
                ? (List<?>) recipe.get("targetCountries") : (List<?>) recipe.get("markets");
        return countries == null || countries.isEmpty() || countries.stream().anyMatch(c -> country.equalsIgnoreCase(String.valueOf(c)));
    }

    /** A recipe's categories, each named by its id and by its colour code (the detail screen sends those). */
    private static List<String> categoryIds(Map<?, ?> recipe) {
        List<String> ids = new ArrayList<>();
        if (recipe.get("categories") instanceof List) {
            for (Object category : (List<?>) recipe.get("categories")) {
                ids.add(String.valueOf(((Map<?, ?>) category).get("id")));
                ids.add(String.valueOf(((Map<?, ?>) category).get("colorCode")));
            }
        }
        return ids;
    }

    /** A search hit: the recipe's id, title, total time, square image and rating. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> hit(Map<?, ?> recipe, Map<String, Object> ratings) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("id", recipe.get("id"));
        hit.put("title", recipe.get("title"));
        if (recipe.get("publishedAt") != null) hit.put("publishedAt", recipe.get("publishedAt"));
        if (recipe.get("times") instanceof List) {
            for (Object time : (List<?>) recipe.get("times")) {
                if ("totalTime".equals(((Map<?, ?>) time).get("type"))) {
                    hit.put("totalTime", ((Number) ((Map<?, ?>) ((Map<?, ?>) time).get("quantity")).get("value")).intValue());
                }
            }
        }
        List<Map<String, Object>> assets = new ArrayList<>();
        if (recipe.get("descriptiveAssets") instanceof List) {
            for (Object asset : (List<?>) recipe.get("descriptiveAssets")) {
                if (((Map<?, ?>) asset).get("square") != null) assets.add(Map.of("square", ((Map<?, ?>) asset).get("square")));
            }
        }
        hit.put("descriptiveAssets", assets);
        Map<String, Integer> all = (Map<String, Integer>) ratings.getOrDefault(String.valueOf(recipe.get("id")), new HashMap<String, Integer>());
        hit.put("rating", all.values().stream().mapToInt(Integer::intValue).average().orElse(0));
        hit.put("numberOfRatings", all.size());
        return hit;
    }

    private static List<String> list(String commaSeparated) {
        return commaSeparated == null ? null : Arrays.asList(commaSeparated.split(","));
    }

    private static Map<String, String> query(BackendStandIn.Request request) {
        Map<String, String> query = new HashMap<>();
        if (request.query != null) {
            for (String pair : request.query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
