/*
 * Renders a DialogConfig as a Material 3 alert dialog, or renders nothing when it is not visible.
 * Title and message come from string resources when their ids are set, and otherwise from the
 * plain strings. A button appears only when it is configured, and each is a tertiary button that
 * calls its own onClick. The isCentered flag decides whether the icon sits in the dialog's icon
 * slot or leads the title row, and whether the text is centered or start-aligned. A dismiss
 * request outside the buttons goes through invokeDismiss to the optional onDismiss callback.
 */
package app.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.color.fsbColors
import app.typography.fsbTypography
import dialog.DialogConfig
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBText
import fsb.fsbButtonWithState

@Composable
fun PopUp(popUpConfiguration: DialogConfig) {
    // Returning before any composable call means nothing is composed while hidden, so the dialog
    // leaves composition as soon as isVisible turns false.
    if (!popUpConfiguration.isVisible) return

    // When centered, the icon goes into the dialog's icon slot instead of the title row
    val icon: (@Composable () -> Unit)? =
        if (popUpConfiguration.isCentered) {
            {
                // When the dialog is centered but has no icon configured, the slot lambda is still
                // passed and simply composes nothing.
                popUpConfiguration.icon?.let { iconConfig ->
                    Icon(
                        imageVector = ImageVector.vectorResource(iconConfig.resId),
                        contentDescription = null
                    )
                }
            }
        } else null
    // A resource id takes priority over the plain string; if both are null, the title row holds
    // only the icon, if there is one.
    val title = popUpConfiguration.titleRes?.let { stringResource(it) } ?: popUpConfiguration.title
    val message = popUpConfiguration.messageRes?.let { stringResource(it) } ?: popUpConfiguration.message

    val containerColor = MaterialTheme.fsbColors.surface.container
    // Test tags on the root, both buttons, the title row and the text let UI tests find each part.
    AlertDialog(
        modifier = Modifier.testTag("popup_root"),
        onDismissRequest = { invokeDismiss(popUpConfiguration) },
        confirmButton = {
            if (popUpConfiguration.confirmButton != null) {
                // A click calls only the button's own onClick and never changes visibility here,
                // so the caller must update the config to close the dialog.
                fsbButtonWithState(
                    buttonState = ButtonState(variant = ButtonVariant.TERTIARY),
                    onClick = { popUpConfiguration.confirmButton.onClick() },
                    modifier = Modifier.testTag("popup_confirm_button"),
                    text = stringResource(popUpConfiguration.confirmButton.textRes)
                )
            }
        },
        dismissButton = {
            if (popUpConfiguration.dismissButton != null) {
                fsbButtonWithState(
                    buttonState = ButtonState(variant = ButtonVariant.TERTIARY),
                    onClick = { popUpConfiguration.dismissButton.onClick() },
                    modifier = Modifier.testTag("popup_dismiss_button"),
                    text = stringResource(popUpConfiguration.dismissButton.textRes)
                )
            }
        },
        icon = icon,
        title = {
            Row(
                horizontalArrangement = if (popUpConfiguration.isCentered)
                    Arrangement.Center else Arrangement.Start,
                modifier = Modifier.fillMaxWidth().testTag("popup_title"),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (!popUpConfiguration.isCentered) {
                    // The Spacer sits inside this let, so the 8 dp gap before the title appears
                    // only when an icon exists.
                    popUpConfiguration.icon?.let { iconConfig ->
                        Icon(
                            imageVector = ImageVector.vectorResource(iconConfig.resId),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
                title?.let {
                    FSBText(
                        text = it,
                        fsbStyle = MaterialTheme.fsbTypography.title,
                        textAlign = if (popUpConfiguration.isCentered)
                            TextAlign.Center else TextAlign.Start
                    )
                }
            }
        },
        text = {
            message?.let {
                // Vertical scrolling lets the user read a message that is taller than the space
                // the dialog gives its text.
                FSBText(
                    text = it,
                    fsbStyle = MaterialTheme.fsbTypography.body,
                    modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).testTag("popup_text"),
                    textAlign = if (popUpConfiguration.isCentered)
                        TextAlign.Center else TextAlign.Start
                )
            }
        },
        containerColor = containerColor
    )
}

/**
 * This is called from AlertDialog's onDismissRequest, such as a back press or a tap outside; a
 * null onDismiss makes it do nothing, so the dialog stays visible.
 */
private fun invokeDismiss(popUpConfiguration: DialogConfig) {
    popUpConfiguration.onDismiss?.invoke()
}
