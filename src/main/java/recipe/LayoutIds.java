/*
 * Gives short names to layout resource ids from the app's R class, so the recipe code can refer to
 * layouts by these names.
 */
package recipe;

/**
 * Layouts that the recipe screens' view-binding classes inflate, by the names they use.
 */
public abstract class LayoutIds {
    /**
     * These fields are static but not final, so any code can reassign one, and every later reader
     * then gets the new id.
     */
    public static int composeHost = com.garrorio.evromex.R.layout.compose_host;
    public static int recipeDetail = com.garrorio.evromex.R.layout.recipe_detail;
    public static int textItem = com.garrorio.evromex.R.layout.text_item;
    public static int recyclerContent = com.garrorio.evromex.R.layout.recycler_content;
    public static int mainScreen = com.garrorio.evromex.R.layout.recipe_main_screen;
    public static int statusScreen = com.garrorio.evromex.R.layout.serving_size_status_screen;
    public static int scrollableScreen = com.garrorio.evromex.R.layout.serving_size_scrollable_screen;
    public static int card = com.garrorio.evromex.R.layout.serving_size_card;
}
