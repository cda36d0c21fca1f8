/*
 * Lays out an outlined text field and an action button in one row. The caller owns the text, the
 * enabled flag, the button status and the focus requester. This composable only reports edits,
 * icon clicks and the button click with the current text.
 */
package fsb

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R

/**
 * A text field with a trailing icon and an action button beside it: the button is enabled only
 * while [buttonText] is Enabled, shows the status as its label and hands the field's value on.
 */
@Composable
fun FSBOutlinedTextFieldWithAction(
    value: String,
    isEnabled: Boolean,
    onValueChange: (String) -> Unit,
    placeholder: String?,
    buttonText: ButtonStatus,
    trailingIcon: Int,
    onAddButtonClicked: (String) -> Unit,
    onTrailingIconClicked: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the field the row's width that the button leaves. The focus requester
        // lets the caller move focus into the field.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = isEnabled,
            placeholder = placeholder?.let { { Text(it) } },
            trailingIcon = {
                IconButton(onClick = onTrailingIconClicked) {
                    // trailingIcon is a drawable resource id, loaded through painterResource.
                    Icon(painter = painterResource(trailingIcon), contentDescription = null)
                }
            },
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
        )
        // The click hands on the value from this composition. Any status other than Enabled, such
        // as Loading or Success, disables the button.
        Button(onClick = { onAddButtonClicked(value) }, enabled = buttonText == ButtonStatus.Enabled) {
            // Loading and Success have their own labels. Enabled and every other status show the
            // default action text.
            Text(
                stringResource(
                    when (buttonText) {
                        ButtonStatus.Loading -> R.string.text_field_action_loading
                        ButtonStatus.Success -> R.string.text_field_action_success
                        else -> R.string.text_field_action
                    },
                ),
            )
        }
    }
}
