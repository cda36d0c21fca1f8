package app.evromex.collection;

/**
 * The text styles of the collection screens, by the names they use.
 */
public abstract class Styles {
    public static int toolbarTitle = com.garrorio.evromex.R.style.CollectionToolbarTitle;
}
