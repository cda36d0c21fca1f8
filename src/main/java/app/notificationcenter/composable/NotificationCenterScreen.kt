/*
 * Shows the notification center screen. The public composable collects the view model's UI state
 * and passes it to a private scaffold, which draws a top bar with a close icon and then the
 * notification list. Item clicks and the close action are passed straight through from the caller
 * to the content. The screen is also reported to tracking under a fixed name.
 */
package app.notificationcenter.composable

import app.quavetor.ScreenTracking
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.talrinix.NotificationCenterState
import app.notifications.ui.NotificationsViewModel
import app.resources2.DrawableIds
import app.resources2.StringIds
import org.koin.androidx.compose.koinViewModel
import theme.appTheme
import ui.appbar.DefaultTopAppBar

@Composable
private fun NotificationCenterContent(
  state: NotificationCenterState,
  onItemClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit,
  onCloseClicked: () -> Unit,
) {
  Scaffold(
    topBar = {
      DefaultTopAppBar(
        title = StringIds.notificationCenterTitle,
        iconRes = DrawableIds.closeIcon,
        onNavigationClick = onCloseClicked
      )
    },
    containerColor = MaterialTheme.appTheme.colors.background
  ) { paddingValues ->
    val modifier = Modifier
      .padding(paddingValues)
      .fillMaxWidth()

    // The scaffold's padding is applied to the list modifier so the notifications start below the
    // top bar instead of under it.
    renderNotifications(state, modifier, onItemClick)
  }
}

@Composable
fun NotificationCenterScreen(
  onItemClick: (NotificationCenterState.Content.NotificationCenterItemUIModel) -> Unit,
  onCloseClicked: () -> Unit,
  viewModel: NotificationsViewModel = koinViewModel()
) {
  // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so updates
  // pause off screen, and each new state recomposes the content.
  val state by viewModel.uiState.collectAsStateWithLifecycle()

  NotificationCenterContent(state, onItemClick, onCloseClicked)

  ScreenTracking("notification_center")
}
