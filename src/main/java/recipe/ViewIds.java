package recipe;

/**
 * Resource ids that the recipe screens' view-binding classes look up, by the names they use.
 */
public abstract class ViewIds {
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int bottomPanel = com.garrorio.evromex.R.id.bottomPanel;
    public static int buttonRow = com.garrorio.evromex.R.id.buttonRow;
    public static int collapsingToolbar = com.garrorio.evromex.R.id.collapsingToolbar;
    public static int composeBottom = com.garrorio.evromex.R.id.composeBottom;
    public static int composeExtra = com.garrorio.evromex.R.id.composeExtra;
    public static int composeFooter = com.garrorio.evromex.R.id.composeFooter;
    public static int composeHolder = com.garrorio.evromex.R.id.composeHolder;
    public static int composeHost = com.garrorio.evromex.R.id.composeHost;
    public static int composeInfo = com.garrorio.evromex.R.id.composeInfo;
    public static int composeMiddle = com.garrorio.evromex.R.id.composeMiddle;
    public static int composePanel = com.garrorio.evromex.R.id.composePanel;
    public static int composeSide = com.garrorio.evromex.R.id.composeSide;
    public static int composeStepA = com.garrorio.evromex.R.id.composeStepA;
    public static int composeStepB = com.garrorio.evromex.R.id.composeStepB;
    public static int composeTop = com.garrorio.evromex.R.id.composeTop;
    public static int constraintContent = com.garrorio.evromex.R.id.constraintContent;
    public static int contentLayout = com.garrorio.evromex.R.id.contentLayout;
    public static int divider = com.garrorio.evromex.R.id.divider;
    public static int errorView = com.garrorio.evromex.R.id.generic_error_view;
    public static int frameContainer = com.garrorio.evromex.R.id.frameContainer;
    public static int guideline = com.garrorio.evromex.R.id.guideline;
    public static int headerCompose = com.garrorio.evromex.R.id.headerCompose;
    public static int headerSection = com.garrorio.evromex.R.id.headerSection;
    public static int includedControls = com.garrorio.evromex.R.id.includedControls;
    public static int includedSection = com.garrorio.evromex.R.id.includedSection;
    public static int leftColumn = com.garrorio.evromex.R.id.leftColumn;
    public static int primaryButton = com.garrorio.evromex.R.id.primaryButton;
    public static int recyclerView = com.garrorio.evromex.R.id.recyclerView;
    public static int rightColumn = com.garrorio.evromex.R.id.rightColumn;
    public static int scalingView = com.garrorio.evromex.R.id.scalingView;
    public static int scrollContainer = com.garrorio.evromex.R.id.scrollContainer;
    public static int secondaryButton = com.garrorio.evromex.R.id.secondaryButton;
    public static int spacer = com.garrorio.evromex.R.id.spacer;
    public static int stepsRow = com.garrorio.evromex.R.id.stepsRow;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
    public static int torveTorLayout = com.garrorio.evromex.R.id.torveTorLayout;
    public static int actionsLayout = com.garrorio.evromex.R.id.actionsLayout;
    public static int container = com.garrorio.evromex.R.id.container;
    public static int title = com.garrorio.evromex.R.id.title;
    public static int subtitle = com.garrorio.evromex.R.id.subtitle;
    public static int message = com.garrorio.evromex.R.id.message;
    public static int hint = com.garrorio.evromex.R.id.hint;
    public static int icon = com.garrorio.evromex.R.id.icon;
    public static int progress = com.garrorio.evromex.R.id.progress;
    public static int contentFrame = com.garrorio.evromex.R.id.contentFrame;
    public static int header = com.garrorio.evromex.R.id.header;
    public static int overlay = com.garrorio.evromex.R.id.overlay;
    public static int scrollView = com.garrorio.evromex.R.id.scrollView;
    public static int footerFrame = com.garrorio.evromex.R.id.footerFrame;
    public static int caption = com.garrorio.evromex.R.id.caption;
    public static int toolbarAppBar = com.garrorio.evromex.R.id.toolbarAppBar;
    public static int toolbarPrimaryButton = com.garrorio.evromex.R.id.toolbarPrimaryButton;
    public static int toolbarScrollView = com.garrorio.evromex.R.id.toolbarScrollView;
    public static int materialToolbar = com.garrorio.evromex.R.id.materialToolbar;
    public static int toolbarSecondaryButton = com.garrorio.evromex.R.id.toolbarSecondaryButton;
    public static int toolbarCompose = com.garrorio.evromex.R.id.toolbarCompose;
    public static int errorFragmentContainer = com.garrorio.evromex.R.id.errorFragmentContainer;
    public static int actionButton = com.garrorio.evromex.R.id.actionButton;
}
