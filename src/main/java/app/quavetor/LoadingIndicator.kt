package app.quavetor

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

/** The spinner that a Compose screen shows while its content loads. */
@Composable
fun loadingIndicator() {
    CircularProgressIndicator()
}
