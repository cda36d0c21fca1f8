package resources;

/**
 * The menus of the home screen's bottom navigation: LABELED holds the For-you tab, UNLABELED the
 * Home tab in its place (a bottom navigation holds at most five items).
 */
public abstract class LabelVisibility {
    public static int LABELED = com.garrorio.evromex.R.menu.home_tabs_for_you;
    public static int UNLABELED = com.garrorio.evromex.R.menu.home_tabs;
}
