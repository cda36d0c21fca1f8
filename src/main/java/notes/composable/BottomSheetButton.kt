/*
 * Shows a recipe's note control. With no note id it shows an add button, and otherwise it shows a
 * delete button above an edit button. Three saveable flags decide what appears: one opens
 * NotesBottomSheet for writing the note, one opens a delete confirmation popup, and one turns the
 * delete button into a progress icon. The confirm action in DeleteDialog runs in a coroutine: it
 * closes the popup, raises the loading flag around onDeleteButtonClick, then clears that flag and
 * the view model's text.
 */
package notes.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import popup.ShowPopUp
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBButton
import dialog.ActionConfig
import dialog.DialogConfig
import dialog.ItemSwitch
import resources.AppIcons
import resources.TextResources
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch
import theme.FSBTheme as AppTheme

@Composable
fun BottomSheetButton(
    onSaveButtonClick: suspend (String) -> Boolean,
    onDeleteButtonClick: suspend (String) -> Unit,
    recipeId: String,
    noteId: String?,
    modifier: Modifier = Modifier
) {
    // Kept by rememberSaveable so an open sheet stays open after a configuration change; it is
    // true while NotesBottomSheet is shown.
    val isDialogShown: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(false)
    }
    // Used as the loading flag: true while the delete coroutine is waiting on onDeleteButtonClick,
    // which makes LoadingIconButton show progress and ignore taps.
    val isDeleteConfirmed: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(false)
    }
    // This flag shows the delete confirmation popup, not an editor.
    val isEditing: MutableState<Boolean> = rememberSaveable {
        mutableStateOf(false)
    }

    AppTheme {
        Box (
            modifier = Modifier.testTag("notesContainer"),
            contentAlignment = Alignment.Center
        )
        {
            // Null and empty ids both count as no note, so an empty id still gets the add button.
            if (noteId.isNullOrEmpty())
            {
                FSBButton(
                    buttonState = ButtonState(ButtonVariant.SECONDARY),
                    onClick = { isDialogShown.value = true },
                    modifier = modifier.fillMaxWidth().wrapContentHeight(),
                    text = stringResource(TextResources.addNote),
                    icon = ImageVector.vectorResource(AppIcons.addNote)
                )
            }
            else
            {
                Column(
                    modifier = modifier.padding(start = 20.dp, end = 20.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment= Alignment.CenterHorizontally
                )
                {
                    // Tapping the delete icon only opens the confirmation popup; the deletion
                    // starts from DeleteDialog's confirm action.
                    LoadingIconButton(
                        isDeleteConfirmed.value,
                        { isEditing.value = true }
                    )
                    IconButton(
                        onClick = { isDialogShown.value = true },
                        modifier = Modifier.testTag("editNotesIconButton")
                    )
                    {
                        Icon(
                            painter = painterResource(AppIcons.editNotes),
                            contentDescription = stringResource(TextResources.editNotesButton),
                            tint = MainRedColor,
                        )
                    }
                }
            }

            // The sheet reports visibility through the lambda, so closing it resets this flag and
            // removes the sheet from composition.
            if (isDialogShown.value)
            {
                NotesBottomSheet(
                    { isDialogShown.value = it },
                    noteId,
                    onSaveButtonClick
                )
            }

            // DeleteDialog gets setters rather than the states, so it can both close itself and
            // drive the loading flag shown by LoadingIconButton.
            if (isEditing.value)
            {
                DeleteDialog(
                    noteId,
                    { isEditing.value = it },
                    { isDeleteConfirmed.value = it },
                    onDeleteButtonClick,
                    recipeId
                )
            }
        }
    }
}

@Composable
private fun LoadingIconButton(
    isLoading: Boolean,
    onClick: () -> Unit
)
{
    IconButton(
        onClick = { if (!isLoading) {
            onClick()
                } },
        modifier = Modifier.testTag("clearNotesIconButton")
    )
    {
        // The two AnimatedVisibility blocks use opposite conditions, so the progress and delete
        // icons swap with an animation and only one stays visible.
        AnimatedVisibility(isLoading)
        {
            Icon(
                painter = painterResource(AppIcons.progressAnimation),
                contentDescription = stringResource(TextResources.clearNotesButton),
                tint = MainRedColor
            )
        }
        AnimatedVisibility(!isLoading)
        {
            Icon(
                painter = painterResource(AppIcons.deleteAnimation),
                contentDescription = stringResource(TextResources.clearNotesButton),
                tint = MainRedColor,
            )
        }
    }
}

@Composable
private fun DeleteDialog(
    noteId: String?,
    onIsEditingChanged: suspend (Boolean) -> Unit,
    onIsDeleteConfirmedChanged: suspend (Boolean) -> Unit,
    onDeleteButtonClick: suspend (String) -> Unit,
    recipeId: String,
    noteDescriptionState: NoteDescriptionState = koinViewModel
    {
        // Koin receives the note id as the parameter for building NoteDescriptionState.
        parametersOf(noteId)
    }
)
{
    // The popup actions are plain lambdas, so this scope is needed to call the suspend callbacks.
    val scope = rememberCoroutineScope()
    ShowPopUp (
        DialogConfig(
            isContentClickable = true,
            executeAction = ActionConfig(TextResources.deleteNoteConfirm)
            {
                // Closes the dialog and shows the loading state while the note is deleted
                scope.launch {
                    onIsEditingChanged(false)
                    onIsDeleteConfirmedChanged(true)

                    onDeleteButtonClick(recipeId)

                    onIsDeleteConfirmedChanged(false)
                    // These two steps run only after onDeleteButtonClick returns, so the spinner
                    // lasts for the whole delete call.
                    noteDescriptionState.textValue = null
                }
            },
            dismissAction = ItemSwitch(TextResources.cancel)
            {
                // Cancel and an outside dismissal only clear the popup flag; neither touches the
                // note or the loading state.
                scope.launch {
                    onIsEditingChanged(false)
                }
            },
            descriptionTextId = TextResources.deleteNoteDescription,
            dismissTextId = TextResources.deleteNoteDismiss,
            onDismissRequest = { scope.launch { onIsEditingChanged(false) } }
    )
    )
}
