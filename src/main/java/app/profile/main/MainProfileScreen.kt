/*
 * Builds the main profile screen from MainProfileViewModel state and passes user actions to the
 * callbacks the caller supplies. It collects four flows in a lifecycle-aware way: the logging-out
 * flag that shows the dialog, the profile items drawn by ProfileContent, the banner state whose
 * logOutStatus triggers the logout side effect, and the scan result. Data loads once on first
 * composition and again on every resume. The logout confirmation dialog is built here: confirm
 * calls logout, while cancel and dismiss call clearLoggingOut.
 */
package app.profile.main

import androidx.compose.ui.Modifier
import logging.Logger
import app.di2.ErrorMessages
import app.profile2.ExperimentFlags
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evromex.android.profile.presentation.mainprofile.common.ProfileContent
import com.evromex.android.profile.presentation.mainprofile.common.UiState
import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.UserDataUiState
import app.profile2.ProfileMenuItem
import dialog.ActionConfig
import dialog.DialogConfig
import dialog.ItemSwitch
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainProfileScreen(
    backNavigationEvent: () -> Unit,
    onLogoutSideEffect: () -> Unit,
    onScanQrClicked: () -> Unit,
    onNoviceItemClick: (MainProfileSection.Novice) -> Unit,
    onEditProfileClicked: (UserDataUiState) -> Unit,
    onItemClick: (ProfileMenuItem) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MainProfileViewModel = koinViewModel(),
) {
    val loggingOutChanged by viewModel.loggingOut.collectAsStateWithLifecycle()
    val appearance by viewModel.profileItems.collectAsStateWithLifecycle()
    val footer by viewModel.coachingBanner.collectAsStateWithLifecycle()
    val status by viewModel.scanResult.collectAsStateWithLifecycle()

    // Runs on every resume, the first one included, so profile items reload after the user returns
    // from other screens; profile data reloads here only when the experiment flag is on.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.loadProfileItems()
        if (ExperimentFlags.isExpEnabled()) {
            viewModel.loadProfileData()
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. It first resets any
    // leftover logging-out flag so the dialog does not reopen, then loads the data and the banner.
    LaunchedEffect(Unit) {
        viewModel.clearLoggingOut()
        viewModel.loadProfileData()
        viewModel.loadCoachingBanner()
    }

    // Re-runs whenever the banner state changes; only a Success logout status fires the callback,
    // and a null banner is skipped by the safe call.
    LaunchedEffect(footer) {
        if (footer?.logOutStatus == UiState.Success) {
            onLogoutSideEffect()
        }
    }

    // Null or empty results are ignored. The result is cleared before scanQrCode runs, so the key
    // changes and the re-launched effect finds it empty instead of handling the same scan again.
    LaunchedEffect(status) {
        if (!status.isNullOrEmpty()) {
            Logger.log("扫码结果", status!!)
            viewModel.clearScanResult()
            viewModel.scanQrCode(status!!)
        }
    }

    ProfileContent(
        state = appearance,
        onNoviceItemClick = onNoviceItemClick,
        onScanQrClicked = onScanQrClicked,
        onBackNavigationClick = backNavigationEvent,
        hasCountry = DialogConfig(
            isVisible = loggingOutChanged,
            primaryAction = ActionConfig(
                text = ErrorMessages.LOGOUT_CONFIRM,
                block = viewModel::logout,
            ),
            switchItem = ItemSwitch(
                text = ErrorMessages.LOGOUT_CANCEL,
                block = viewModel::clearLoggingOut,
            ),
            subtitleRes = ErrorMessages.LOGOUT_DIALOG_MESSAGE,
            titleRes = ErrorMessages.LOGOUT_DIALOG_TITLE,
            onVisiblityChanged = viewModel::clearLoggingOut,
        ),
        onItemClick = onItemClick,
        modifier = modifier,
        onEditProfileClicked = onEditProfileClicked,
    )
}
