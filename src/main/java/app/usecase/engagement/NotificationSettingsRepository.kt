package app.usecase.engagement

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** Whether the user lets a notification channel post. */
interface NotificationSettingsRepository {
    fun isChannelEnabled(channel: String): Single<Boolean>

    fun setChannelEnabled(channel: String, isEnabled: Boolean): Completable
}
