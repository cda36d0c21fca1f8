package designsystem

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

enum class ButtonType { PRIMARY, SECONDARY }

enum class ButtonState {
    ENABLED,
    DISABLED;

    companion object {
        fun fromEnabled(enabled: Boolean): ButtonState = if (enabled) ENABLED else DISABLED
    }
}

/** The design system's button: a filled button for PRIMARY, an outlined one otherwise. */
@Composable
fun AppButton(
    type: ButtonType,
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val enabled = state == ButtonState.ENABLED
    if (type == ButtonType.PRIMARY) {
        Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    } else {
        OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    }
}
