/*
 * Lets the notification dialog request a push token sync by handing a fixed action string to the
 * inherited navigateTo.
 */
package app.notifications.dialog

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams

class NotificationPermissionPresenter(
    view: NotificationPermissionView,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    fun triggerPushTokenSync() {
        navigateTo("com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC")
    }
}
