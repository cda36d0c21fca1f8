/*
 * BACKEND STAND-IN part (see BackendStandIn): the pantry service that keeps the user's shopping
 * list, and the Northfork and Whisk shops that take an order. The list lives in memory (state "pantry"):
 * recipes added by id (with the title and ingredients the recipe stand-in holds under state
 * "recipes", if any, each ingredient with its shopping category ref), additional items, and owned marks. Ids are given here, as the real service
 * does.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class ShoppingListEndpoints implements BackendStandIn.Part {

    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:pantry", "pantry:home", "/pantry/shopping-list");
        b.link("tmde2:pantry", "pantry:recipe-ingredients", "/pantry/recipes");
        b.link("tmde2:pantry", "pantry:remove-recipe", "/pantry/recipes/remove");
        b.link("tmde2:pantry", "pantry:add-additional-items-v2", "/pantry/additional-items");
        b.link("tmde2:pantry", "pantry:edit-additional-items", "/pantry/additional-items/edit");
        b.link("tmde2:pantry", "pantry:remove-additional-items", "/pantry/additional-items/remove");
        b.link("tmde2:pantry", "pantry:edit-ingredients-ownership", "/pantry/ingredients/ownership");
        b.link("tmde2:pantry", "pantry:edit-additional-items-ownership", "/pantry/additional-items/ownership");
        b.link("tmde2:north-fork", "north-fork:order-ingredients-northfork", "/northfork/orders");

        lists(b.state("pantry"));

        b.handle("GET", "/pantry/shopping-list", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            synchronized (state) {
                if (request.query != null && request.query.contains("filterItemsOnType=")) {
                    return new BackendStandIn.Response(200, "text/plain", listText(state));
                }
                return BackendStandIn.json(200, Map.of("recipes", recipes(state), "additionalItems", items(state)));
            }
        });
        b.handle("DELETE", "/pantry/shopping-list", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            synchronized (state) {
                recipes(state).clear();
                items(state).clear();
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("PUT", "/pantry/recipes", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Map<String, Object>> added = new ArrayList<>();
            synchronized (state) {
                for (Object entry : list(body(request).get("recipeIDs"))) {
                    String recipeId = entry instanceof Map ? String.valueOf(((Map<?, ?>) entry).get("id")) : String.valueOf(entry);
                    Map<String, Object> recipe = newRecipe(b, recipeId);
                    if (entry instanceof Map && ((Map<?, ?>) entry).get("source") != null) {
                        recipe.put("source", ((Map<?, ?>) entry).get("source"));
                    }
                    recipes(state).add(recipe);
                    added.add(recipe);
                }
            }
            return BackendStandIn.json(200, Map.of("data", added));
        });
        b.handle("DELETE", "/pantry/recipes/remove", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Object> ids = list(body(request).get("recipeIDs"));
            synchronized (state) {
                recipes(state).removeIf(recipe -> ids.contains(recipe.get("ulid")));
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("PUT", "/pantry/additional-items", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Map<String, Object>> added = new ArrayList<>();
            synchronized (state) {
                for (Object name : list(body(request).get("itemsValue"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", "item-" + nextId.getAndIncrement());
                    item.put("name", name);
                    item.put("isOwned", false);
                    items(state).add(item);
                    added.add(item);
                }
            }
            return BackendStandIn.json(200, Map.of("data", added));
        });
        b.handle("POST", "/pantry/additional-items/edit", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            synchronized (state) {
                for (Object edit : list(body(request).get("additionalItems"))) {
                    Map<?, ?> change = (Map<?, ?>) edit;
                    items(state).stream().filter(item -> item.get("id").equals(change.get("id")))
                            .forEach(item -> item.put("name", change.get("name")));
                }
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("DELETE", "/pantry/additional-items/remove", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Object> ids = list(body(request).get("additionalItemIDs"));
            synchronized (state) {
                items(state).removeIf(item -> ids.contains(item.get("id")));
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("POST", "/pantry/additional-items/ownership", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            synchronized (state) {
                markOwned(items(state), list(body(request).get("additionalItems")));
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("POST", "/pantry/ingredients/ownership", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            synchronized (state) {
                for (Map<String, Object> recipe : recipes(state)) {
                    markOwned(list(recipe.get("recipeIngredientGroups")), list(body(request).get("ingredients")));
                }
            }
            return new BackendStandIn.Response(204, "application/json", "");
        });
        b.handle("POST", "/northfork/orders", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Object> orders = list(state.get("orders"));
            synchronized (state) {
                orders.add(body(request).get("ingredients"));
                return BackendStandIn.json(200, Map.of("url", b.baseUrl() + "/northfork/baskets/" + orders.size()));
            }
        });
        // The Whisk shop, at the address the app is given for it (evromex.whisk.url, see app/shoppinglist/Modules.kt).
        b.handle("POST", "/whisk/orders", request -> {
            Map<String, Object> state = lists(b.state("pantry", request));
            List<Object> orders = list(state.get("whiskOrders"));
            synchronized (state) {
                orders.add(body(request));
                return BackendStandIn.json(200, Map.of("landingUrl", b.baseUrl() + "/whisk/baskets/" + orders.size()));
            }
        });
    }

    /** The user's list, order and item lists (ready when the list is new). */
    private static Map<String, Object> lists(Map<String, Object> state) {
        state.putIfAbsent("recipes", new ArrayList<Map<String, Object>>());
        state.putIfAbsent("additionalItems", new ArrayList<Map<String, Object>>());
        state.putIfAbsent("orders", new ArrayList<Object>());
        state.putIfAbsent("whiskOrders", new ArrayList<Object>());
        return state;
    }

    /** A new instance of the recipe on the list, with what the recipe stand-in knows of it. */
    private Map<String, Object> newRecipe(BackendStandIn b, String recipeId) {
        Map<String, Object> recipe = new LinkedHashMap<>();
        recipe.put("id", recipeId);
        recipe.put("ulid", "instance-" + nextId.getAndIncrement());
        Object known = b.state("recipes").get(recipeId);
        Map<?, ?> catalog = known instanceof Map ? (Map<?, ?>) known : Map.of();
        recipe.put("title", catalog.get("title") == null ? recipeId : catalog.get("title"));
        // The recipe's ingredients, each with the shopping category that the recipe's ingredient list gives its local id.
        Map<Object, Object> categories = new LinkedHashMap<>();
        for (Object ingredient : list(catalog.get("ingredients"))) {
            categories.put(((Map<?, ?>) ingredient).get("id"), ((Map<?, ?>) ingredient).get("shoppingCategory_ref"));
        }
        List<Object> ingredients = new ArrayList<>();
        for (Object group : list(catalog.get("recipeIngredientGroups"))) {
            for (Object ingredient : list(((Map<?, ?>) group).get("recipeIngredients"))) {
                Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) ingredient);
                copy.put("shoppingCategory_ref", categories.get(copy.get("localId")));
                copy.put("id", "ingredient-" + nextId.getAndIncrement());
                copy.put("isOwned", false);
                ingredients.add(copy);
            }
        }
        recipe.put("recipeIngredientGroups", ingredients);
        return recipe;
    }

    private static void markOwned(List<?> rows, List<Object> changes) {
        for (Object row : rows) {
            Map<String, Object> target = (Map<String, Object>) row;
            for (Object change : changes) {
                Map<?, ?> mark = (Map<?, ?>) change;
                if (target.get("id").equals(mark.get("id"))) {
                    target.put("isOwned", mark.get("isOwned"));
                    target.put("ownedTimestamp", mark.get("ownedTimestamp"));
                }
            }
        }
    }

    /** The list as text for sharing: what is still to buy, one line each. */
    private static String listText(Map<String, Object> state) {
        StringBuilder text = new StringBuilder();
        for (Map<String, Object> recipe : recipes(state)) {
            for (Object ingredient : list(recipe.get("recipeIngredientGroups"))) {
                Map<?, ?> row = (Map<?, ?>) ingredient;
                if (!Boolean.TRUE.equals(row.get("isOwned"))) {
                    text.append(row.get("ingredientNotation")).append('\n');
                }
            }
        }
        for (Map<String, Object> item : items(state)) {
            if (!Boolean.TRUE.equals(item.get("isOwned"))) {
                text.append(item.get("name")).append('\n');
            }
        }
        return text.toString().trim();
    }

    private static Map<?, ?> body(BackendStandIn.Request request) throws java.io.IOException {
        Object json = request.json();
        return json instanceof Map ? (Map<?, ?>) json : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(Object value) {
        return value instanceof List ? (List<T>) value : new ArrayList<>();
    }

    private static List<Map<String, Object>> recipes(Map<String, Object> state) {
        return list(state.get("recipes"));
    }

    private static List<Map<String, Object>> items(Map<String, Object> state) {
        return list(state.get("additionalItems"));
    }
}
