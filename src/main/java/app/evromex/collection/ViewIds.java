package app.evromex.collection;

/**
 * Resource ids that the view-binding classes look up, by the names they use.
 */
public abstract class ViewIds {
    public static int actionIcon = com.garrorio.evromex.R.id.actionIcon;
    public static int appBar = com.garrorio.evromex.R.id.appBar;
    public static int button = com.garrorio.evromex.R.id.button;
    public static int card = com.garrorio.evromex.R.id.card;
    public static int cardContent = com.garrorio.evromex.R.id.cardContent;
    public static int cardSubtitle = com.garrorio.evromex.R.id.cardSubtitle;
    public static int cardTitle = com.garrorio.evromex.R.id.cardTitle;
    public static int container = com.garrorio.evromex.R.id.container;
    public static int editIcon = com.garrorio.evromex.R.id.editIcon;
    public static int editText = com.garrorio.evromex.R.id.editText;
    public static int errorView = com.garrorio.evromex.R.id.errorView;
    public static int frame = com.garrorio.evromex.R.id.frame;
    public static int frameFab = com.garrorio.evromex.R.id.frameFab;
    public static int frameText = com.garrorio.evromex.R.id.label;
    public static int icon = com.garrorio.evromex.R.id.icon;
    public static int iconBottom = com.garrorio.evromex.R.id.iconBottom;
    public static int iconEnd = com.garrorio.evromex.R.id.iconEnd;
    public static int iconStart = com.garrorio.evromex.R.id.iconStart;
    public static int iconTop = com.garrorio.evromex.R.id.iconTop;
    public static int image = com.garrorio.evromex.R.id.image;
    public static int listEditText = com.garrorio.evromex.R.id.listEditText;
    public static int myRecipesTab = com.garrorio.evromex.R.id.my_recipes_tab;
    public static int primaryText = com.garrorio.evromex.R.id.primaryText;
    public static int recyclerView = com.garrorio.evromex.R.id.recyclerView;
    public static int secondaryText = com.garrorio.evromex.R.id.secondaryText;
    public static int thumbnail = com.garrorio.evromex.R.id.thumbnail;
    public static int toolbar = com.garrorio.evromex.R.id.toolbar;
    public static int radioAToZ = com.garrorio.evromex.R.id.radioAToZ;
    public static int radioCreationDate = com.garrorio.evromex.R.id.radioCreationDate;
    public static int buttonSave = com.garrorio.evromex.R.id.buttonSave;
    public static int textTitle = com.garrorio.evromex.R.id.textTitle;
    public static int collectionsList = com.garrorio.evromex.R.id.collectionsList;
    public static int recipesList = com.garrorio.evromex.R.id.collectionsList;
    public static int emptyStateView = com.garrorio.evromex.R.id.emptyStateView;
    public static int includedFrame = com.garrorio.evromex.R.id.includedFrame;
    public static int myRecipes = com.garrorio.evromex.R.id.myRecipes;
    public static int fab = com.garrorio.evromex.R.id.fab;
    public static int titleText = com.garrorio.evromex.R.id.titleText;
    public static int contentLayout = com.garrorio.evromex.R.id.contentLayout;
    public static int loadingIndicator = com.garrorio.evromex.R.id.loading_indicator;
    public static int collectionDetailContainer = com.garrorio.evromex.R.id.collectionDetailContainer;
    public static int progressBar = com.garrorio.evromex.R.id.progressBar;
    public static int overlay = com.garrorio.evromex.R.id.overlay;
    public static int swipeRefreshLayout = com.garrorio.evromex.R.id.swipeRefreshLayout;
    public static int toolbarTitle = com.garrorio.evromex.R.id.toolbarTitle;
    public static int topInsetView = com.garrorio.evromex.R.id.topInsetView;
    public static int recipeTitle = com.garrorio.evromex.R.id.recipeTitle;
    public static int recipeImage = com.garrorio.evromex.R.id.recipeImage;
    public static int menuButton = com.garrorio.evromex.R.id.menuButton;
    public static int profileImage = com.garrorio.evromex.R.id.profileImage;
    public static int createdRecipesWorkStatus = com.garrorio.evromex.R.id.createdRecipesWorkStatus;
    public static int totalTime = com.garrorio.evromex.R.id.totalTime;
    public static int creatorName = com.garrorio.evromex.R.id.creatorName;
    public static int backgroundAuthorInfo = com.garrorio.evromex.R.id.backgroundAuthorInfo;
    public static int textRecipeCount = com.garrorio.evromex.R.id.textRecipeCount;
    public static int selectionIndicator = com.garrorio.evromex.R.id.selectionIndicator;
    public static int selectButton = com.garrorio.evromex.R.id.selectButton;
}
