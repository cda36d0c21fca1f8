/*
 * Holds layout-related int values in public static fields: twenty hard-coded numbers followed by
 * nineteen copies of generated R.layout fields, each taken once when the class initializes.
 * Nothing in the class reads them; each is a standalone value, and because none is final, callers
 * see the field's current value at run time rather than a number inlined at compile time.
 */
package app.action;

public abstract class LayoutIds {
    /**
     * layouta to layoutt rise strictly in declaration order, from 2131558456 to 2131558720, with
     * no value repeated; some neighbours differ by one, others by far more.
     */
    public static int layouta = 2131558456;
    public static int layoutb = 2131558481;
    public static int layoutc = 2131558482;
    public static int layoutd = 2131558523;
    public static int layoute = 2131558524;
    public static int layoutf = 2131558526;
    public static int layoutg = 2131558531;
    public static int layouth = 2131558532;
    public static int layouti = 2131558533;
    public static int layoutj = 2131558535;
    public static int layoutk = 2131558536;
    public static int layoutl = 2131558537;
    public static int layoutm = 2131558542;
    public static int layoutn = 2131558631;
    public static int layouto = 2131558632;
    public static int layoutp = 2131558659;
    public static int layoutq = 2131558710;
    public static int layoutr = 2131558712;
    public static int layouts = 2131558719;
    public static int layoutt = 2131558720;
    /**
     * Each R.layout reference must exist in the generated class, so renaming or deleting a layout
     * resource breaks compilation here until the field is updated.
     */
    public static int appBarToolbar = com.garrorio.evromex.R.layout.app_bar_toolbar;
    public static int bottomNav = com.garrorio.evromex.R.layout.bottom_nav;
    public static int constraintScroll = com.garrorio.evromex.R.layout.constraint_scroll;
    public static int coordinatorButtons = com.garrorio.evromex.R.layout.coordinator_buttons;
    public static int frameText = com.garrorio.evromex.R.layout.frame_text;
    public static int homeScreen = com.garrorio.evromex.R.layout.home_screen;
    public static int linearTabs = com.garrorio.evromex.R.layout.linear_tabs;
    public static int lists = com.garrorio.evromex.R.layout.lists;
    public static int scrollButtons = com.garrorio.evromex.R.layout.scroll_buttons;
    public static int scrollContent = com.garrorio.evromex.R.layout.scroll_content;
    public static int scrollToolbar = com.garrorio.evromex.R.layout.scroll_toolbar;
    public static int tabbedPager = com.garrorio.evromex.R.layout.tabbed_pager;
    public static int onboardingItem = com.garrorio.evromex.R.layout.onboarding_item;
    public static int widgetLogin = com.garrorio.evromex.R.layout.widget_login;
    public static int widgetLayout = com.garrorio.evromex.R.layout.widget_layout;
    public static int recipeWidgetContent = com.garrorio.evromex.R.layout.recipe_widget_content;
    /**
     * The three latest-recipes fields copy three distinct resources; this class only stores them
     * and does no selection between them.
     */
    public static int latestRecipesWidget = com.garrorio.evromex.R.layout.latest_recipes_widget;
    public static int latestRecipesWidgetTwoItems = com.garrorio.evromex.R.layout.latest_recipes_widget_two_items;
    public static int latestRecipesWidgetDefault = com.garrorio.evromex.R.layout.latest_recipes_widget_default;
}
