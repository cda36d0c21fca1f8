/*
 * Exposes view ids from the app's R class as static int fields, copied when the class is first
 * initialised. Most fields carry their id's own name. A few carry another name or share one id
 * under two names, and four of the ids (appBar, scrollView, errorView and webView) also appear in
 * app.di2.Ids.
 */
package app.di;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class ViewIds {
    public static int actionButton = com.garrorio.evromex.R.id.actionButton;
    /**
     * Same value as app.di2.Ids.appBar.
     */
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int bodyLayout = com.garrorio.evromex.R.id.bodyLayout;
    public static int cardContent = com.garrorio.evromex.R.id.cardContent;
    public static int cardImage = com.garrorio.evromex.R.id.cardImage;
    public static int cardTitle = com.garrorio.evromex.R.id.cardTitle;
    public static int confirmButton = com.garrorio.evromex.R.id.confirmButton;
    /**
     * content and contentFrame are distinct ids despite the similar names.
     */
    public static int content = com.garrorio.evromex.R.id.content;
    public static int contentFrame = com.garrorio.evromex.R.id.contentFrame;
    /**
     * Holds R.id.progressBar, the same value as progressBar below, so the two names find one view.
     */
    public static int progress = com.garrorio.evromex.R.id.progressBar;
    public static int datePicker = com.garrorio.evromex.R.id.datePicker;
    public static int dividerView = com.garrorio.evromex.R.id.dividerView;
    public static int emptyText = com.garrorio.evromex.R.id.emptyText;
    public static int errorView = com.garrorio.evromex.R.id.errorView;
    public static int firstText = com.garrorio.evromex.R.id.firstText;
    public static int footerLayout = com.garrorio.evromex.R.id.footerLayout;
    public static int headerFrame = com.garrorio.evromex.R.id.headerFrame;
    public static int labelText = com.garrorio.evromex.R.id.labelText;
    /**
     * listView, secondListView and recyclerView are three separate ids.
     */
    public static int listView = com.garrorio.evromex.R.id.listView;
    public static int overlayView = com.garrorio.evromex.R.id.overlayView;
    public static int retryErrorView = com.garrorio.evromex.R.id.retryErrorView;
    /**
     * Same value as app.di2.Ids.scrollView.
     */
    public static int scrollView = com.garrorio.evromex.R.id.scrollView;
    public static int secondListView = com.garrorio.evromex.R.id.secondListView;
    public static int secondText = com.garrorio.evromex.R.id.secondText;
    public static int secondaryButton = com.garrorio.evromex.R.id.secondaryButton;
    public static int statusText = com.garrorio.evromex.R.id.statusText;
    public static int subtitleText = com.garrorio.evromex.R.id.subtitleText;
    public static int swipeRefresh = com.garrorio.evromex.R.id.swipeRefresh;
    public static int textContainer = com.garrorio.evromex.R.id.textContainer;
    public static int avatarImage = com.garrorio.evromex.R.id.avatarImage;
    public static int backgroundImage = com.garrorio.evromex.R.id.backgroundImage;
    public static int recyclerView = com.garrorio.evromex.R.id.recyclerView;
    /**
     * HOME_TAB and homeTab both hold home_tab, so a lookup through either finds the same view.
     */
    public static int HOME_TAB = com.garrorio.evromex.R.id.home_tab;
    public static int homeTab = com.garrorio.evromex.R.id.home_tab;
    public static int plannerHostContainer = com.garrorio.evromex.R.id.plannerHostContainer;
    public static int titleText = com.garrorio.evromex.R.id.titleText;
    public static int imageView = com.garrorio.evromex.R.id.imageView;
    public static int overlayFrame = com.garrorio.evromex.R.id.overlayFrame;
    public static int progressBar = com.garrorio.evromex.R.id.progressBar;
    public static int refreshLayout = com.garrorio.evromex.R.id.refreshLayout;
    public static int N = com.garrorio.evromex.R.id.cook_plan_tabs;
    public static int P = com.garrorio.evromex.R.id.cook_plan_pager;
    public static int H = com.garrorio.evromex.R.id.cook_plan_root;
    /**
     * webView matches app.di2.Ids.webView, and errorView above likewise matches
     * app.di2.Ids.errorView.
     */
    public static int webView = com.garrorio.evromex.R.id.webView;
    public static int recipes = com.garrorio.evromex.R.id.recipes;
    /**
     * A view id. PlannerMessage.cancel is a string id with the same field name, and the two values
     * are not interchangeable.
     */
    public static int cancel = com.garrorio.evromex.R.id.cancel;
    public static int progressView = com.garrorio.evromex.R.id.progressView;
}
