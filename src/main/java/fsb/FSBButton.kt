/*
 * Builds the design system's buttons in Compose. The per-type helpers fix a variant and call
 * typedButton, which turns a FieldState into a ButtonState and passes it to FSBButton. FSBButton
 * then picks the Material 3 button and fills it with a spinner or with the icon and text. Because
 * of this path, the loading and disabled rules live only in FSBButton, and the wrappers just pick
 * a type.
 */
package fsb

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The design system's button in the look of its state's type: filled (primary), outlined
 * (secondary), tonal (tertiary), text only (transparent) or floating. While loading it shows a
 * spinner in place of its content and ignores clicks.
 */
@Composable
fun FSBButton(
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: ImageVector? = null,
    buttonState: ButtonState = ButtonState(variant),
) {
    // The button to draw is chosen by buttonState.buttonType, not by variant. The two match only
    // when buttonState keeps its default or comes from typedButton.
    val enabled = buttonState.isEnabled
    // While loading, the button keeps its enabled look, but clicks are dropped here, so onClick
    // cannot run twice during a pending action.
    val click = { if (!buttonState.isLoading) onClick() }
    val content: @Composable () -> Unit = {
        if (buttonState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            // With both an icon and text, the icon comes first. With neither, the button is empty.
            icon?.let { Icon(imageVector = it, contentDescription = null) }
            if (text.isNotEmpty()) Text(text)
        }
    }
    when (buttonState.buttonType) {
        ButtonVariant.PRIMARY -> Button(onClick = click, modifier = modifier, enabled = enabled, shape = FSBButtonShape) { content() }
        ButtonVariant.SECONDARY -> OutlinedButton(onClick = click, modifier = modifier, enabled = enabled, shape = FSBButtonShape) { content() }
        ButtonVariant.TERTIARY -> FilledTonalButton(onClick = click, modifier = modifier, enabled = enabled, shape = FSBButtonShape) { content() }
        ButtonVariant.TRANSPARENT -> TextButton(onClick = click, modifier = modifier, enabled = enabled, shape = FSBButtonShape) { content() }
        // FloatingActionButton takes no enabled flag, so a disabled FAB is enforced only by
        // dropping the click. It does not change its look.
        ButtonVariant.FAB -> FloatingActionButton(onClick = { if (enabled) click() }, modifier = modifier) { content() }
    }
}

/**
 * Shared 8 dp rounded corners for the four non-floating variants. The FAB keeps its own default
 * shape.
 */
private val FSBButtonShape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)

/** A button of the given type in the given field state (enabled, loading or disabled). */
@Composable
fun typedButton(
    variant: ButtonVariant,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    icon: ImageVector? = null,
    state: FieldState = FieldState.Enabled,
) {
    // For example, FieldState.Loading gives isLoading true and isEnabled true, because Loading is
    // not Disabled. Disabled gives false and false, and Enabled gives false and true.
    FSBButton(
        variant,
        onClick,
        modifier,
        text,
        icon,
        ButtonState(variant, isLoading = state == FieldState.Loading, isEnabled = state != FieldState.Disabled),
    )
}

/**
 * Each of these wrappers fixes one ButtonVariant and passes everything else through.
 */
@Composable
fun primaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", icon: ImageVector? = null, state: FieldState = FieldState.Enabled) =
    typedButton(ButtonVariant.PRIMARY, onClick, modifier, text, icon, state)

@Composable
fun secondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", icon: ImageVector? = null, state: FieldState = FieldState.Enabled) =
    typedButton(ButtonVariant.SECONDARY, onClick, modifier, text, icon, state)

@Composable
fun tertiaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", icon: ImageVector? = null, state: FieldState = FieldState.Enabled) =
    typedButton(ButtonVariant.TERTIARY, onClick, modifier, text, icon, state)

@Composable
fun transparentButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String = "", icon: ImageVector? = null, state: FieldState = FieldState.Enabled) =
    typedButton(ButtonVariant.TRANSPARENT, onClick, modifier, text, icon, state)

/**
 * Passes no text, icon or state, so the floating button is always in the Enabled field state.
 */
@Composable
fun floatingActionButton(onClick: () -> Unit, modifier: Modifier = Modifier) =
    typedButton(ButtonVariant.FAB, onClick, modifier)

/** An icon-only button. */
@Composable
fun FSBIconButton(onClick: () -> Unit, icon: ImageVector, modifier: Modifier = Modifier) {
    // The icon has no content description, and clicks go straight to onClick, with no loading or
    // enabled handling.
    IconButton(onClick = onClick, modifier = modifier) { Icon(imageVector = icon, contentDescription = null) }
}
