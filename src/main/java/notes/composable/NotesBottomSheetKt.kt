/*
 * Shows a modal bottom sheet for editing a note of up to 1000 characters, with a title row, a
 * close icon, a text field that takes focus on entry, a save button and a character counter. Edits
 * flow from NotesTextBox through BottomSheetContent's change handler into a NoteDescriptionState
 * that Koin resolves with the label as its parameter. The counter and the text sent on save are
 * read back from that state's text. Saving raises the state's visibility flag, runs the suspend
 * save callback, then lowers the flag. While the flag is raised, the close icon, back press,
 * dismiss requests and sheet drags all leave the sheet open; otherwise it closes by calling the
 * caller's callback with false.
 */
package notes.composable

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import localization.R
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.painterResource
import dimensions.Spacing
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBButton
import fsb.FSBText as AppText
import resources.AppIcons
import resources.TextResources
import theme.appColors
import typography.appTypography
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Builds the sheet body: a header with a close icon, the note field, an animated save button, and
 * a footer with info text and a counter. hasText and buttonState are remembered, so hasText starts
 * from whether the stored text was non-empty and afterwards follows each edit.
 */
@Suppress("LambdaParameterEventTrailing")
@Composable
private fun BottomSheetContent(
    onDismiss: (Boolean) -> Unit,
    onSaveButtonClick: suspend (String) -> Boolean,
    label: String?,
    noteState: NoteDescriptionState = koinViewModel { parametersOf(label) }
) {
    // Coroutines launched here are cancelled when this content leaves composition.
    val scope: CoroutineScope = rememberCoroutineScope()
    // This is read during composition, so the field's initial value, the counter and the text
    // handed to save all come from the state's current text.
    val labelValue = noteState.text.value
    // Seeds the save button's enabled flag, so a null or empty stored text starts the button
    // disabled.
    val hasText = remember { mutableStateOf(labelValue.isNullOrEmpty().not()) }
    // Only the variant and the loading flag live here; the enabled flag is layered on at render
    // time from hasText.
    val buttonState = remember {
        mutableStateOf(
            ButtonState(
                ButtonVariant.PRIMARY
            )
        )
    }
    // hasText is taken from the untruncated input, which is non-empty exactly when the truncated
    // text is. The 1000 limit matches the counter's maximum and NotesTextBox's own cut: a
    // 1200-character paste is stored as its first 1000 characters, while a 999-character input
    // passes unchanged.
    fun onNotesChanged(newText: String) {
        hasText.value = newText.isNotEmpty()
        val text: String = if (newText.length >= 1000) {
            newText.take(1000)
        } else {
            newText
        }
        noteState.setTextValue(text)
    }

    // The flag is checked when the coroutine runs; while a save is in progress the tap does
    // nothing.
    fun launchDismiss() {
        scope.launch {
            if (noteState.visibilityFlow.value.not()) {
                onDismiss(false)
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the header and field all the height left after the button and footer
        // column below.
        Column(modifier = Modifier
            .padding(top = Spacing.sheetTop)
            .weight(1f)) {
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.horizontal),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // As the only weighted child of the row, the title takes the remaining width,
                // which pushes the close icon to the end.
                Column(modifier = Modifier.weight(2f)) {
                    AppText(
                        modifier = Modifier.testTag("notesBottomSheetTitle"),
                        text = stringResource(R.string.notes_title),
                        style = MaterialTheme.appTypography.headline,
                        color = MaterialTheme.appColors.text.primary
                    )
                }
                IconButton(
                    modifier = Modifier.testTag("notesSheetCloseIcon"),
                    onClick = {
                        launchDismiss()
                    }) { Icon(painter = painterResource(AppIcons.close), contentDescription = null) }
            }
            // labelValue only seeds the field; later edits flow out through onNotesChanged.
            NotesTextBox(
                label = labelValue,
                onValueChange = { value ->
                    onNotesChanged(value)
                })
        }
        Column {
            // Animates whenever buttonState is replaced, which happens when loading toggles.
            AnimatedContent(
                targetState = buttonState.value,
                transitionSpec = {
                    notesContentTransform()
                },
                label = ""
            ) { state ->
                val uiState = state.copy(
                    isEnabled = hasText.value
                )
                // The flag is raised before the coroutine starts, so the close guards block at
                // once, and the button switches to loading.
                FSBButton(
                    onClick = {
                        noteState.setVisibility(true)
                        buttonState.value = state.copy(
                            isLoading = true
                        )
                        scope.launch {
                            // Sends the stored text, or "" when it is null; the Boolean result
                            // decides whether the sheet closes.
                            val result = onSaveButtonClick.invoke(labelValue ?: "")
                            // Loading is cleared and the flag lowered on both outcomes. On false,
                            // the sheet stays open with the text as it was.
                            buttonState.value = state.copy(
                                isLoading = false
                            )
                            noteState.setVisibility(false)
                            if (result) onDismiss(false)
                        }
                    },
                    modifier = Modifier
                        .padding(top = Spacing.vertical)
                        .padding(horizontal = Spacing.horizontal)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    text = stringResource(R.string.notes_save),
                    buttonState = uiState
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom,
            ) {
                Column(modifier = Modifier.weight(2f)) {
                    AppText(
                        text = stringResource(R.string.notes_info),
                        style = MaterialTheme.appTypography.caption,
                        color = MaterialTheme.appColors.text.primary
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // Fills the resource's two arguments with the stored length (0 for null) and
                    // the fixed limit, e.g. 42 and 1000.
                    AppText(
                        text = stringResource(
                            R.string.notes_character_count,
                            labelValue?.length ?: 0,
                            1000
                        ),
                        color = MaterialTheme.appColors.text.primary,
                        style = MaterialTheme.appTypography.caption
                    )
                }
            }
        }
    }
}

/**
 * Hosts BottomSheetContent in a full-height ModalBottomSheet that opens fully expanded, and guards
 * each way of closing with the noteState visibility flag. BottomSheetContent resolves its own
 * noteState from Koin with the same label instead of receiving this one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesBottomSheet(
    openBottomSheet: (Boolean) -> Unit,
    label: String?,
    onSaveButtonClick: suspend (label: String) -> Boolean,
    noteState: NoteDescriptionState = koinViewModel {
        parametersOf(
            label
        )
    }
) {

    // Collected as State, so the sheet recomposes when the flag changes, and the back-press
    // property and confirmValueChange see the latest value.
    val isVisible = noteState.visibilityFlow.collectAsState()
    // Reads the flow's value at call time, so a dismiss request during a save is dropped rather
    // than deferred.
    fun dismissBottomSheet() {
        if (noteState.visibilityFlow.value.not()) {
            openBottomSheet.invoke(false)
        }
    }
    val skipPartiallyExpanded = true
    // confirmValueChange returns false while the flag is raised, which refuses swipes and hide
    // transitions until the save ends.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = {
            isVisible.value.not()
        })
    // IME insets padding keeps the sheet's content above the keyboard.
    ModalBottomSheet(
        onDismissRequest = { dismissBottomSheet() },
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.ime)
            .fillMaxHeight(),
        sheetState = bottomSheetState,
        containerColor = MaterialTheme.appColors.surface.bottomSheet,
        tonalElevation = 0.dp,
        properties = ModalBottomSheetDefaults.properties(
            shouldDismissOnBackPress = isVisible.value.not()
        )
    ) {
        BottomSheetContent(
            onDismiss = openBottomSheet,
            onSaveButtonClick = onSaveButtonClick,
            label = label
        )
    }
}

/**
 * Keeps its own TextFieldValue so cursor and selection survive edits, starting with the label's
 * text and the cursor at its end; a label of "abc" places the cursor at 3.
 */
@Composable
private fun NotesTextBox(
    label: String?,
    onValueChange: (String) -> Unit
) {
    val focusRequester = FocusRequester()
    // Remembered without a key, so later changes to label do not reset the field.
    val textField = remember {
        mutableStateOf(
            TextFieldValue(
                text = label ?: "",
                selection = TextRange(label?.length ?: 0)
            )
        )
    }
    val typography = MaterialTheme.appTypography
    var localTextField by textField
    TextField(
        value = localTextField,
        onValueChange = { textFieldValue ->
            onValueChange(textFieldValue.text)
            localTextField = if (textFieldValue.text.length >= 1000) {
                textFieldValue.copy(text = textFieldValue.text.take(1000))
            } else {
                textFieldValue
            }
        },
        modifier = Modifier
            .testTag("notesSheetTextField")
            .fillMaxSize()
            .focusRequester(focusRequester),
        textStyle = typography.bodyStyle,
        placeholder = { AppText(text = stringResource(TextResources.notesPlaceholder), style = MaterialTheme.appTypography.body) },
        colors = TextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.appColors.text.primary,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = MaterialTheme.appColors.background.accent,
            selectionColors = TextSelectionColors(
                MaterialTheme.appColors.background.accent,
                MaterialTheme.appColors.background.accent
            ),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
    // Keyed on Unit, so focus is requested once, when the field enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Transition for the save button: the new content fades in while the old content fades out at the
 * same time.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun notesContentTransform() = fadeIn() togetherWith
        fadeOut()
