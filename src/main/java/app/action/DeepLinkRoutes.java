/*
 * Pairs each action name with a path pattern written in regular-expression syntax, in one static
 * map filled once at class initialization.
 */
package app.action;

import java.util.HashMap;
import java.util.Map;

public abstract class DeepLinkRoutes {

    /**
     * Anonymous HashMap subclass filled in its initializer;
     * iteration order is unspecified.
     */
    public static final Map<String, String> DEEP_LINK_ACTIONS = new HashMap<String, String>() {
        {
            put("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", "/recipes/recipe/.*");
            put("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_LEGACY", "/customer-recipes/.*/.*");
            // Needs two more slash-separated parts after the prefix, so the fixed path in the next
            // entry does not fully match it; .* also spans slashes, so deeper paths do.
            put("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK", "/created-recipes/.*/.*");
            put("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_WITHOUT_LOCALE", "/created-recipes/add-to-evromex");
            put("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED", "/served");
            put("com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT", "/shareCollection");
            put("com.garrorio.evromex.ACTION_START_INTERNAL_WEB_VIEW_DEEPLINK", "/internalurl");
            put("com.garrorio.evromex.ACTION_START_WHATS_NEW", "/whatsnew");
        }
    };
}
