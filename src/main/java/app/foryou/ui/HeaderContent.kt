/*
 * Lays out one row: the banner message, which takes the width left over and is cut to one line,
 * then the notification-centre button and, only while the image state is Content, the profile
 * button. Each click leaves through a callback; the composable keeps no state of its own.
 */
package app.foryou.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.notificationbanner.NotificationBannerEvent
import app.notificationbanner.NotificationBannerState
import com.garrorio.evromex.R
import image.loading.ImageLoadState

/**
 * The header of the For-you screen: the notification banner's message (a click opens the
 * notification), the notification centre's button with the count of unread items, and the profile
 * button once the profile has loaded.
 */
@Composable
fun HeaderContent(
    modifier: Modifier,
    bannerState: NotificationBannerState,
    onProfileClick: () -> Unit,
    imageState: ImageLoadState,
    onBannerAction: (NotificationBannerEvent) -> Unit,
) {
    // Padding comes after fillMaxWidth, so it insets the content within the full width.
    Row(modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Read once so the text and its click handler see the same banner.
        val banner = bannerState.bannerData
        // With no banner the text is empty but keeps its weight, so the buttons stay pushed to the
        // end.
        Text(
            banner?.message.orEmpty(),
            Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickable(enabled = banner != null) {
                    // The event carries the banner's id, title, message and link; the let skips it
                    // when the banner is null.
                    banner?.let { onBannerAction(NotificationBannerEvent.OnNotificationClick(it.id, it.title, it.message, it.link)) }
                },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The test tags let UI tests find each button.
        IconButton({ onBannerAction(NotificationBannerEvent.OnNotificationCenterClick) }, Modifier.testTag("notificationCenterButton")) {
            // The badge appears only when hasBadge is true; a badgeCount of 3 shows "3", and a
            // count with hasBadge false shows nothing.
            BadgedBox(badge = { if (bannerState.hasBadge) Badge { Text(bannerState.badgeCount.toString()) } }) {
                Icon(painterResource(R.drawable.ic_notification_center), contentDescription = null)
            }
        }
        // In any other image state the profile button is left out and the row has one button
        // fewer.
        if (imageState is ImageLoadState.Content) {
            IconButton(onProfileClick, Modifier.testTag("profileButton")) {
                Icon(painterResource(R.drawable.ic_profile_placeholder), contentDescription = null)
            }
        }
    }
}
