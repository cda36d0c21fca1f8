/*
 * Holds the drawable ids of the collection and my-recipes screens as static int fields on an
 * abstract class, read as DrawableRes.name. Each value is the app module's generated R.drawable
 * id.
 */
package app.evromex.collection;

/**
 * The drawable resources of the collection and my-recipes screens, by the names they use.
 */
public abstract class DrawableRes {
    public static int createListIcon = com.garrorio.evromex.R.drawable.ic_create_list;
    public static int createRecipeIcon = com.garrorio.evromex.R.drawable.ic_create_recipe;
    public static int deleteIcon = com.garrorio.evromex.R.drawable.ic_delete_collection;
    public static int downloadIcon = com.garrorio.evromex.R.drawable.ic_collection_download;
    public static int emptyCollectionIllustration = com.garrorio.evromex.R.drawable.ic_empty_collection;
    /**
     * emptySearch and emptyListIllustration give the same drawable, ic_empty_list, so replacing
     * that image changes both empty states.
     */
    public static int emptySearch = com.garrorio.evromex.R.drawable.ic_empty_list;
    public static int emptyListIllustration = com.garrorio.evromex.R.drawable.ic_empty_list;
    public static int errorIcon = com.garrorio.evromex.R.drawable.ic_collection_error;
    public static int moveIcon = com.garrorio.evromex.R.drawable.ic_move_recipe;
    public static int profilePlaceholder = com.garrorio.evromex.R.drawable.ic_profile_placeholder;
    public static int recipePlaceholder = com.garrorio.evromex.R.drawable.ic_recipe_placeholder;
    /**
     * Shares its name with CollectionMessage.remove but holds a drawable id, not a string id.
     */
    public static int remove = com.garrorio.evromex.R.drawable.ic_collection_remove;
    public static int renameIcon = com.garrorio.evromex.R.drawable.ic_rename_collection;
    public static int shareIcon = com.garrorio.evromex.R.drawable.ic_share_collection;
}
