/*
 * Every field is an R.layout id for the view-binding classes, under a camel-case form of its
 * resource name, for example cardActions for card_actions. The fields are non-final statics, so
 * readers get whatever value each holds when read.
 */
package resources;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    public static int cardActions = com.garrorio.evromex.R.layout.card_actions;
    public static int imageText = com.garrorio.evromex.R.layout.image_text;
    public static int radioSelection = com.garrorio.evromex.R.layout.radio_selection;
    public static int scrollableContent = com.garrorio.evromex.R.layout.scrollable_content;
    public static int cardsLayout = com.garrorio.evromex.R.layout.cards_layout;
    public static int collapsingScreen = com.garrorio.evromex.R.layout.collapsing_screen;
    public static int dropdownForm = com.garrorio.evromex.R.layout.dropdown_form;
    public static int collapsingHeader = com.garrorio.evromex.R.layout.collapsing_header;
}
