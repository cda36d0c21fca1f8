package popup

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dialog.DialogConfig

/** Shows the pop-up the configuration describes. */
@Composable
fun ShowPopUp(config: DialogConfig) {
    AlertDialog(
        modifier = Modifier.testTag("popup_root"),
        onDismissRequest = config.onDismissRequest,
        text = { Text(stringResource(config.descriptionTextId)) },
        confirmButton = {
            TextButton(onClick = config.executeAction.block, modifier = Modifier.testTag("popup_confirm_button")) {
                Text(stringResource(config.executeAction.text))
            }
        },
        dismissButton = {
            TextButton(onClick = config.dismissAction.block, modifier = Modifier.testTag("popup_dismiss_button")) {
                Text(stringResource(config.dismissTextId))
            }
        },
    )
}
