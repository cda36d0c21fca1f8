/*
 * Renders the recipe tips section in Compose as a titled bulleted list of hint texts, with an
 * optional editable notes block. TipsPresentation builds the notes block from the view model's
 * notes and the save and delete callbacks, then passes it to TipsFrame as a slot. TipsFrame places
 * that slot inside the section on tablets or below it otherwise, and shows it only when
 * canEditNotes allows.
 */
package app.tips

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.quavetor.isTablet
import resources.DimensionResources
import resources.TextResources
import notes.composable.NotesPresentation
import recipe.presentation.RecipeDetailSection
import recipe.presentation.CollectionRepository as RecipeSectionPlacement
import recipe.presentation.TipsAndNotesViewModel
import recipe.presentation.unorderedList

@Composable
fun TipsPresentation(
    tipsAndNotesViewModel: TipsAndNotesViewModel,
    onItemClick: ((String) -> Unit)?,
    onSaveButtonClick: suspend (String) -> Boolean,
    onDeleteButtonClick: suspend (String) -> Any?,
    recipeId: String
) {
    // The notes block is handed over unevaluated, so TipsFrame can emit it in whichever of its two
    // spots matches the device.
    TipsFrame(
        tipsAndNotesViewModel = tipsAndNotesViewModel,
        onItemClick = onItemClick,
        content = {
            NotesPresentation(
                onSaveButtonClick = onSaveButtonClick,
                onDeleteButtonClick = onDeleteButtonClick,
                notesText = tipsAndNotesViewModel.getNotesText(LocalContext.current),
                recipeId = recipeId,
                notes = tipsAndNotesViewModel.notes
            )
        }
    )
}

@Composable
private fun TipsFrame(
    tipsAndNotesViewModel: TipsAndNotesViewModel,
    onItemClick: ((String) -> Unit)?,
    content: @Composable () -> Unit,
) {
    Column {
        // The divider is drawn only when notes cannot be edited, so it is dropped whenever a notes
        // block may follow.
        RecipeDetailSection(
            testTag = "tipsSection",
            columnPadding = RecipeSectionPlacement.TABLET_RIGHT,
            showDivider = !tipsAndNotesViewModel.canEditNotes()
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(DimensionResources.sectionSpacing))) {
                val title = stringResource(TextResources.tipsTitle)
                // A hint with null content becomes an empty string, so the list keeps one entry
                // per hint.
                unorderedList(
                    title = title,
                    items = tipsAndNotesViewModel.hintsViewModel.map { it.content ?: "" },
                    modifier = Modifier.testTag("tipsLabel"),
                    onLinkClick = onItemClick
                )
                // Editable notes are shown inside the section on tablets and below it otherwise
                if (isTablet() && tipsAndNotesViewModel.canEditNotes()) content()
            }
        }
        if (!isTablet() && tipsAndNotesViewModel.canEditNotes()) content()
    }
}
