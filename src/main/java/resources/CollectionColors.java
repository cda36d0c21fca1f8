package resources;

/**
 * The colour resources of the collection manager screen.
 */
public abstract class CollectionColors {
    public static int disabledIcon = com.garrorio.evromex.R.color.collection_disabled_icon;
}
