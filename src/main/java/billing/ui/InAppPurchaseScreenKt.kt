/*
 * Renders an in-app subscription purchase screen in Compose, switching between loading, product
 * offer, success and failure layouts based on a sealed UI state. InAppPurchaseScreenContainer
 * collects the view model's flows and passes plain values and callbacks down to the stateless
 * InAppPurchaseScreen, which chooses a layout inside a themed Scaffold. The container starts
 * product observation when it enters composition and ends the connection when it leaves. A
 * tablet-layout flag decides whether close buttons sit inline under the message or in a pinned
 * bottom bar. A no-purchase-found popup is layered over whichever layout is showing.
 */
package billing.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.appColors
import app.di2.ErrorMessages
import app.di2.OrderListIds
import popup.ShowPopUp
import dialog.ActionConfig
import dialog.DialogConfig
import app.theme.FsbTheme as AppTheme
import typography.Typography
import app.ui.extensions.isTabletLayout
import billing.state.FailureState
import billing.state.InAppPurchaseUiState
import billing.state.LoadingState
import billing.state.ProductContentState
import billing.state.ProductRestoreContentState
import billing.state.ProductState
import billing.state.SuccessState
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBText
import androidx.compose.material.CircularProgressIndicator as LoadingSpinner
import fsb.FSBButton as fsbButtonWithState
import org.koin.androidx.compose.koinViewModel
import ui.appbar.DefaultTopAppBar

/**
 * Full-screen 48dp spinner, centred both ways inside the Scaffold's inner padding so it never sits
 * under the top bar.
 */
@Composable
fun Loading(
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues = padding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingSpinner(
            modifier = Modifier
                .width(48.dp)
                .height(48.dp),
            color = MaterialTheme.appColors.text.primary
        )
    }
}

/**
 * Exactly one close button is composed: when showButton is true it sits inline below the subtitle,
 * and when it is false it goes in a pinned bar below the scrolling area. Both buttons invoke
 * onSuccessCloseClicked, so the close action stays the same in either layout.
 */
@Composable
fun Success(padding: PaddingValues, showButton: Boolean, onSuccessCloseClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(paddingValues = padding)
            .fillMaxSize(),
    ) {
        // weight(1f) gives the scrolling column all the height that the optional bottom bar leaves
        // free. widthIn(max = 608.dp) with CenterHorizontally keeps the text column narrow and
        // centred on wide screens. Arrangement.Center only centres the content vertically when it
        // is shorter than the viewport; longer content scrolls instead.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f) // Fill remaining space
                .padding(horizontal = 16.dp)
                .widthIn(max = 608.dp)
                .align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Illustration
            Image(
                painter = painterResource(id = OrderListIds.A),
                contentDescription = null,
                modifier = Modifier.size(width = 200.dp, height = 200.dp),
            )

            // Title
            FSBText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = ErrorMessages.C),
                style = Typography.headlineLargeBold,
                color = MaterialTheme.appColors.text.heading,
                textAlign = TextAlign.Center
            )

            // Subtitle
            FSBText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = ErrorMessages.D),
                style = Typography.labelLargeRegular,
                textAlign = TextAlign.Center
            )

            // Inline variant, used when the tablet-layout flag is true.
            if (showButton) {
                Box(
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    fsbButtonWithState(
                        buttonState = ButtonState(
                            buttonType = ButtonVariant.PRIMARY
                        ),
                        onClick = onSuccessCloseClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = ErrorMessages.B)
                    )
                }
            }
        }

        // Bottom bar with the close button on phones
        if (!showButton) {
            // Composed outside the scroll column, so the button stays visible at the bottom
            // however long the content is. The shadow and raised surface colour set it apart from
            // the scrolling area above.
            Box(
                modifier = Modifier
                    .shadow(elevation = 2.dp)
                    .background(MaterialTheme.appColors.surface.raised)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
            ) {
                fsbButtonWithState(
                    buttonState = ButtonState(
                        buttonType = ButtonVariant.PRIMARY
                    ),
                    onClick = onSuccessCloseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = ErrorMessages.B)
                )
            }
        }
    }
}

/**
 * Product offer layout, shared by both product states. The title, description and price come from
 * productState, and the benefit list is fixed. isEnabled gates both the subscribe and restore
 * buttons together. isRestoreLoading only affects the restore button.
 */
@Composable
fun Content(
    padding: PaddingValues,
    isRestoreLoading: Boolean,
    isEnabled: Boolean,
    onSubscribeClicked: () -> Unit,
    onRestorePurchaseClicked: () -> Unit,
    productState: ProductState
) {
    Column(
        modifier = Modifier
            .padding(paddingValues = padding)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column scrolls and takes the remaining height. Its width is capped at 608dp,
        // and the outer column's CenterHorizontally centres it on wide screens.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .widthIn(max = 608.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            FSBText(
                text = productState.title,
                style = Typography.titleMediumBold,
                color = MaterialTheme.appColors.text.heading
            )
            FSBText(
                text = productState.description,
                style = Typography.bodySmallMedium,
                color = MaterialTheme.appColors.text.heading
            )
            // alignByBaseline on both texts puts the large price and the small period label on one
            // text baseline instead of aligning their top edges.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                FSBText(
                    modifier = Modifier.alignByBaseline(),
                    text = productState.price,
                    style = Typography.headlineLargeBold,
                    color = MaterialTheme.appColors.text.primary
                )
                FSBText(
                    modifier = Modifier.alignByBaseline(),
                    text = productState.pricePeriod,
                    style = Typography.bodySmallRegular,
                    color = MaterialTheme.appColors.text.secondary
                )
            }

            // Separates the price block from the benefit list; its 12dp vertical padding adds to
            // the parent's 12dp item spacing.
            Divider(
                modifier = Modifier.padding(vertical = 12.dp),
                color = MaterialTheme.appColors.surface.divider
            )

            // Benefits, subscribe button, divider and restore button share a 16dp spacing; the
            // extra top padding on the button and the divider widens the gaps around the actions.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                InAppPurchaseBenefit(textRes = ErrorMessages.E)
                InAppPurchaseBenefit(textRes = ErrorMessages.F)
                InAppPurchaseBenefit(textRes = ErrorMessages.G)
                InAppPurchaseBenefit(textRes = ErrorMessages.H)

                Box(
                    modifier = Modifier
                        .padding(top = 32.dp)
                ) {
                    // Primary call to action; clicks go to onSubscribeClicked, and the button only
                    // accepts them while isEnabled is true.
                    fsbButtonWithState(
                        buttonState = ButtonState(
                            buttonType = ButtonVariant.PRIMARY,
                            isEnabled = isEnabled
                        ),
                        onClick = onSubscribeClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = ErrorMessages.p)
                    )
                }

                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp, bottom = 24.dp),
                    color = MaterialTheme.appColors.surface.divider,
                    thickness = 1.dp
                )

                // Tertiary button; isLoading shows its busy state during a restore check, while
                // isEnabled is shared with the subscribe button.
                fsbButtonWithState(
                    buttonState = ButtonState(
                        buttonType = ButtonVariant.TERTIARY,
                        isLoading = isRestoreLoading,
                        isEnabled = isEnabled
                    ),
                    onClick = onRestorePurchaseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = ErrorMessages.L0)
                )
            }
        }
    }
}

/**
 * Same structure as Success, but with secondary-style buttons that call onCloseClicked. showButton
 * again picks either the inline button or the pinned bottom bar, never both.
 */
@Composable
fun Failure(
    padding: PaddingValues,
    showButton: Boolean,
    onCloseClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(paddingValues = padding)
            .fillMaxSize(),
    ) {
        // Same sizing rules as the success layout: it fills the height left by the bottom bar, is
        // capped at 608dp and centred, and scrolls when the content overflows.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f) // Fill remaining space
                .padding(horizontal = 16.dp)
                .widthIn(max = 608.dp)
                .align(Alignment.CenterHorizontally),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Illustration
            Image(
                painter = painterResource(id = OrderListIds.z),
                contentDescription = null,
                modifier = Modifier.size(width = 195.dp, height = 200.dp),
            )

            // Title
            FSBText(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(id = ErrorMessages.k0),
                style = Typography.titleMediumBold,
                color = MaterialTheme.appColors.text.heading,
                textAlign = TextAlign.Center
            )

            // Subtitle
            FSBText(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(id = ErrorMessages.V0),
                style = Typography.labelLargeRegular,
                textAlign = TextAlign.Center
            )

            // Inline close button for the tablet layout.
            if (showButton) {
                Box(
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    fsbButtonWithState(
                        buttonState = ButtonState(
                            buttonType = ButtonVariant.SECONDARY
                        ),
                        onClick = onCloseClicked,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(id = ErrorMessages.Q)
                    )
                }
            }
        }

        // Bottom bar with the close button on phones
        if (!showButton) {
            // Phone layout: a close bar pinned below the scrolling content with a raised
            // background and shadow.
            Box(
                modifier = Modifier
                    .shadow(elevation = 2.dp)
                    .background(MaterialTheme.appColors.surface.raised)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
            ) {
                fsbButtonWithState(
                    buttonState = ButtonState(
                        buttonType = ButtonVariant.SECONDARY
                    ),
                    onClick = onCloseClicked,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = ErrorMessages.Q)
                )
            }
        }
    }
}

/**
 * One benefit row: a 24dp tinted icon, an 8dp gap, then the string resource text centred
 * vertically against the icon. The icon carries no content description, so accessibility services
 * read only the text.
 */
@Composable
private fun InAppPurchaseBenefit(@StringRes textRes: Int) {
    Row {
        Icon(
            imageVector = ImageVector.vectorResource(id = OrderListIds.c),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.appColors.text.primary
        )

        Spacer(modifier = Modifier.width(8.dp))

        FSBText(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(id = textRes),
            style = Typography.bodySmallRegular
        )
    }
}

/**
 * Stateless screen: every value and callback is passed in, so it can be previewed or tested
 * without the view model. The when over inAppPurchaseUiState picks exactly one layout, and the
 * popup is drawn over it when requested.
 */
@Composable
fun InAppPurchaseScreen(
    showButton: Boolean,
    isEnabled: Boolean,
    isRestoreLoading: Boolean,
    onCloseClicked: () -> Unit,
    onSuccessCloseClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onRestorePurchaseClicked: () -> Unit,
    inAppPurchaseUiState: InAppPurchaseUiState,
    showNoPurchaseFoundDialog: Boolean,
    dismissNoPurchaseFoundDialog: () -> Unit
) {
    AppTheme {
        Scaffold(
            topBar = {
                DefaultTopAppBar(
                    title = OrderListIds.f,
                    onNavigationClick = if (inAppPurchaseUiState is SuccessState) onSuccessCloseClicked else onCloseClicked
                )
            }
        ) { padding ->
            when (inAppPurchaseUiState) {
                is ProductContentState -> {
                    // ProductContentState and ProductRestoreContentState both render the same
                    // Content; only the restore-loading and enabled flags change what the buttons
                    // show.
                    Content(
                        padding = padding,
                        isRestoreLoading = isRestoreLoading,
                        isEnabled = isEnabled,
                        onSubscribeClicked = onSubscribeClicked,
                        onRestorePurchaseClicked = onRestorePurchaseClicked,
                        productState = inAppPurchaseUiState.productState
                    )
                }

                is SuccessState -> {
                    // showButton is passed through so Success can choose between the inline button
                    // and the bottom bar.
                    Success(
                        padding = padding,
                        showButton = showButton,
                        onSuccessCloseClicked = onSuccessCloseClicked
                    )
                }

                is LoadingState -> {
                    // Loading ignores the tablet flag and all callbacks; only the top bar stays
                    // usable.
                    Loading(padding)
                }

                is ProductRestoreContentState -> {
                    // Restore state reuses the product layout so the offer stays visible while a
                    // restore check runs.
                    Content(
                        padding = padding,
                        isRestoreLoading = isRestoreLoading,
                        isEnabled = isEnabled,
                        onSubscribeClicked = onSubscribeClicked,
                        onRestorePurchaseClicked = onRestorePurchaseClicked,
                        productState = inAppPurchaseUiState.productState
                    )
                }

                is FailureState -> {
                    // Failure uses onCloseClicked even from the inline button, unlike Success,
                    // which uses its own callback.
                    Failure(
                        padding = padding,
                        showButton = showButton,
                        onCloseClicked = onCloseClicked
                    )
                }
            }

            // The popup and its BackHandler are only composed while the flag is true. While the
            // dialog shows, the system back press dismisses it rather than leaving the screen, and
            // the handler is removed as soon as the flag turns false.
            if (showNoPurchaseFoundDialog) {
                BackHandler(onBack = { dismissNoPurchaseFoundDialog() })
                // All dismissal routes, namely cancelling, visibility changes and the primary
                // action, call the same dismiss callback, so any of them clears the flag.
                ShowPopUp(
                    DialogConfig(
                        isCancelable = true,
                        onVisiblityChanged = dismissNoPurchaseFoundDialog,
                        titleRes = ErrorMessages.X0,
                        subtitleRes = ErrorMessages.Y0,
                        primaryAction = ActionConfig(
                            ErrorMessages.S,
                            dismissNoPurchaseFoundDialog
                        )
                    )
                )
            }
        }
    }
}

/**
 * Wires InAppPurchaseViewModel, resolved through Koin by default, to the stateless screen.
 * activity is only used to start the subscription flow from the subscribe button.
 */
@Composable
fun InAppPurchaseScreenContainer(
    onCloseClicked: () -> Unit,
    onSuccessCloseClicked: () -> Unit,
    onPurchaseRestored: (Boolean) -> Unit,
    activity: Activity,
    viewModel: InAppPurchaseViewModel = koinViewModel()
) {
    // The constant key means observeProducts runs once when this composable enters composition,
    // not on each recomposition. Leaving and re-entering composition starts it again.
    LaunchedEffect("init viewModel") {
        viewModel.observeProducts()
    }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so each
    // of the three values is read again when the screen returns to the foreground.
    val uiState by viewModel.getProducts().collectAsStateWithLifecycle()
    // Despite its name, this value becomes the isEnabled flag for both purchase buttons below.
    val isLoading by viewModel.getLoadingFlow().collectAsStateWithLifecycle()
    val restoreState by viewModel.getSubscriptionFlow().collectAsStateWithLifecycle()

    // This runs during composition, so onPurchaseRestored(true) is called again on every
    // recomposition while isPurchaseRestored stays true.
    if (restoreState.isPurchaseRestored) {
        onPurchaseRestored(true)
    }

    // The Unit key registers the cleanup once. endConnection runs when the container leaves
    // composition, after observeProducts was started by the effect above.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.endConnection()
        }
    }

    // showButton comes from the context's tablet-layout check, so tablets get inline close buttons
    // and phones get the pinned bottom bar. The restore state supplies both the restore spinner
    // and the no-purchase dialog flag, and resetSubscriptionState dismisses that dialog.
    InAppPurchaseScreen(
        showButton = LocalContext.current.isTabletLayout(),
        isEnabled = isLoading,
        isRestoreLoading = restoreState.isRestorePurchaseLoading,
        onCloseClicked = onCloseClicked,
        onSuccessCloseClicked = onSuccessCloseClicked,
        onSubscribeClicked = { viewModel.launchSubscriptionFlow(activity) },
        onRestorePurchaseClicked = { viewModel.validateSubscription() },
        inAppPurchaseUiState = uiState,
        showNoPurchaseFoundDialog = restoreState.showNoPurchaseFoundDialog,
        dismissNoPurchaseFoundDialog = viewModel::resetSubscriptionState
    )
}
