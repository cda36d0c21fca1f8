/*
 * Exposes planner layout resource ids as static int fields; besides one field per layout, several
 * extra fields give a second name to a layout already listed, so equal values turn up under
 * different names.
 */
package app.di;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class LayoutIds {
    public static int cardButton = com.garrorio.evromex.R.layout.card_button;
    public static int cardContainer = com.garrorio.evromex.R.layout.card_container;
    public static int datePickerForm = com.garrorio.evromex.R.layout.date_picker_form;
    public static int activityPlanner = com.garrorio.evromex.R.layout.activity_planner;
    public static int datePickerScroll = com.garrorio.evromex.R.layout.date_picker_scroll;
    public static int errorList = com.garrorio.evromex.R.layout.error_list;
    public static int imageCard = com.garrorio.evromex.R.layout.image_card;
    public static int textPairFrame = com.garrorio.evromex.R.layout.text_pair_frame;
    public static int textPairLinear = com.garrorio.evromex.R.layout.text_pair_linear;
    public static int circleImageCard = com.garrorio.evromex.R.layout.circle_image_card;
    public static int plannerHostFragment = com.garrorio.evromex.R.layout.planner_host_fragment;
    public static int plannerCalendar = com.garrorio.evromex.R.layout.planner_calendar;
    public static int loadMoreView = com.garrorio.evromex.R.layout.load_more_view;
    public static int e = com.garrorio.evromex.R.layout.layout_ids_e;
    /**
     * dayHeaderViewType and headerViewType both hold text_pair_frame, the same value as
     * textPairFrame, so code that compares these values cannot tell a day header from a header.
     */
    public static int dayHeaderViewType = com.garrorio.evromex.R.layout.text_pair_frame;
    /**
     * Same value as circleImageCard.
     */
    public static int recipeViewType = com.garrorio.evromex.R.layout.circle_image_card;
    public static int evromexWebView = com.garrorio.evromex.R.layout.evromex_web_view;
    public static int sheet_recommendation = com.garrorio.evromex.R.layout.sheet_recommendation;
    public static int headerViewType = com.garrorio.evromex.R.layout.text_pair_frame;
    /**
     * footerMoreRecipesLayout equals cardButton and recipeItemLayout equals cardContainer, so
     * changing those card layouts changes these too.
     */
    public static int footerMoreRecipesLayout = com.garrorio.evromex.R.layout.card_button;
    public static int recipeItemLayout = com.garrorio.evromex.R.layout.card_container;
}
