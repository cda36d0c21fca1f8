package app.evromex.collection;

/**
 * The integer resources of the collection and my-recipes screens, by the names they use.
 */
public abstract class IntegerIds {
    public static int gridSpanCount = com.garrorio.evromex.R.integer.collection_grid_span_count;
}
