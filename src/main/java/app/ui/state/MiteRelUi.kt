/*
 * Lays out an error state as a centred column in a fixed order: image, title, message, then
 * button. Each part is read from the state as a resource id and resolved here to a painter or
 * string.
 */
package app.ui.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fsb.ButtonVariant
import miterel.ErrorState

/**
 * An error state in Compose: its image, title and message, and a button (in the given variant)
 * that runs onAction, each only where the state gives it.
 */
@Composable
fun miteRelUi(state: ErrorState, buttonVariant: ButtonVariant = ButtonVariant.PRIMARY, onAction: () -> Unit) {
    // spacedBy puts 16 dp only between children that are drawn, so an absent part leaves no empty
    // gap; the 24 dp padding surrounds the whole column.
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null content description the image carries no accessibility label; the title and
        // message carry the meaning.
        state.image?.let { Image(painter = painterResource(id = it), contentDescription = null) }
        state.title?.let { Text(text = stringResource(id = it), textAlign = TextAlign.Center) }
        state.message?.let { Text(text = stringResource(id = it), textAlign = TextAlign.Center) }
        state.buttonText?.let {
            // Only PRIMARY gets a filled Button; every other variant falls to the OutlinedButton,
            // with the same label and handler.
            if (buttonVariant == ButtonVariant.PRIMARY) {
                Button(onClick = onAction) { Text(text = stringResource(id = it)) }
            } else {
                OutlinedButton(onClick = onAction) { Text(text = stringResource(id = it)) }
            }
        }
    }
}
