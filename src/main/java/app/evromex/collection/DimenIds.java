package app.evromex.collection;

/**
 * The dimension resources of the collection and my-recipes screens, by the names they use.
 */
public abstract class DimenIds {
    public static int gridColumnWidth = com.garrorio.evromex.R.dimen.collection_grid_column_width;
    public static int itemSpacing = com.garrorio.evromex.R.dimen.collection_item_spacing;
    public static int firstRowTopSpacing = com.garrorio.evromex.R.dimen.collection_first_row_top_spacing;
    public static int lastRowBottomSpacing = com.garrorio.evromex.R.dimen.collection_last_row_bottom_spacing;
}
