/*
 * Shows a row with the notification banner and the profile button, but only once the profile image
 * state is Content. For any other state nothing is drawn, so the notification banner is hidden as
 * well. Clicks are handed back to the caller through the two callbacks.
 */
package app.foryou.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.foryou.profile.ProfileButton
import image.loading.ImageLoadState
import app.notification2.NotificationBanner
import app.notificationbanner.NotificationBannerEvent
import app.notificationbanner.NotificationBannerState

@Composable
fun ProfileAndNotificationSection(
  modifier: Modifier,
  notificationsBannerUiState: NotificationBannerState,
  onProfileClick: () -> Unit,
  profileSectionUiState: ImageLoadState,
  onBannerClick: (NotificationBannerEvent) -> Unit
) {
  // The Content branch smart-casts the state, so ProfileButton gets it already checked.
  when (profileSectionUiState) {
    is ImageLoadState.Content -> {
      Row(
        modifier = modifier
      ) {
        // Compose measures the profile button first because it has no weight, and the banner's
        // weight 1f gives it the width left over.
        NotificationBanner(
          notificationsBannerUiState,
          modifier = Modifier
            .weight(1f)
            .wrapContentHeight()
            .padding(start = 16.dp)
            .align(alignment = Alignment.CenterVertically),
          onBannerClick = onBannerClick
        )
        ProfileButton(onProfileClick, profileSectionUiState)
      }
    }
    else -> {
    }
  }
}
