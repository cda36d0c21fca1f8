/*
 * BACKEND STAND-IN part, not the real service: the customer-recipes feature (the user's created
 * recipes). Keeps each recipe it is sent in memory: created by name, imported from a web address
 * (the page's title names it), copied from a recipe of the recipe stand-in ("recipes" state), its
 * work status and image changed, its name changed in its web editor, deleted. The config (recipe limit and privileges) is held in the
 * state too; creating past the limit is refused with the error code the app reads.
 */
package backend;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CustomerRecipeEndpoints implements BackendStandIn.Part {

    static final String FEATURE = "tmde2:customer-recipes";
    static final String RECIPES = "/customer-recipes/recipes";
    static final String CONFIG = "/customer-recipes/config";
    static final String IMPORT_OPTIONS = "/customer-recipes/import-options";
    static final String ADD_TO_EVROMEX = "/customer-recipes/add-to-evromex";
    static final String PAGES = "/customer-recipes/pages/";
    static final String IMAGE_SIGNATURE = "/customer-recipes/image-signature";
    /** The object storage's folder of created-recipe images (the app signs its uploads there). */
    static final String IMAGES = "/created-recipe-images/";
    /** The tutorials' course pages (the import error's "read more" opens the import course). */
    static final String TUTORIALS = "/tutorials/";

    private BackendStandIn b;

    @Override
    public void register(BackendStandIn b) {
        this.b = b;
        b.link(FEATURE, "customer-recipes:recipes-list", RECIPES);
        b.link(FEATURE, "customer-recipes:recipe-create", RECIPES);
        b.link(FEATURE, "customer-recipes:recipe-details", RECIPES + "/{recipeId}");
        b.link(FEATURE, "customer-recipes:config", CONFIG);
        b.link(FEATURE, "customer-recipes:import-options", IMPORT_OPTIONS);
        b.link(FEATURE, "customer-recipes:add-to-evromex", ADD_TO_EVROMEX);
        b.link(FEATURE, "customer-recipes:edit-page", PAGES + "edit/{recipeId}");
        // A created recipe's public page on the market's web site, which the detail screen shares (joined to the market's address).
        b.link(FEATURE, "fint:recipe-details-public", "/created-recipes/{lang}/{id}");
        b.link(FEATURE, "customer-recipes:scale-recipe-page", PAGES + "scale{?evromexRecipeId}", "Scale recipe");
        b.link(FEATURE, "customer-recipes:mobile-report-recipe", PAGES + "report{?recipeId}", "Report recipe");
        b.link(FEATURE, "customer-recipes:mobile-share-recipe", PAGES + "share{?recipeId}", "Share recipe");
        b.link(FEATURE, "customer-recipes:image-signature", IMAGE_SIGNATURE);
        b.link("tmde2:foundation-tutorials", "foundation-tutorials:main-page", TUTORIALS);
        b.link("tmde2:foundation-tutorials", "foundation-tutorials:course-page", TUTORIALS + "{course}/{chapter}");
        b.state("customer-recipes").putIfAbsent("config", Map.of(
                "recipeLimit", 50,
                "recipeLimitThreshold", 45,
                "privilegesConfig", List.of(Map.of(
                        "conditions", Map.of("minRecipes", 0, "maxRecipes", 50),
                        "privileges", Map.of("recipe", Map.of(
                                "addToShoppingList", true, "addToMyWeek", true, "addToCookToday", true,
                                "create", true, "import", true, "update", true, "delete", true))))));

        b.handle("GET", RECIPES, request -> {
            List<String> ids = query(request, "ids") == null ? null : Arrays.asList(query(request, "ids").split(","));
            List<Object> items = new ArrayList<>();
            recipes(request).forEach((id, recipe) -> {
                if (ids == null || ids.contains(id)) {
                    items.add(recipe);
                }
            });
            return BackendStandIn.json(200, Map.of("items", items));
        });
        // a body with recipeName creates a recipe, one with recipeUrl imports the page at that address
        b.handle("POST", RECIPES, request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            if (body.get("recipeName") != null) {
                return add(request, String.valueOf(body.get("recipeName")));
            }
            String title = pageTitle(String.valueOf(body.get("recipeUrl")));
            return title == null ? error("RECIPE_SOURCE_NOT_ALLOWED") : add(request, title);
        });
        b.handle("POST", ADD_TO_EVROMEX, request -> {
            Map<?, ?> body = (Map<?, ?>) request.json();
            String url = String.valueOf(body.get("recipeUrl"));
            Object recipe = b.state("recipes").get(url.substring(url.lastIndexOf('/') + 1));
            if (recipe == null) {
                return error("CANT_IMPORT_CUSTOMERS_UNPUBLISHED_RECIPE");
            }
            return add(request, String.valueOf(((Map<?, ?>) recipe).get("title")));
        });
        // the detail page of a recipe the stand-in holds, for any user (the web view sends no
        // Authorization header); the page names the recipe
        b.handle("GET", RECIPES + "/*", request -> {
            for (Map.Entry<String, Object> entry : b.state("customer-recipes").entrySet()) {
                Object recipe = entry.getKey().startsWith("user ") ? ((Map<?, ?>) entry.getValue()).get(tail(request)) : null;
                if (recipe != null) {
                    Object name = ((Map<?, ?>) ((Map<?, ?>) recipe).get("recipeContent")).get("name");
                    return new BackendStandIn.Response(200, "text/html", "<html><title>" + name + "</title><body><h1>" + name + "</h1></body></html>");
                }
            }
            return notFound();
        });
        // the web editor of a recipe the stand-in holds (the web view sends no Authorization header):
        // a form with the recipe's name, which saves to the same address, and the address at which
        // the page asks the app for a picture
        b.handle("GET", PAGES + "edit/*", request -> {
            Map<String, Object> recipe = anyUsersRecipe(request.path.substring((PAGES + "edit/").length()));
            if (recipe == null) {
                return notFound();
            }
            Object name = ((Map<?, ?>) recipe.get("recipeContent")).get("name");
            return new BackendStandIn.Response(200, "text/html", "<html><title>" + name + "</title><body>"
                    + "<form method=\"post\" action=\"" + request.path + "\"><input name=\"name\" value=\"" + name + "\">"
                    + "<button type=\"submit\">save</button></form>"
                    + "<a href=\"/customer-recipes/menus/picture?showOwnershipConfirmation=false\">picture</a></body></html>");
        });
        // the editor's save: keeps the name it is sent, then sends the page to the app's sync address
        // for the created recipes
        b.handle("POST", PAGES + "edit/*", request -> {
            Map<String, Object> recipe = anyUsersRecipe(request.path.substring((PAGES + "edit/").length()));
            if (recipe == null) {
                return notFound();
            }
            for (String pair : request.body.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals("name") && parts.length == 2 && !parts[1].isBlank()) {
                    ((Map<String, Object>) recipe.get("recipeContent")).put("name", URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
                }
            }
            BackendStandIn.Response response = new BackendStandIn.Response(303, "text/plain", "");
            response.headers.put("Location", "/sync?scopes=customer-recipes");
            return response;
        });
        b.handle("DELETE", RECIPES + "/*", request ->
                recipes(request).remove(tail(request)) == null ? notFound() : new BackendStandIn.Response(204, "text/plain", ""));
        // a change of work status, or the address of an uploaded image
        b.handle("PATCH", RECIPES + "/*", request -> {
            Map<String, Object> recipe = recipes(request).get(tail(request));
            if (recipe == null) {
                return notFound();
            }
            Map<?, ?> body = (Map<?, ?>) request.json();
            if (body.get("workStatus") != null) {
                recipe.put("workStatus", body.get("workStatus"));
            }
            if (body.get("image") != null) {
                // an empty object id removes the recipe's image; another's image is its address at the storage
                ((Map<String, Object>) recipe.get("recipeContent")).put("descriptiveAssets",
                        String.valueOf(body.get("image")).isEmpty() ? List.of() : List.of(Map.of("square", b.baseUrl() + IMAGES + body.get("image"))));
            }
            return new BackendStandIn.Response(204, "text/plain", "");
        });
        // a storage signature: a new object id in the images folder with its temporary credentials
        b.handle("POST", IMAGE_SIGNATURE, request -> {
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> signature = new LinkedHashMap<>();
            signature.put("objectId", UUID.randomUUID() + "." + ((Map<?, ?>) request.json()).get("format"));
            signature.put("folder", IMAGES);
            signature.put("bucket", "stand-in");
            signature.put("region", "local");
            signature.put("tmpSecretId", UUID.randomUUID().toString());
            signature.put("tmpSecretKey", UUID.randomUUID().toString());
            signature.put("sessionToken", UUID.randomUUID().toString());
            signature.put("startTime", String.valueOf(now));
            signature.put("expiredTime", String.valueOf(now + 1800));
            b.state("image storage").put("signed " + signature.get("objectId"), signature);
            return BackendStandIn.json(200, signature);
        });
        // the object storage: keeps each signed upload's bytes under its object id, and serves them
        b.handle("PUT", IMAGES + "*", request -> {
            String objectId = request.path.substring(IMAGES.length());
            Map<?, ?> signature = (Map<?, ?>) b.state("image storage").get("signed " + objectId);
            String token = String.valueOf(request.headers.getOrDefault("x-cos-security-token", List.of("")).get(0));
            if (signature == null || !token.equals(signature.get("sessionToken"))) {
                return new BackendStandIn.Response(403, "text/plain", "not signed");
            }
            b.state("image storage").put(objectId, request.bytes);
            return new BackendStandIn.Response(200, "text/plain", "");
        });
        b.handle("GET", IMAGES + "*", request -> {
            Object stored = b.state("image storage").get(request.path.substring(IMAGES.length()));
            BackendStandIn.Response response = new BackendStandIn.Response(stored == null ? 404 : 200, "image/jpeg", "");
            response.bytes = stored instanceof byte[] ? (byte[]) stored : null;
            return response;
        });
        // a course's chapter page, which names them
        b.handle("GET", TUTORIALS + "*", request -> new BackendStandIn.Response(200, "text/html",
                "<html><title>" + request.path.substring(TUTORIALS.length()) + "</title></html>"));
        b.handle("GET", CONFIG, request -> BackendStandIn.json(200, b.state("customer-recipes").get("config")));
        b.handle("GET", IMPORT_OPTIONS, request -> {
            Object recipe = b.state("recipes").get(String.valueOf(query(request, "evromexRecipeId")));
            return BackendStandIn.json(200, Map.of("scalable", recipe != null && ((Map<?, ?>) recipe).get("servingSize") != null));
        });
    }

    private BackendStandIn.Response add(BackendStandIn.Request request, String title) {
        Map<String, Map<String, Object>> recipes = recipes(request);
        Map<?, ?> config = (Map<?, ?>) b.state("customer-recipes").get("config");
        if (recipes.size() >= ((Number) config.get("recipeLimit")).intValue()) {
            return error("RECIPE_LIMIT_REACHED_FOR_UNSUBSCRIBED");
        }
        String id = UUID.randomUUID().toString();
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("name", title);
        Map<String, Object> recipe = new LinkedHashMap<>();
        recipe.put("recipeId", id);
        recipe.put("createdAt", now());
        recipe.put("recipeContent", content);
        recipe.put("workStatus", "PRIVATE");
        recipes.put(id, recipe);
        return BackendStandIn.json(200, recipe);
    }

    /** The recipes of the user that the request's token names. */
    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> recipes(BackendStandIn.Request request) {
        return (Map<String, Map<String, Object>>) b.state("customer-recipes").computeIfAbsent("user " + b.user(request), key -> new LinkedHashMap<>());
    }

    /** The recipe with this id, whichever user holds it, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> anyUsersRecipe(String id) {
        for (Map.Entry<String, Object> entry : b.state("customer-recipes").entrySet()) {
            Object recipe = entry.getKey().startsWith("user ") ? ((Map<?, ?>) entry.getValue()).get(id) : null;
            if (recipe != null) {
                return (Map<String, Object>) recipe;
            }
        }
        return null;
    }

    /** The title of the web page at the address, or null when it can't be read. */
    private static String pageTitle(String address) {
        try {
            URLConnection connection = new URL(address).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            try (InputStream in = connection.getInputStream()) {
                Matcher title = Pattern.compile("<title>([^<]*)</title>", Pattern.CASE_INSENSITIVE)
                        .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return title.find() && !title.group(1).isBlank() ? title.group(1).trim() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String query(BackendStandIn.Request request, String name) {
        if (request.query == null) {
            return null;
        }
        for (String pair : request.query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String tail(BackendStandIn.Request request) {
        return request.path.substring(RECIPES.length() + 1);
    }

    private static BackendStandIn.Response error(String code) {
        return BackendStandIn.json(400, Map.of("code", code));
    }

    private static BackendStandIn.Response notFound() {
        return BackendStandIn.json(404, Map.of("error", "no such recipe"));
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
