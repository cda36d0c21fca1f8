/*
 * Shows a notification center from a NotificationCenterState, cross-fading between a list of
 * items, an empty-state illustration and a loading indicator. renderNotifications is the public
 * entry point. It picks a private renderer for each state subtype inside AnimatedContent. A click
 * on a row passes the item up through renderNotificationList to the caller's onItemClick, and only
 * rows with a non-null link react to taps. Items already invoked are drawn on the secondary
 * background colour, and the rest on the primary one.
 */
package app.notificationcenter.composable

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.appColors
import app.talrinix.NotificationCenterState
import app.quavetor.isTabletIn
import app.quavetor.loadingIndicator
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.StringIds
import typography.appTypography
import app.ui.extensions.conditional
import fsb.FSBText

/**
 * Builds one row per notification in a lazy column, giving every row the same click callback.
 */
@Composable
private fun renderNotificationList(
    onItemClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit,
    notifications: List<NotificationCenterState.Content.NotificationCenterItemUIModel>,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No key is passed, so rows are identified by their position in the list. Each row may be
        // at most 800dp tall and has no real minimum height.
        items(notifications) { item ->
            renderNotificationCenterItem(
                item = item,
                onClick = onItemClick,
                modifier = Modifier.heightIn(min = 0.dp, max = 800.dp)
            )
        }
    }
}

@Composable
private fun renderEmptyState(
    modifier: Modifier = Modifier
) {
    // Tablets get a larger top space, depending on their orientation
    val topSpace = when {
        // The first matching branch wins. If isTabletIn(LANDSCAPE) holds, the top space is 80dp.
        // If only isTabletIn(PORTRAIT) holds, it is 200dp. In every other case it is 40dp.
        isTabletIn(
            Configuration.ORIENTATION_LANDSCAPE
        ) -> 80.dp

        isTabletIn(
            Configuration.ORIENTATION_PORTRAIT
        ) -> 200.dp

        else -> 40.dp
    }

    // The scroll keeps the 200dp image and both texts reachable when the available height is
    // smaller than the column. The bottom padding sits outside the centred content.
    Box(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = dimensionResource(DimenIds.emptyStateBottomSpacing)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = topSpace)
                .padding(horizontal = dimensionResource(DimenIds.contentSpacing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription makes accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(DrawableIds.emptyNotifications),
                contentDescription = null,
                modifier = Modifier
                    .size(200.dp)
                    .padding(bottom = dimensionResource(id = DimenIds.contentSpacing))
            )
            FSBText(
                text = stringResource(id = StringIds.emptyNotificationsTitle),
                modifier = Modifier.padding(bottom = dimensionResource(id = DimenIds.titleBottomSpacing)),
                style = MaterialTheme.appTypography.heading,
                textAlign = TextAlign.Center
            )
            FSBText(
                text = stringResource(id = StringIds.emptyNotificationsMessage),
                style = MaterialTheme.appTypography.body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Centres the shared loading indicator in whatever size the caller's modifier gives the box.
 */
@Composable
private fun renderLoadingState(
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        loadingIndicator()
    }
}

@Composable
private fun renderNotificationCenterItem(
    item: NotificationCenterState.Content.NotificationCenterItemUIModel,
    onClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Invoked items get the secondary background, for example an item the user has already opened.
    // Items not yet invoked keep the primary background.
    val backgroundColor = when {
        item.wasInvoked -> MaterialTheme.appColors.background.secondary
        else -> MaterialTheme.appColors.background.primary
    }

    // The caller's modifier comes first, so the list's height limit applies to the whole row.
    // Background is applied before clickable, so the tap feedback is drawn over the colour.
    // conditional adds clickable only when link is non-null, so rows without a link ignore taps.
    val itemModifier = modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .conditional(item.link != null) {
            clickable { onClick(item) }
        }

    // Padding follows the background in the chain, so the colour also fills the padded area. The
    // same spacing value is reused as the gap between the text column and the icon.
    Row(
        modifier = itemModifier.padding(dimensionResource(DimenIds.contentSpacing)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(DimenIds.contentSpacing)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the trailing icon, so long
        // titles and messages wrap instead of pushing the icon out.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            FSBText(
                text = item.title,
                style = MaterialTheme.appTypography.label
            )
            FSBText(
                text = item.message,
                modifier = Modifier.padding(top = dimensionResource(id = DimenIds.textTopSpacing)),
                style = MaterialTheme.appTypography.body,
                color = MaterialTheme.appColors.text.secondary,
            )
        }
        Image(
            painter = painterResource(DrawableIds.trailingIcon),
            contentDescription = null
        )
    }
    // The divider takes the caller's modifier rather than itemModifier, so it has no background
    // and no click handling.
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.appColors.background.outline
    )
}

/**
 * The onItemClick default does nothing, so rows with a link are clickable but have no effect
 * unless the caller passes a handler.
 */
@Composable
fun renderNotifications(
    state: NotificationCenterState,
    modifier: Modifier = Modifier,
    onItemClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit = {}
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopCenter) {
        // The whole state object is the target, so a new Content instance that is unequal to the
        // current one also cross-fades, not only a change of subtype. The 300ms fade-in and
        // fade-out run together.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(300)
                ) togetherWith fadeOut(
                    animationSpec = tween(300)
                )
            },
            label = ""
        ) { targetState ->
            when (targetState) {
                is NotificationCenterState.Content -> renderNotificationList(
                    onItemClick = onItemClick,
                    notifications = targetState.notificationCenterItems,
                    modifier = Modifier.fillMaxWidth()
                )

                is NotificationCenterState.Empty -> renderEmptyState(modifier = Modifier.fillMaxWidth())
                is NotificationCenterState.Loading -> renderLoadingState(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
