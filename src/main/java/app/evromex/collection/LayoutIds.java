package app.evromex.collection;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    public static int appBarButtonList = com.garrorio.evromex.R.layout.app_bar_button_list;
    public static int cardItem = com.garrorio.evromex.R.layout.card_item;
    public static int constraintLayout = com.garrorio.evromex.R.layout.constraint_layout;
    public static int fabFrame = com.garrorio.evromex.R.layout.fab_frame;
    public static int frameText = com.garrorio.evromex.R.layout.frame_text;
    public static int linearLayout = com.garrorio.evromex.R.layout.linear_layout;
    public static int searchField = com.garrorio.evromex.R.layout.search_field;
    public static int searchList = com.garrorio.evromex.R.layout.search_list;
    public static int twoText = com.garrorio.evromex.R.layout.two_text;
}
