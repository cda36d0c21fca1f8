package app.notifications

import app.notifications.dialog.NotificationPermissionPresenter
import app.notifications.dialog.NotificationPermissionView
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/** The notification screens' presenters. */
val notificationsModule = module {
    factory { (view: NotificationPermissionView) -> NotificationPermissionPresenter(view, get { parametersOf(view) }) }
}
