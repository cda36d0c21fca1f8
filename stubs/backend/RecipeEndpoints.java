/*
 * BACKEND STAND-IN part, not the real service: recipe details. Keeps the recipes it is sent in
 * memory (a PUT of a recipe's JSON at its own address, as the publishing side does) and serves each
 * at its address; a recipe's variants are the recipes it holds in the same portion cluster, each
 * with its serving size.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RecipeEndpoints implements BackendStandIn.Part {

    static final String RECIPES = "/recipes/recipe/";
    static final String VARIANTS = "/recipes/variants/";

    @Override
    public void register(BackendStandIn b) {
        b.link("tmde2:recipe-details", "recipe:details", RECIPES + "{id}");
        b.link("tmde2:recipe-details", "recipe-variants", VARIANTS + "{clusterId}");
        // A recipe's page on the market's web site, which the app shares (joined to the market's address).
        b.link("tmde2:recipe-details", "fint:details", RECIPES + "{id}");
        // The devices screen's "more information" page (RecipeDownloadRepository), in the foundation's document.
        b.link("tmde2:foundation", "foundation:thermomix-compatibility", "/foundation/thermomix-compatibility", "Device compatibility");
        Map<String, Object> recipes = b.state("recipes");

        b.handle("PUT", RECIPES + "*", request -> {
            recipes.put(request.path.substring(RECIPES.length()), request.json());
            return BackendStandIn.json(200, request.json());
        });
        b.handle("GET", RECIPES + "*", request -> {
            Object recipe = recipes.get(request.path.substring(RECIPES.length()));
            return recipe == null ? BackendStandIn.json(404, Map.of("error", "no recipe")) : BackendStandIn.json(200, recipe);
        });
        b.handle("GET", VARIANTS + "*", request -> {
            String clusterId = request.path.substring(VARIANTS.length());
            List<Object> variants = new ArrayList<>();
            recipes.forEach((id, value) -> {
                Map<?, ?> recipe = (Map<?, ?>) value;
                Object clusters = recipe.get("variantCluster");
                if (clusters instanceof List && ((List<?>) clusters).stream().anyMatch(c -> clusterId.equals(((Map<?, ?>) c).get("uid")))) {
                    Map<?, ?> servingSize = (Map<?, ?>) recipe.get("servingSize");
                    Map<?, ?> quantity = (Map<?, ?>) servingSize.get("quantity");
                    Object amount = quantity.get("value") != null ? quantity.get("value") : quantity.get("to");
                    variants.add(Map.of("recipe_id", id, "quantity", amount, "notation", String.valueOf(servingSize.get("unitNotation"))));
                }
            });
            return BackendStandIn.json(200, variants);
        });
    }
}
