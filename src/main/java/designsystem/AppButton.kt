package designsystem

import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

enum class ButtonType { PRIMARY, SECONDARY, FAB }

enum class ButtonState {
    ENABLED,
    DISABLED;

    companion object {
        fun fromEnabled(enabled: Boolean): ButtonState = if (enabled) ENABLED else DISABLED
    }
}

/** How a button looks: its type. */
class ButtonStyle(val type: ButtonType)

/**
 * The design system's button: a floating action button for FAB, a filled button for PRIMARY, an
 * outlined one otherwise. It shows the icon (when given) and the text, or only the icon when
 * isIconOnly is set.
 */
@Composable
fun AppButton(
    type: ButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    state: ButtonState = ButtonState.ENABLED,
    isIconOnly: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
) {
    val enabled = state == ButtonState.ENABLED
    val content: @Composable () -> Unit = {
        icon?.invoke()
        if (!isIconOnly && text != null) Text(text)
    }
    when (type) {
        ButtonType.FAB -> FloatingActionButton(onClick = { if (enabled) onClick() }, modifier = modifier) { content() }
        ButtonType.PRIMARY -> Button(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
        ButtonType.SECONDARY -> OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
    }
}

@Composable
fun AppButton(style: ButtonStyle, onClick: () -> Unit, modifier: Modifier = Modifier, text: String? = null) {
    AppButton(style.type, onClick, modifier, text)
}
