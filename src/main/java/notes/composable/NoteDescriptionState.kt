package notes.composable

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The notes editor's state: the text being written, seeded with the note's text, and whether a
 * save is running (while it runs, the sheet cannot be dismissed).
 */
class NoteDescriptionState(descriptionText: String?) : ViewModel() {
    private val mutableText: MutableState<String?> = mutableStateOf(descriptionText)
    private val mutableVisibility = MutableStateFlow(false)

    val text: State<String?> get() = mutableText

    var textValue: String?
        get() = mutableText.value
        @JvmName("assignTextValue") set(value) {
            mutableText.value = value
        }

    val visibilityFlow: StateFlow<Boolean> get() = mutableVisibility

    fun setTextValue(value: String) {
        mutableText.value = value
    }

    fun setVisibility(visible: Boolean) {
        mutableVisibility.value = visible
    }
}
