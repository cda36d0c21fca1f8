package notes.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import fsb.FSBText
import theme.appColors
import typography.appTypography

/**
 * The recipe's note (or the placeholder text when there is none) above the button that adds,
 * edits or deletes it.
 */
@Composable
fun NotesPresentation(
    onSaveButtonClick: suspend (String) -> Boolean,
    onDeleteButtonClick: suspend (String) -> Any?,
    notesText: String,
    recipeId: String,
    notes: String?,
) {
    Column(verticalArrangement = Arrangement.Top) {
        FSBText(
            text = notesText,
            modifier = Modifier.testTag("notesText"),
            style = MaterialTheme.appTypography.body,
            color = MaterialTheme.appColors.text.primary,
        )
        BottomSheetButton(
            onSaveButtonClick = onSaveButtonClick,
            onDeleteButtonClick = { onDeleteButtonClick(it) },
            recipeId = recipeId,
            noteId = notes,
        )
    }
}

/** The red of the note's edit and delete icons. */
internal val MainRedColor = androidx.compose.ui.graphics.Color(0xFFD32F2F)
