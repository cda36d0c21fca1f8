package res;

/**
 * Array resources that the recipe screens' views read, by the names they use.
 */
public abstract class ArrayResources {
    public static int ratingLabels = com.garrorio.evromex.R.array.rating_labels;
}
