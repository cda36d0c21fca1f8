package res;

/**
 * Dimension resources that the recipe screens' views read, by the names they use.
 */
public abstract class DimensionResources {
    public static int torveTorHeight = com.garrorio.evromex.R.dimen.torve_tor_height;
}
