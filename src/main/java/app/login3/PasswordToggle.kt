package app.login3

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.resources.TextIds

/** The password field's show/hide switch: each press flips whether the password shows. */
@Composable
internal fun passwordToggle(visibility: MutableState<Boolean>) =
    TextButton(onClick = { visibility.value = !visibility.value }) {
        Text(stringResource(if (visibility.value) TextIds.hidePassword else TextIds.showPassword))
    }
