/*
 * Wraps Material 3's OutlinedTextField with fixed defaults: it is always single-line, the label is
 * always shown as Text, and supporting text appears only when a string is given. The caller owns
 * value and must feed each edit back through onValueChange, because the field shows only what
 * value holds.
 */
package designsystem

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The design system's text field: an outlined field with its label, trailing icon and supporting text. */
@Composable
fun AppTextField(
    value: String,
    label: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    trailingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    supportingText: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        label = { Text(label) },
        trailingIcon = trailingIcon,
        supportingText = supportingText?.let { { Text(it) } },
        keyboardActions = keyboardActions,
        singleLine = true,
    )
}
