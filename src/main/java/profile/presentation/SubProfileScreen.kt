/*
 * Renders a sub-level profile screen by handing the given sections and the back and item-click
 * callbacks to ProfileContent, with the scan, edit-profile and novice callbacks passed as no-ops.
 * It also builds the change-country-and-language dialog configuration. The dialog's visibility
 * comes only from showChangeCountryDialog, so it stays shown until the caller passes false.
 */
package profile.presentation

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import app.R
import app.profile2.ProfileMenuItem
import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.ProfileContent
import dialog.ActionConfig
import dialog.DialogConfig
import dialog.ItemSwitch

@Composable
fun SubProfileScreen(
    modifier: Modifier = Modifier,
    onBackNavigation: () -> Unit,
    profileItems: List<MainProfileSection>,
    onItemClick: (ProfileMenuItem) -> Unit,
    showChangeCountryDialog: Boolean,
    badgeCount: Int? = null,
    onDismissChangeCountryAndLanguageDialog: () -> Unit,
    onConfirmChangeCountryAndLanguageDialog: () -> Unit
) {
    // The dismiss callback is wired both to the primary action and to onVisiblityChanged, so a
    // visibility change runs the same code as the dismiss button. The switch item carries the
    // confirm callback.
    ProfileContent(
        modifier = modifier,
        state = profileItems,
        onBackNavigationClick = onBackNavigation,
        onItemClick = onItemClick,
        onScanQrClicked = {},
        onEditProfileClicked = {},
        onNoviceItemClick = {},
        hasCountry = DialogConfig(
            isVisible = showChangeCountryDialog,
            primaryAction = ActionConfig(
                text = R.string.change_country_DismissButton,
                block = onDismissChangeCountryAndLanguageDialog
            ),
            switchItem = ItemSwitch(
                text = R.string.change_country_button,
                block = onConfirmChangeCountryAndLanguageDialog
            ),
            subtitleRes = R.string.change_country_and_language_msg,
            titleRes = R.string.change_country_language_title,
            onVisiblityChanged = onDismissChangeCountryAndLanguageDialog
        )
    )
}
