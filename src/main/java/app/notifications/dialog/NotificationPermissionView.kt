package app.notifications.dialog

import app.presentation.base.MvpView

/** The notification permission sheet, as its presenter sees it. */
interface NotificationPermissionView : MvpView
