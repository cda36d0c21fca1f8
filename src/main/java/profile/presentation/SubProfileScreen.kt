package profile.presentation

import F0.i_2
import androidx.compose.runtime.Composable
import app.R
import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.ProfileContent
import dialog.ActionConfig
import dialog.DialogConfig
import dialog.ItemSwitch

/**
 * Holds no state of its own, so the dialog shows only while showChangeCountryDialog is true. The
 * caller must reset it in the dismiss and confirm callbacks. Help and profile clicks do nothing on
 * this screen.
 */
@Composable
fun SubProfileScreen(
    modifier: i_2 = i_2.a_5,
    onBackNavigation: () -> Unit,
    profileItems: List<MainProfileSection>,
    onItemClick: (MainProfileSection.Novice) -> Unit,
    showChangeCountryDialog: Boolean,
    badgeCount: Int? = null,
    onDismissChangeCountryAndLanguageDialog: () -> Unit,
    onConfirmChangeCountryAndLanguageDialog: () -> Unit
) {
    ProfileContent(
        modifier = modifier,
        profileItems = profileItems,
        onBackNavigation = onBackNavigation,
        onItemClick = onItemClick,
        onHelpClick = {},
        onProfileClick = {},
        badgeCount = badgeCount,
        dialogConfig = DialogConfig(
            showChangeCountryDialog = showChangeCountryDialog,
            actionOnDismiss = ActionConfig(
                actionTitleRes = R.string.change_country_DismissButton,
                action = onDismissChangeCountryAndLanguageDialog
            ),
            actionOnConfirm = ItemSwitch(
                actionTitleRes = R.string.change_country_button,
                action = onConfirmChangeCountryAndLanguageDialog
            ),
            messageRes = R.string.change_country_and_language_msg,
            titleRes = R.string.change_country_language_title,
            onDismissRequest = onDismissChangeCountryAndLanguageDialog
        )
    )
}
