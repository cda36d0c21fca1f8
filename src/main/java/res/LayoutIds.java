package res;

/**
 * Layouts that the recipe screens' views inflate, by the names they use.
 */
public abstract class LayoutIds {
    public static int ratingStar = com.garrorio.evromex.R.layout.rating_star;
}
