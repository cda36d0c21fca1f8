/*
 * Turns a notification spec into a notification-center item whose title, message and link are read
 * from string resources in the app's chosen locale. The locale context is rebuilt on each call,
 * and a null or omitted parameter is formatted into the message as an empty string.
 */
package app.notification3

import android.content.Context
import app.domain.LocalNotificationCenterItem
import app.extensions.withLocale
import app.home.status.RepositoryStatusReader

class NotificationTextBuilder(
    private val context: Context,
    private val loadLocaleUseCase: RepositoryStatusReader,
) {

    private fun localeContext(): Context = context.withLocale(loadLocaleUseCase)

    fun buildNotification(
        notification: NotificationSpec,
        params: String? = ""
    ): LocalNotificationCenterItem {
        val localeContext = localeContext()
        return LocalNotificationCenterItem(
            title = localeContext.getString(notification.titleRes),
            message = localeContext.getString(notification.messageRes, params ?: ""),
            link = localeContext.getString(notification.linkRes),
            type = notification.type
        )
    }
}
