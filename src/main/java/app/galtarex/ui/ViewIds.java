/*
 * Copies view ids from the app's R.id into non-final static ints, so each lookup reads the field's
 * value rather than a compiled-in constant. Most fields carry their resource's own name, though
 * two fields can hold one id.
 */
package app.galtarex.ui;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class ViewIds {
    /**
     * appBar and appBarLayout are separate ids, so a layout that declares one is not found through
     * the other.
     */
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int appBarLayout = com.garrorio.evromex.R.id.appBarLayout;
    public static int button = com.garrorio.evromex.R.id.button;
    public static int composeView = com.garrorio.evromex.R.id.composeView;
    public static int content = com.garrorio.evromex.R.id.content;
    /**
     * coordinatorScreenImage, coordinatorScreenSubtitle, toolbarScreenImage and toolbarScreenTitle
     * carry the names of the coordinatorScreen and toolbarScreen layouts in LayoutIds.
     */
    public static int coordinatorScreenImage = com.garrorio.evromex.R.id.coordinatorScreenImage;
    public static int coordinatorScreenSubtitle = com.garrorio.evromex.R.id.coordinatorScreenSubtitle;
    public static int description = com.garrorio.evromex.R.id.description;
    public static int divider = com.garrorio.evromex.R.id.divider;
    public static int guideline = com.garrorio.evromex.R.id.guideline;
    public static int loadingView = com.garrorio.evromex.R.id.loadingView;
    public static int primaryButton = com.garrorio.evromex.R.id.primaryButton;
    public static int scrollView = com.garrorio.evromex.R.id.scrollView;
    public static int secondaryButton = com.garrorio.evromex.R.id.secondaryButton;
    public static int separator = com.garrorio.evromex.R.id.separator;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
    public static int toolbarScreenImage = com.garrorio.evromex.R.id.toolbarScreenImage;
    public static int toolbarScreenTitle = com.garrorio.evromex.R.id.toolbarScreenTitle;
    public static int fab = com.garrorio.evromex.R.id.fab;
    /**
     * errorView and errorMessage are distinct ids, so each needs its own view in the layout.
     */
    public static int errorView = com.garrorio.evromex.R.id.errorView;
    public static int included = com.garrorio.evromex.R.id.included;
    public static int title = com.garrorio.evromex.R.id.title;
    /**
     * webView and WEB_VIEW hold the same id, so a lookup under either name finds the same view.
     */
    public static int webView = com.garrorio.evromex.R.id.webView;
    public static int WEB_VIEW = com.garrorio.evromex.R.id.webView;
    public static int webScreenImage = com.garrorio.evromex.R.id.webScreenImage;
    public static int container = com.garrorio.evromex.R.id.container;
    public static int subtitle = com.garrorio.evromex.R.id.subtitle;
    public static int insetContainer = com.garrorio.evromex.R.id.insetContainer;
    public static int actionButton = com.garrorio.evromex.R.id.actionButton;
    public static int contentRoot = com.garrorio.evromex.R.id.contentRoot;
    public static int errorMessage = com.garrorio.evromex.R.id.errorMessage;
}
