package miterel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A banner row: its visual, and its text unless that is hidden.
 */
@Composable
fun miteRel(isErrorTextHidden: Boolean, visual: String, text: String) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = visual)
        if (!isErrorTextHidden) Text(text = text)
    }
}
