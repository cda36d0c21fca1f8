/*
 * BACKEND STAND-IN part (see BackendStandIn): the organize feature of my recipes. The user's own
 * collections (custom lists), the saved managed collections, the bookmarks and the cooking
 * history of each user, kept in memory from what the app sends. Recipe titles and images come from the
 * "recipes" state (id -> map with "title", "image") when another part keeps one there; otherwise
 * a recipe is known by its id.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class OrganizeEndpoints implements BackendStandIn.Part {

    static final String CUSTOM_LISTS = "/organize/custom-lists";
    static final String MANAGED_LISTS = "/organize/managed-lists";
    static final String BOOKMARKS = "/organize/bookmarks";
    static final String COOKING_HISTORY = "/organize/cooking-history";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn b) {
        this.b = b;
        b.link("tmde2:organize", "organize:api-custom-list", CUSTOM_LISTS);
        b.link("tmde2:organize", "organize:api-managed-list", MANAGED_LISTS);
        b.link("tmde2:organize", "organize:api-bookmark", BOOKMARKS);
        b.link("tmde2:organize", "organize:api-cooking-history", COOKING_HISTORY);

        b.handle("GET", CUSTOM_LISTS, request -> page("customlists", collections("custom", request), "CUSTOMLIST"));
        // creating a list is a POST to the list address, changing one a PUT to its own address
        b.handle("POST", CUSTOM_LISTS, request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("title", body.get("title"));
            list.put("recipeIds", new ArrayList<>(ids(body.get("recipeIds"))));
            list.put("created", now());
            list.put("version", 1);
            String id = UUID.randomUUID().toString();
            collections("custom", request).put(id, list);
            return content(200, collection(id, list, "CUSTOMLIST"));
        });
        b.handle("GET", CUSTOM_LISTS + "/*", request -> {
            String id = tail(request.path, CUSTOM_LISTS);
            Map<String, Object> list = list("custom", id, request);
            return list == null ? notFound() : BackendStandIn.json(200, collection(id, list, "CUSTOMLIST"));
        });
        b.handle("PUT", CUSTOM_LISTS + "/*", request -> {
            String id = tail(request.path, CUSTOM_LISTS);
            Map<String, Object> list = list("custom", id, request);
            if (list == null) {
                return notFound();
            }
            Map<?, ?> body = (Map<?, ?>) request.json();
            if (body.get("title") != null) {
                list.put("title", body.get("title"));
            }
            List<String> recipeIds = recipeIds(list);
            for (String recipeId : ids(body.get("recipeIds"))) {
                if (!recipeIds.contains(recipeId)) {
                    recipeIds.add(recipeId);
                }
            }
            list.put("version", ((Number) list.get("version")).intValue() + 1);
            return content(200, collection(id, list, "CUSTOMLIST"));
        });
        b.handle("DELETE", CUSTOM_LISTS + "/*", request -> {
            String[] path = tail(request.path, CUSTOM_LISTS).split("/");
            Map<String, Object> list = list("custom", path[0], request);
            if (list == null) {
                return notFound();
            }
            if (path.length == 3 && path[1].equals("recipes")) {
                recipeIds(list).remove(path[2]);
                return content(200, collection(path[0], list, "CUSTOMLIST"));
            }
            collections("custom", request).remove(path[0]);
            return content(200, Map.of("id", path[0]));
        });

        b.handle("GET", MANAGED_LISTS, request -> page("managedlists", collections("managed", request), "MANAGEDLIST"));
        b.handle("GET", MANAGED_LISTS + "/*", request -> {
            String id = tail(request.path, MANAGED_LISTS);
            Map<String, Object> list = list("managed", id, request);
            return list == null ? notFound() : BackendStandIn.json(200, collection(id, list, "MANAGEDLIST"));
        });
        b.handle("DELETE", MANAGED_LISTS + "/*", request -> {
            String id = tail(request.path, MANAGED_LISTS);
            return collections("managed", request).remove(id) == null ? notFound() : content(200, Map.of("id", id));
        });

        b.handle("GET", BOOKMARKS, request -> {
            List<Object> bookmarks = new ArrayList<>();
            bookmarks(request).forEach((recipeId, created) -> bookmarks.add(bookmark(recipeId, created)));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("bookmarks", bookmarks);
            page.put("page", Map.of("page", 0, "totalPages", 1, "totalElements", bookmarks.size()));
            return BackendStandIn.json(200, page);
        });
        b.handle("PUT", BOOKMARKS, request -> {
            String recipeId = String.valueOf(((Map<?, ?>) request.json()).get("recipeId"));
            Object created = bookmarks(request).computeIfAbsent(recipeId, id -> now());
            return content(200, bookmark(recipeId, created));
        });
        b.handle("DELETE", BOOKMARKS, request -> {
            String recipeId = String.valueOf(((Map<?, ?>) request.json()).get("recipeId"));
            Object created = bookmarks(request).remove(recipeId);
            return created == null ? notFound() : content(200, bookmark(recipeId, created));
        });

        b.handle("GET", COOKING_HISTORY, request -> {
            List<Object> entries = new ArrayList<>();
            b.state("organize cooking history", request).forEach((recipeId, cooked) ->
                    entries.add(Map.of("details", Map.of("timestamp", cooked), "recipe", recipe(String.valueOf(recipeId)))));
            return BackendStandIn.json(200, Map.of("entries", entries));
        });
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> collections(String kind, BackendStandIn.Request request) {
        return (Map<String, Object>) (Map<?, ?>) b.state("organize " + kind + " lists", request);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> list(String kind, String id, BackendStandIn.Request request) {
        return (Map<String, Object>) collections(kind, request).get(id);
    }

    private Map<String, Object> bookmarks(BackendStandIn.Request request) {
        return b.state("organize bookmarks", request);
    }

    @SuppressWarnings("unchecked")
    private static List<String> recipeIds(Map<String, Object> list) {
        return (List<String>) list.get("recipeIds");
    }

    private static List<String> ids(Object value) {
        List<String> ids = new ArrayList<>();
        if (value instanceof List) {
            for (Object id : (List<?>) value) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    private BackendStandIn.Response page(String name, Map<String, Object> lists, String listType) {
        List<Object> collections = new ArrayList<>();
        lists.forEach((id, list) -> collections.add(collection(id, castMap(list), listType)));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put(name, collections);
        page.put("page", Map.of("page", 0, "totalPages", 1, "totalElements", collections.size()));
        return BackendStandIn.json(200, page);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    private Map<String, Object> collection(String id, Map<String, Object> list, String listType) {
        List<Object> recipes = new ArrayList<>();
        for (String recipeId : recipeIds(list)) {
            recipes.add(recipe(recipeId));
        }
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("id", id);
        collection.put("title", list.get("title"));
        collection.put("version", list.get("version"));
        collection.put("created", list.get("created"));
        collection.put("chapters", List.of(Map.of("title", "", "recipes", recipes)));
        collection.put("assets", Map.of("images", Map.of()));
        collection.put("listType", listType);
        collection.put("author", "");
        return collection;
    }

    private Map<String, Object> recipe(String recipeId) {
        Object known = b.state("recipes").get(recipeId);
        Map<?, ?> details = known instanceof Map ? (Map<?, ?>) known : Map.of();
        Map<String, Object> recipe = new LinkedHashMap<>();
        recipe.put("id", recipeId);
        recipe.put("title", details.get("title") != null ? details.get("title") : recipeId);
        Map<String, Object> images = new LinkedHashMap<>();
        if (details.get("image") != null) {
            images.put("landscape", details.get("image"));
            images.put("square", details.get("image"));
        }
        recipe.put("assets", Map.of("images", images));
        recipe.put("totalTime", details.get("totalTime"));
        return recipe;
    }

    private Map<String, Object> bookmark(String recipeId, Object created) {
        return Map.of("created", created, "recipe", recipe(recipeId));
    }

    private static BackendStandIn.Response content(int status, Object content) {
        return BackendStandIn.json(status, Map.of("code", "OK", "content", content, "message", ""));
    }

    private static BackendStandIn.Response notFound() {
        return BackendStandIn.json(404, Map.of("error", "not found"));
    }

    private static String tail(String path, String prefix) {
        return path.substring(prefix.length() + 1);
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
