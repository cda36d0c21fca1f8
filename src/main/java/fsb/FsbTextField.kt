package fsb

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation

/** The design system's one-line text field: a placeholder while empty, an optional label before the text. */
@Composable
fun FsbTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    label: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = placeholder?.let { { Text(it) } },
    leadingIcon = label,
    trailingIcon = trailingIcon,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    visualTransformation = visualTransformation,
    singleLine = true,
)

/**
 * The field with a label above the text, at most [maxLength] characters, a counter of them under
 * it ([counterMaxRes], formatted with the length and the most) and an error state with its text.
 */
@Composable
fun FsbTextField(
    value: String,
    label: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    counterMaxRes: Int? = null,
    maxLength: Int? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    isError: Boolean = false,
    supportingText: String? = null,
) = OutlinedTextField(
    value = value,
    onValueChange = { if (maxLength == null || it.length <= maxLength) onChange(it) },
    modifier = modifier,
    label = { Text(label) },
    isError = isError,
    supportingText = (supportingText ?: counterMaxRes?.let { stringResource(it, value.length, maxLength ?: 0) })?.let { { Text(it) } },
    keyboardActions = keyboardActions,
    singleLine = true,
)
