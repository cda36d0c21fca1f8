/*
 * Holds R.layout ids as static int fields on an abstract class. Several names are aliases of one
 * layout file, so editing that file changes every place that reads any of its names.
 */
package app.evromex.collection;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    /**
     * From here to twoText the layouts have general names, without the collection_ prefix that
     * most later entries use.
     */
    public static int appBarButtonList = com.garrorio.evromex.R.layout.app_bar_button_list;
    public static int cardItem = com.garrorio.evromex.R.layout.card_item;
    public static int constraintLayout = com.garrorio.evromex.R.layout.constraint_layout;
    public static int fabFrame = com.garrorio.evromex.R.layout.fab_frame;
    public static int frameText = com.garrorio.evromex.R.layout.frame_text;
    public static int linearLayout = com.garrorio.evromex.R.layout.linear_layout;
    public static int searchField = com.garrorio.evromex.R.layout.search_field;
    public static int searchList = com.garrorio.evromex.R.layout.search_list;
    public static int twoText = com.garrorio.evromex.R.layout.two_text;
    public static int collectionItem = com.garrorio.evromex.R.layout.collection_item;
    /**
     * searchHeaderItem and listHeader both give collection_search_header.
     */
    public static int searchHeaderItem = com.garrorio.evromex.R.layout.collection_search_header;
    public static int listHeader = com.garrorio.evromex.R.layout.collection_search_header;
    /**
     * sortHeaderItem and sectionHeader both give collection_sort_header.
     */
    public static int sortHeaderItem = com.garrorio.evromex.R.layout.collection_sort_header;
    public static int sectionHeader = com.garrorio.evromex.R.layout.collection_sort_header;
    public static int placeholderItem = com.garrorio.evromex.R.layout.collection_placeholder_item;
    public static int headerItem = com.garrorio.evromex.R.layout.collection_grid_header;
    public static int secondaryHeaderItem = com.garrorio.evromex.R.layout.collection_secondary_header;
    /**
     * FOOTER, recipesHeader and galtaRexHeader all give collection_recipes_header, so the footer
     * and these headers share one layout.
     */
    public static int FOOTER = com.garrorio.evromex.R.layout.collection_recipes_header;
    /**
     * SYNC and SECTION_DECORATOR keep upper-case names and map to their own collection_ layouts.
     */
    public static int SYNC = com.garrorio.evromex.R.layout.collection_sync_item;
    public static int SECTION_DECORATOR = com.garrorio.evromex.R.layout.collection_section_decorator;
    public static int recipesHeader = com.garrorio.evromex.R.layout.collection_recipes_header;
    public static int emptyRecipes = com.garrorio.evromex.R.layout.collection_empty_recipes;
    public static int sortCollectionActionSheet = com.garrorio.evromex.R.layout.view_sort_collection_sheet;
    public static int recipeList = com.garrorio.evromex.R.layout.collection_recipe_list;
    public static int collections = com.garrorio.evromex.R.layout.collections;
    public static int galtaRexHeader = com.garrorio.evromex.R.layout.collection_recipes_header;
    public static int galtaRexErrorBanner = com.garrorio.evromex.R.layout.collection_error_banner;
    public static int activityCollection = com.garrorio.evromex.R.layout.activity_collection;
    /**
     * activityMyRecipeSearch reads the layout named container, not one named for the search
     * screen, while the other activity entries use activity_ files.
     */
    public static int activityMyRecipeSearch = com.garrorio.evromex.R.layout.container;
    public static int activityCollectionImport = com.garrorio.evromex.R.layout.activity_collection_import;
}
