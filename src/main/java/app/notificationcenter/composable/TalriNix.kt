/*
 * Renders each activity in the UI state as a rounded, bordered card in a lazy column, with an
 * optional leading icon, a column of texts and an optional status button. One route, computed per
 * card by getRecipeRoute, controls both actions. While it is null, the card and the status button
 * are disabled and their clicks do nothing. Otherwise the card hands the route to
 * onWelnoNorClicked and the button hands it to onStopMonitoringClicked. Colours and texts come
 * straight from the activity, and a null colour falls back to Color.Unspecified, which keeps the
 * default.
 */
package app.notificationcenter.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.cooking.CookingCenterCommandDetail
import app.talrinix.TalriNixUiState

/**
 * The cooking center's list of the user's device activities, each in its state's colours with its
 * icon and texts. A finished activity on a known device opens its route when tapped, and its
 * status icon stops the device's alert.
 */
@Composable
fun talriNix(
    uiState: TalriNixUiState,
    onWelnoNorClicked: (CookingCenterCommandDetail) -> Unit,
    onStopMonitoringClicked: (CookingCenterCommandDetail) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Keys the cards by id, so Compose keeps each card's state with its activity when the list
        // changes or reorders. Ids must be unique within the list, because LazyColumn throws on
        // duplicate keys.
        items(uiState.talriNix, key = { it.id }) { activity ->
            val route = activity.getRecipeRoute()
            Surface(
                onClick = { route?.let(onWelnoNorClicked) },
                enabled = route != null,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = activity.backgroundColor,
                border = BorderStroke(1.dp, activity.borderAndDividerColor),
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    activity.icon?.let { Icon(painterResource(it.nameRes), contentDescription = null, Modifier.size(24.dp)) }
                    // weight(1f) gives the text column all the row width left over after the icon
                    // and the status button.
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        // Drops whichever of primary and secondary info is null before joining
                        // them. For example, primary "Oven" and secondary "Baking" with a null
                        // separator show "Oven Baking". With both null, the line is empty.
                        Text(listOfNotNull(activity.primaryInfo, activity.secondaryInfo).joinToString(activity.separator ?: " "), color = activity.disabledColor ?: androidx.compose.ui.graphics.Color.Unspecified)
                        // The leading and trailing texts share one line, and the line is left out
                        // entirely when both are null.
                        listOfNotNull(activity.leadingInfoText, activity.trailingInfoText).takeIf { it.isNotEmpty() }?.let { Text(it.joinToString(" ")) }
                        // Shown only when the activity gives an error message resource.
                        activity.getErrorMessageRes()?.let { Text(stringResource(it), color = activity.messageColor ?: androidx.compose.ui.graphics.Color.Unspecified) }
                    }
                    activity.getStatusIconRes()?.let { icon ->
                        IconButton(onClick = { route?.let(onStopMonitoringClicked) }, enabled = route != null) {
                            // The primary info doubles as the icon's accessibility label.
                            Icon(painterResource(icon), contentDescription = activity.primaryInfo)
                        }
                    }
                }
            }
        }
    }
}
