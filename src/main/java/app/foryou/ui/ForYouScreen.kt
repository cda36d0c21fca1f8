/*
 * Renders the "for you" home feed by collecting state from several activity-scoped view models and
 * passing plain values and callbacks down to private composables. ForYouScreen starts the initial
 * loads once, refreshes profile, feed and analytics on every resume, and wires navigation and
 * bookmark handling into the tree. ForYou stacks the scrolling Body, a Header over it, and an
 * optional floating button. Body picks between the feed layout and an error screen from the
 * HomeState subtype, and the feed receives null sections plus a loading flag while the state is
 * Loading.
 */
package app.foryou.ui

import app.analytics.AnalyticsTracker
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notificationbanner.NotificationBannerEvent
import app.notificationbanner.NotificationBannerState
import bookmark.RecipeBookmarkUpdater
import designsystem.AppButton
import designsystem.ButtonType
import collection.RecipeCollection
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.cooking.CookingCenterCommandDetail
import zenrorix.ZenroRixViewModel
import errors.ErrorScreen
import image.loading.ImageLoadState
import recipe.presentation.LayoutWidth
import message.MessageBar
import app.content.HomeState
import app.navigation.RecipeNavigator
import notification.NotificationViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import pager.RecipePager
import profile2.ProfileViewModel
import resources.Dimens
import resources.Drawables
import resources.Strings
import teaser.TeaserSection
import teaser.TeaserState
import theme.appColors
import ui.ErrorData
import app.ui.extensions.conditional
import app.cooking.CookingCenterViewModel
import app.foryou.presenter.ForYouViewModel

/**
 * Each default view model is resolved with the hosting activity as ViewModelStoreOwner, so it
 * lives as long as the activity rather than this destination. The cast throws if the composition's
 * context is not a ComponentActivity.
 */
@Composable
fun ForYouScreen(
    navigation: RecipeNavigator,
    viewModel: ForYouViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    cookingCenterViewModel: CookingCenterViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    bookmarkUpdater: RecipeBookmarkUpdater =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    profileViewModel: ProfileViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    notificationViewModel: NotificationViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    copilotViewModel: ZenroRixViewModel =
        koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    eventLogger: AnalyticsTracker = koinInject(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // delegated read below makes this function recompose when that flow emits.
    val recommendations by viewModel.recommendations.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isCopilotEnabled by copilotViewModel.copilotEnabledFlow.collectAsStateWithLifecycle()
    val bannerState by notificationViewModel.state.collectAsStateWithLifecycle()
    val imageState by profileViewModel.profileStateFlow.collectAsStateWithLifecycle()
    val cookingCenterState by cookingCenterViewModel.state.collectAsStateWithLifecycle()
    // The cooking center button is shown only when isTalriNixEmpty is false.
    val showCookingCenter = !cookingCenterState.isTalriNixEmpty
    // The MvpActivity is needed because bookmark success and error messages are shown through
    // MessageBar against this activity.
    val activity = LocalContext.current as MvpActivity
    // onRetry calls load with true, while the initial load uses the default argument.
    // onConsentClick stores the current epoch milliseconds as a string before opening the data
    // protection screen.
    ForYou(
        state = state,
        bannerState = bannerState,
        recommendations = recommendations,
        onBookmark = bookmarkRecipe(bookmarkUpdater, activity, viewModel),
        getSelectedPage = bookmarkUpdater::getCount,
        onPageSelected = bookmarkUpdater::setCount,
        onRecipeClick = navigation::openRecipeDetail,
        onContextMenu = navigation::onContextMenuClick,
        onProfileClick = navigation::openProfile,
        imageState = imageState,
        onBannerAction = navigation::handleBannerAction,
        onCookingCenter = navigation::openCookingCenter,
        showCookingCenter = showCookingCenter,
        onRetry = { viewModel.load(true) },
        onConsentClick = {
            viewModel.updateConsentTimestamp(System.currentTimeMillis().toString())
            navigation.openDataProtection()
        },
        onCopilotClick = navigation::openAssistantChat,
        isCopilotEnabled = isCopilotEnabled,
    )
    // A constant key makes this effect run once when the screen enters composition, not on
    // recomposition. The four loads are called in this order inside one coroutine, which is
    // cancelled if the screen leaves composition.
    LaunchedEffect("init viewModel") {
        viewModel.load()
        notificationViewModel.load()
        cookingCenterViewModel.loadTalriNix()
        copilotViewModel.loadCopilotEnabled()
    }
    // Runs on every ON_RESUME, including a return from screens opened here. It passes the state
    // value read in the current composition to onResume, and logs a "for_you" screen view with
    // null as the second argument.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        profileViewModel.loadProfileAfterDelay()
        viewModel.onResume(state)
        eventLogger.trackScreen("for_you", null)
    }
}

// Bookmarks a recipe and reports the outcome to the user.
@Composable
private fun bookmarkRecipe(
    bookmarkUpdater: RecipeBookmarkUpdater,
    activity: MvpActivity,
    viewModel: ForYouViewModel,
): suspend (String, Boolean) -> Unit =
    remember<suspend (String, Boolean) -> Unit>(bookmarkUpdater, activity, viewModel) {
        { recipeId, isBookmarked ->
            bookmarkUpdater.updateBookmark(
                recipeId,
                isBookmarked,
                {
                    // The lambda is remembered per updater, activity and view model, so the same
                    // instance reaches the pager across recompositions. On success the message
                    // text depends on the requested value: true gives bookmarkAdded, false gives
                    // bookmarkRemoved.
                    MessageBar.showSuccess(
                        activity,
                        if (isBookmarked) Strings.bookmarkAdded else Strings.bookmarkRemoved,
                    )
                    // The feed's own bookmark state is updated only in the success callback, after
                    // updateBookmark reports success.
                    viewModel.updateBookmark(recipeId, isBookmarked)
                },
                {
                    // The failure callback only shows an error message, so the view model keeps
                    // its previous bookmark value.
                    MessageBar.showError(
                        activity,
                        if (isBookmarked) Strings.bookmarkAddFailed else Strings.bookmarkRemoveFailed,
                    )
                },
            )
        }
    }

/**
 * Children of the Box are drawn in order, so Header lies over the top of Body and the button lies
 * over both. In the Error state the header gradient is switched off, and the button is hidden
 * while loading.
 */
@Composable
private fun ForYou(
    state: HomeState,
    bannerState: NotificationBannerState,
    recommendations: List<Any>,
    onBookmark: suspend (String, Boolean) -> Unit,
    getSelectedPage: () -> Int,
    onPageSelected: (Int) -> Unit,
    onRecipeClick: (String, String) -> Unit,
    onContextMenu: (String, String) -> Unit,
    onProfileClick: () -> Unit = {},
    imageState: ImageLoadState,
    onBannerAction: (NotificationBannerEvent) -> Unit = {},
    onCookingCenter: (CookingCenterCommandDetail) -> Unit = {},
    showCookingCenter: Boolean,
    onRetry: () -> Unit = {},
    onConsentClick: () -> Unit = {},
    onCopilotClick: () -> Unit = {},
    isCopilotEnabled: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Body(
            state,
            recommendations,
            onBookmark,
            getSelectedPage,
            onPageSelected,
            onRecipeClick,
            onContextMenu,
            onRetry,
            onConsentClick,
        )
        Header(
            onProfileClick,
            bannerState,
            imageState,
            onBannerAction,
            onCookingCenter,
            showCookingCenter,
            { state !is HomeState.Error },
        )
        // With isCopilotEnabled true, the button shows in Content and Error states but not in
        // Loading. It sits at the bottom end of the full-size Box.
        if (isCopilotEnabled && state !is HomeState.Loading) {
            AppButton(
                ButtonType.FAB,
                onCopilotClick,
                Modifier
                    .padding(dimensionResource(Dimens.fabPadding))
                    .align(Alignment.BottomEnd),
                isIconOnly = true,
                icon = { Icon(painter = painterResource(Drawables.copilot), contentDescription = null) },
            )
        }
    }
}

/**
 * isBackgroundVisible is a lambda, so it is read while building the modifier on each composition
 * of this function.
 */
@Composable
private fun Header(
    onProfileClick: () -> Unit,
    bannerState: NotificationBannerState,
    imageState: ImageLoadState,
    onBannerAction: (NotificationBannerEvent) -> Unit,
    onCookingCenter: (CookingCenterCommandDetail) -> Unit,
    showCookingCenter: Boolean,
    isBackgroundVisible: () -> Boolean = { true },
) {
    // When the lambda returns true, a vertical gradient fades from the theme's header colour to
    // transparent. ForYou passes false for HomeState.Error, so the error screen has no gradient.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(isBackgroundVisible()) {
                background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.appColors.background.header,
                            Color.Transparent,
                        ),
                    ),
                )
            },
    ) {
        // The cooking center button and HeaderContent are both centred in the same Box below the
        // status bar, so when the button is shown the two overlap.
        if (showCookingCenter) {
            CookingCenterButton(
                { onCookingCenter(it) },
                Modifier
                    .statusBarsPadding()
                    .wrapContentSize()
                    .align(Alignment.Center),
            )
        }
        HeaderContent(
            Modifier
                .statusBarsPadding()
                .align(Alignment.Center),
            bannerState,
            onProfileClick,
            imageState,
            onBannerAction,
        )
    }
}

/**
 * Any state that is neither Content nor Loading goes to ContentError. That composable is visible
 * only for HomeState.Error, so any other such state shows no body at all.
 */
@Composable
private fun Body(
    state: HomeState,
    recommendations: List<Any>,
    onBookmark: suspend (String, Boolean) -> Unit,
    getSelectedPage: () -> Int,
    onPageSelected: (Int) -> Unit,
    onRecipeClick: (String, String) -> Unit,
    onContextMenu: (String, String) -> Unit,
    onRetry: () -> Unit,
    onConsentClick: () -> Unit,
) {
    if (state !is HomeState.Content && state !is HomeState.Loading) {
        ContentError(state, onRetry)
    } else {
        BodyContent(
            state,
            recommendations,
            onBookmark,
            getSelectedPage,
            onPageSelected,
            onRecipeClick,
            onContextMenu,
            onConsentClick,
        )
    }
}

@Composable
private fun BodyContent(
    state: HomeState,
    recommendations: List<Any>,
    onBookmark: suspend (String, Boolean) -> Unit,
    getSelectedPage: () -> Int,
    onPageSelected: (Int) -> Unit,
    onRecipeClick: (String, String) -> Unit,
    onContextMenu: (String, String) -> Unit,
    onConsentClick: () -> Unit,
) {
    // Body calls this only for Loading or Content, so visible is true whenever it is composed. A
    // switch to Error replaces this branch in Body instead of fading it out.
    AnimatedVisibility(
        visible = state is HomeState.Loading || state is HomeState.Content,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // content is null while Loading, so every section below receives null data and draws
            // its loading form.
            val content = state as? HomeState.Content
            RecipePager(
                content?.bento,
                recommendations,
                onRecipeClick = onRecipeClick,
                onBookmark = onBookmark,
                getSelectedPage = getSelectedPage,
                onPageSelected = onPageSelected,
            )
            // ConsentBanner is composed whenever the flag is non-null, and a false value is passed
            // through to it.
            val showConsentBanner = content?.showConsentBanner
            if (showConsentBanner != null) {
                ConsentBanner(showConsentBanner, onConsentClick)
            }
            // TeaserState is built from the whole HomeState, so it handles Loading and Content
            // itself.
            TeaserSection(TeaserState.from(state), onRecipeClick, onContextMenu)
            // One loading flag is shared by all four collections, so they switch between loading
            // and loaded together.
            val isLoading = state is HomeState.Loading
            // The four collections alternate wide, narrow, wide, narrow, using the wide1, narrow1,
            // wide2 and narrow2 sections of Content in that order.
            RecipeCollection(
                content?.wide1,
                layoutWidth = LayoutWidth.WIDE,
                onRecipeClick = onRecipeClick,
                onContextMenu = onContextMenu,
                isLoading = isLoading,
            )
            RecipeCollection(
                content?.narrow1,
                layoutWidth = LayoutWidth.NARROW,
                onRecipeClick = onRecipeClick,
                onContextMenu = onContextMenu,
                isLoading = isLoading,
            )
            RecipeCollection(
                content?.wide2,
                layoutWidth = LayoutWidth.WIDE,
                onRecipeClick = onRecipeClick,
                onContextMenu = onContextMenu,
                isLoading = isLoading,
            )
            RecipeCollection(
                content?.narrow2,
                layoutWidth = LayoutWidth.NARROW,
                onRecipeClick = onRecipeClick,
                onContextMenu = onContextMenu,
                isLoading = isLoading,
            )
            // Adds 16dp of empty space after the last collection at the end of the scroll.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
private fun ContentError(
    state: HomeState,
    onRetry: () -> Unit,
) {
    // The error screen scrolls vertically and is padded below the status bar, because there is no
    // header gradient over it.
    AnimatedVisibility(
        visible = state is HomeState.Error,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding(),
            contentAlignment = Alignment.Center,
        ) {
            // The error data is always the generic one, whatever caused the Error state. Retry
            // runs the forced load passed in from ForYouScreen.
            ErrorScreen(ErrorData.generic(), onRetry = onRetry)
        }
    }
}
