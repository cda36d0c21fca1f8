/*
 * Shows a full-screen warning error state inside a Scaffold, centered and vertically scrollable,
 * and wires the supplied callback as that state's action; whether the retry button text is set
 * depends on `notSupported`.
 */
package app.forceupdate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.R
import fsb.ButtonVariant
import miterel.ErrorState
import app.ui.state.miteRelUi

/**
 * The Box takes the Scaffold's inner padding and consumes those insets, so nested content does not
 * apply them again.
 */
@Composable
private fun drawContent(notSupported: Boolean, onContactSupport: () -> Unit) =
    Scaffold(
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .consumeWindowInsets(padding)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                // When `notSupported` is true, `buttonText` is null, so no try-again label is
                // supplied; otherwise `onContactSupport` is the action for that button.
                miteRelUi(
                    ErrorState(
                        image = R.drawable.img_common_warning,
                        title = R.string.generic_title_text,
                        message = R.string.generic_message_text,
                        buttonText = if (notSupported) null else R.string.try_again_button_text,
                    ),
                    buttonVariant = ButtonVariant.PRIMARY,
                    onAction = onContactSupport,
                )
            }
        },
    )

@Composable
fun ForceUpdateScreen(notSupported: Boolean, onContactSupport: () -> Unit) {
    // Passes both arguments through unchanged.
    drawContent(notSupported, onContactSupport)
}
