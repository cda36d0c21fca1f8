/*
 * Debug screen that lists one primary button per DialogConfig in the sequence, with section
 * headings before items 0 and 8. Clicking a button flips that item's flag in showDialogState and
 * records the item in itemSelected. Each item whose flag is set composes a ShowPopUp from its
 * config. Its action, switch and visibility callbacks clear the flag of the last clicked item.
 */
package presentation.debug

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import dialog.DialogConfig
import fsb.ButtonState
import fsb.ButtonVariant
import fsb.FSBButton
import fsb.FSBText
import popup.ShowPopUp
import app.action.DemoColors
import app.action.StringResources
import typography.displaySmallRegular

@Composable
fun LazyColumnDemo(dialogSequence: Sequence<DialogConfig>) {
    // Holds one Boolean per config, all false at start; as observable state, setting an entry
    // recomposes the item that reads it.
    val showDialogState = remember { mutableStateListOf(*Array(dialogSequence.toList().size) { false }) }
    // Index of the item whose button was clicked last
    var itemSelected by remember { mutableIntStateOf(-2) }
    // Button titles are chosen by item position; entries 8 to 15 repeat entries 0 to 7 in the same
    // order.
    val titleStrings = remember {
        mutableStateListOf(
            StringResources.include_vil_subtitle_2_bt_top_margin,
            StringResources.include_ftm_snack_bar_bt_trailing,
            StringResources.include_ftm_subtitle_2_bt_top_margin,
            StringResources.include_ftm_subtitle_2_portion,
            StringResources.include_lls_subtitle_2_bt_top_margin,
            StringResources.include_lls_top_button,
            StringResources.include_vil_subtitle_2_cook_mode,
            StringResources.include_vil_subtitle_2_my_collection,
            StringResources.include_vil_subtitle_2_bt_top_margin,
            StringResources.include_ftm_snack_bar_bt_trailing,
            StringResources.include_ftm_subtitle_2_bt_top_margin,
            StringResources.include_ftm_subtitle_2_portion,
            StringResources.include_lls_subtitle_2_bt_top_margin,
            StringResources.include_lls_top_button,
            StringResources.include_vil_subtitle_2_cook_mode,
            StringResources.include_vil_subtitle_2_my_collection
        )
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The sequence is converted to a new list at every use, so it is iterated again each time.
        items(dialogSequence.toList().size) { index ->
            val showDialog = showDialogState[index]

            // The heading before item 0 opens the first section and the one before item 8 opens
            // the second, matching the repeated titles.
            if (index == 0) {
                FSBText(modifier = Modifier, text = stringResource(StringResources.include_ftm_title_bt_top_margin), style = displaySmallRegular)
            }
            if (index == 8) {
                FSBText(modifier = Modifier, text = stringResource(StringResources.include_ftm_subtitle_1_bt_top_margin), style = displaySmallRegular)
            }

            // A click toggles this item's flag from the value read in this composition and marks
            // the item as last selected, so the popup callbacks act on it.
            FSBButton(
                buttonState = ButtonState(buttonType = ButtonVariant.PRIMARY),
                onClick = {
                    showDialogState[index] = !showDialog
                    itemSelected = index
                },
                modifier = Modifier.padding(16.dp),
                text = stringResource(titleStrings[index]),
                icon = ImageVector.vectorResource(DemoColors.ForensicDemoButtonPrimaryBgHover)
            )

            if (showDialogState[index]) {
                // Visibility follows the last clicked item, not this one. With item 3 open and
                // item 5 then clicked, both flags are true and item 3's popup takes item 5's flag.
                // The initial -2 is never read, since no flag is true before a click.
                val popUpIsVisible = showDialogState[itemSelected]

                // Content comes from this item's config, but the primary action, switch change and
                // visibility change all clear the flag at itemSelected.
                ShowPopUp(
                    DialogConfig(
                        isVisible = popUpIsVisible,
                        icon = dialogSequence.toList()[index].icon,
                        primaryAction = dialogSequence.toList()[index].primaryAction?.withOnClick { showDialogState[itemSelected] = false },
                        switchItem = dialogSequence.toList()[index].switchItem?.withOnCheckedChange { showDialogState[itemSelected] = false },
                        title = dialogSequence.toList()[index].title,
                        titleRes = dialogSequence.toList()[index].titleRes,
                        subtitle = dialogSequence.toList()[index].subtitle,
                        subtitleRes = dialogSequence.toList()[index].subtitleRes,
                        isCancelable = dialogSequence.toList()[index].isCancelable,
                        onVisiblityChanged = { showDialogState[itemSelected] = false }
                    )
                )
            }
        }
    }
}
