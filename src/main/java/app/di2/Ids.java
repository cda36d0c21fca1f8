/*
 * Exposes view ids from the app's R class as static int fields, grouped by prefix: settings,
 * switch, detail, refresh and permission. appBar, scrollView, errorView and webView hold the same
 * values as the fields of those names in app.di.ViewIds, so either class yields the same view.
 */
package app.di2;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class Ids {
    /**
     * appBar here and detailAppBar below are different ids.
     */
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int image = com.garrorio.evromex.R.id.image;
    public static int list = com.garrorio.evromex.R.id.list;
    public static int settingsButton = com.garrorio.evromex.R.id.settingsButton;
    public static int settingsCaption = com.garrorio.evromex.R.id.settingsCaption;
    public static int settingsContent = com.garrorio.evromex.R.id.settingsContent;
    public static int settingsSubtitle = com.garrorio.evromex.R.id.settingsSubtitle;
    public static int settingsTitle = com.garrorio.evromex.R.id.settingsTitle;
    public static int switchButton = com.garrorio.evromex.R.id.switchButton;
    public static int switchTitle = com.garrorio.evromex.R.id.switchTitle;
    public static int switchToggle = com.garrorio.evromex.R.id.switchToggle;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
    /**
     * This is the plain scrollView id, unlike refreshScrollView further down.
     */
    public static int scrollView = com.garrorio.evromex.R.id.scrollView;
    /**
     * The detail-prefixed ids are separate from the unprefixed appBar and image ids above, so each
     * detail lookup needs its own field.
     */
    public static int detailAppBar = com.garrorio.evromex.R.id.detailAppBar;
    public static int detailTitle = com.garrorio.evromex.R.id.detailTitle;
    public static int detailButton = com.garrorio.evromex.R.id.detailButton;
    public static int detailSubtitle = com.garrorio.evromex.R.id.detailSubtitle;
    public static int detailImage = com.garrorio.evromex.R.id.detailImage;
    public static int detailContentItem = com.garrorio.evromex.R.id.detailContentItem;
    /**
     * Every refresh-prefixed field holds its own id. For example, refreshTitle, refreshHeaderTitle
     * and settingsTitle are three different views.
     */
    public static int refreshDivider = com.garrorio.evromex.R.id.refreshDivider;
    public static int refreshFooter = com.garrorio.evromex.R.id.refreshFooter;
    public static int refreshStartGuideline = com.garrorio.evromex.R.id.refreshStartGuideline;
    public static int refreshCenterGuideline = com.garrorio.evromex.R.id.refreshCenterGuideline;
    public static int refreshEndGuideline = com.garrorio.evromex.R.id.refreshEndGuideline;
    public static int refreshHeaderImage = com.garrorio.evromex.R.id.refreshHeaderImage;
    public static int refreshHeaderTitle = com.garrorio.evromex.R.id.refreshHeaderTitle;
    public static int refreshHeaderSubtitle = com.garrorio.evromex.R.id.refreshHeaderSubtitle;
    public static int refreshScrollView = com.garrorio.evromex.R.id.refreshScrollView;
    public static int refreshButton = com.garrorio.evromex.R.id.refreshButton;
    public static int refreshLabel = com.garrorio.evromex.R.id.refreshLabel;
    public static int refreshLabelBarrier = com.garrorio.evromex.R.id.refreshLabelBarrier;
    /**
     * refreshLabel and refreshValueLabel are distinct ids, as are refreshCaption and
     * refreshDescription.
     */
    public static int refreshValueLabel = com.garrorio.evromex.R.id.refreshValueLabel;
    public static int refreshCaption = com.garrorio.evromex.R.id.refreshCaption;
    public static int refreshCaptionBarrier = com.garrorio.evromex.R.id.refreshCaptionBarrier;
    public static int refreshIcon = com.garrorio.evromex.R.id.refreshIcon;
    public static int refreshTitle = com.garrorio.evromex.R.id.refreshTitle;
    public static int refreshSubtitle = com.garrorio.evromex.R.id.refreshSubtitle;
    public static int refreshTitleBarrier = com.garrorio.evromex.R.id.refreshTitleBarrier;
    public static int refreshDescription = com.garrorio.evromex.R.id.refreshDescription;
    public static int permissionLayout = com.garrorio.evromex.R.id.permissionLayout;
    public static int permissionInfoText = com.garrorio.evromex.R.id.permissionInfoText;
    public static int ivResult = com.garrorio.evromex.R.id.ivResult;
    /**
     * composeView and secondaryComposeView are two ids, so they name two different views.
     */
    public static int composeView = com.garrorio.evromex.R.id.composeView;
    public static int secondaryComposeView = com.garrorio.evromex.R.id.secondaryComposeView;
    public static int errorView = com.garrorio.evromex.R.id.errorView;
    public static int webView = com.garrorio.evromex.R.id.webView;
}
