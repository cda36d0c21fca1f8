package res;

/**
 * The app tour's pages: the resource array that OnboardingActivity reads, one item a page.
 */
public abstract class ActionKeys {
    public static int key = com.garrorio.evromex.R.array.app_tour;
}
