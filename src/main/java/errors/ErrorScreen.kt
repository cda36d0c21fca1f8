package errors

import androidx.compose.runtime.Composable
import app.ui.state.miteRelUi
import miterel.ErrorState

/** A full-screen error state whose button retries. */
@Composable
fun ErrorScreen(state: ErrorState, onRetry: () -> Unit) {
    miteRelUi(state, onAction = onRetry)
}
