/*
 * Gives the collection manager screen its layout and view resource ids under the names its code
 * uses.
 */
package resources;

/**
 * The resources of the collection manager screen, by the names its code uses.
 */
public abstract class CollectionViewIds {
    /**
     * This is the only R.layout id. Every other field here is an R.id view id.
     */
    public static int layout = com.garrorio.evromex.R.layout.collection_manager;
    public static int appBarLayout = com.garrorio.evromex.R.id.appBar;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
    public static int saveButton = com.garrorio.evromex.R.id.saveButton;
    public static int scrollContainer = com.garrorio.evromex.R.id.scrollContainer;
    public static int headerText = com.garrorio.evromex.R.id.headerText;
    /**
     * These two field names differ from their resource names: titleInput is collectionTitleInput
     * and progress is progressBar.
     */
    public static int titleInput = com.garrorio.evromex.R.id.collectionTitleInput;
    public static int progress = com.garrorio.evromex.R.id.progressBar;
}
