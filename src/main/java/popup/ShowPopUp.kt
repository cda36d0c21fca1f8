/*
 * Builds a Material3 AlertDialog from a DialogConfig and draws nothing while the config is hidden.
 * Title and subtitle come from a resource id or a plain string. The icon, title, text and dismiss
 * button are each left out when the config has none.
 */
package popup

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import dialog.DialogConfig

/** Shows the pop-up the configuration describes, while it is visible. */
@Composable
fun ShowPopUp(config: DialogConfig) {
    // Returning early takes the dialog out of composition, which closes it.
    if (!config.isVisible) return
    // A resource id wins over the plain title. With neither, no title slot is passed.
    val title = config.titleRes?.let { stringResource(it) } ?: config.title
    val subtitle = config.subtitleRes?.let { stringResource(it) } ?: config.subtitle
    // The confirm slot is always given but stays empty without a primary action. Back press and
    // outside taps dismiss only when the config is cancelable, and either one calls
    // onVisiblityChanged.
    AlertDialog(
        modifier = Modifier.testTag("popup_root"),
        onDismissRequest = config.onVisiblityChanged,
        icon = config.icon?.let { { Icon(painterResource(it.icon), contentDescription = null) } },
        title = title?.let { { Text(it) } },
        text = subtitle?.let { { Text(it) } },
        confirmButton = {
            config.primaryAction?.let { action ->
                TextButton(onClick = action.block, modifier = Modifier.testTag("popup_confirm_button")) {
                    Text(stringResource(action.text))
                }
            }
        },
        dismissButton = config.switchItem?.let { item ->
            {
                // This button runs the switch item's block, not onVisiblityChanged.
                TextButton(onClick = item.block, modifier = Modifier.testTag("popup_dismiss_button")) {
                    Text(stringResource(item.text))
                }
            }
        },
        properties = DialogProperties(dismissOnBackPress = config.isCancelable, dismissOnClickOutside = config.isCancelable),
    )
}
