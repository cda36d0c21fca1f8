/*
 * Draws a modal bottom sheet for entering a grocery item name, driven by a BottomSheetUiState and
 * a Material3 SheetState. The caller's SheetState controls visibility: the sheet is composed only
 * while isVisible is true. The content is a header row with a close button and a centred title,
 * followed by a text field with an action button. Each user event goes back through the callbacks
 * in the state object, and the composable itself keeps only a remembered FocusRequester.
 */
package zallevo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.garrorio.uicomponents.android.Dimens
import com.garrorio.uicomponents.android.Drawables
import fsb.FSBOutlinedTextFieldWithAction
import fsb.FSBText
import theme.appColors
import typography.appTypography

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental Material3 APIs.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ZalleVo(
    bottomSheetUIState: BottomSheetUiState,
    sheetState: SheetState,
    modifier: Modifier = Modifier
) {
    // Remembered so the same FocusRequester survives recomposition and stays attached to the same
    // text field.
    val focusRequester = remember { FocusRequester() }

    // While the sheet state is hidden, nothing is composed. The caller has to make the state
    // visible before the sheet appears.
    if (sheetState.isVisible) {
        // A dismiss request, such as a tap outside or a swipe down, calls the same onCloseClick as
        // the close button, so both exits share one handler.
        ModalBottomSheet(
            onDismissRequest = bottomSheetUIState.onCloseClick,
            modifier = modifier
                .statusBarsPadding()
                .wrapContentHeight()
                .fillMaxWidth(),
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = dimensionResource(Dimens.sheetCornerRadius),
                topEnd = dimensionResource(Dimens.sheetCornerRadius)
            ),
            containerColor = MaterialTheme.appColors.surface.bottomSheet,
            tonalElevation = 0.dp,
            dragHandle = null
        ) {
            // The top and sides use sheetContentPadding, while the bottom reuses the corner radius
            // dimension.
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(Dimens.sheetContentPadding))
                    .padding(
                        top = dimensionResource(Dimens.sheetContentPadding),
                        bottom = dimensionResource(Dimens.sheetCornerRadius)
                    )
            ) {
                // The Box stacks the close button at its start and the title aligned to the
                // centre. This keeps the title centred on the full width regardless of the button.
                Box(modifier = Modifier.fillMaxWidth()) {
                    IconButton(
                        onClick = { bottomSheetUIState.onCloseClick() },
                        modifier = Modifier.size(dimensionResource(Dimens.closeButtonSize))
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                    FSBText(
                        modifier = Modifier.align(Alignment.Center),
                        text = bottomSheetUIState.header,
                        style = MaterialTheme.appTypography.bodyLargeTitle,
                        color = MaterialTheme.appColors.text.primary
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(Dimens.sheetContentPadding)))
                // The field shows groceryItemName from the state and reports edits through
                // onGroceryItemNameChanged. buttonState is passed as the button text, and the
                // clear icon triggers onResetGroceryItemNameClicked.
                FSBOutlinedTextFieldWithAction(
                    value = bottomSheetUIState.groceryItemName,
                    isEnabled = bottomSheetUIState.isTextFieldEnabled,
                    onValueChange = bottomSheetUIState.onGroceryItemNameChanged,
                    placeholder = bottomSheetUIState.placeHolderText,
                    buttonText = bottomSheetUIState.buttonState,
                    trailingIcon = Drawables.clear,
                    onAddButtonClicked = bottomSheetUIState.onAddAdditionalItemClicked,
                    onTrailingIconClicked = bottomSheetUIState.onResetGroceryItemNameClicked,
                    focusRequester = focusRequester
                )
            }
        }
    }
}
