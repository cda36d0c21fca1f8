package app.evromex.collection;

/**
 * The plural resources of the collection screens, by the names they use.
 */
public abstract class Strings {
    public static int recipesCount = com.garrorio.evromex.R.plurals.collection_recipes_count;
    public static int selectedRecipesCount = com.garrorio.evromex.R.plurals.collection_selected_recipes_count;
}
