/*
 * Answers and stores per-channel notification settings as Rx streams over a key-value store. Reads
 * depend on the Android version, while writes go to the store.
 */
package app.notification

import android.content.Context
import android.os.Build
import app.extensions.hasPermission
import app.usecase.engagement.NotificationSettingsRepository
import java.util.concurrent.Callable
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

public class NotificationPermissionStore(
    private val keyValueRepository: KeyValueRepository,
    private val context: Context
) : NotificationSettingsRepository {
    private fun resolveChannelEnabled(channel: String): Boolean {
        // From API 33 the POST_NOTIFICATIONS runtime permission decides for every channel, and
        // stored values are not read.
        if (Build.VERSION.SDK_INT >= 33) {
            return this.context.hasPermission("android.permission.POST_NOTIFICATIONS")
        } else {
            val key: String = String.format("notification setting %s", channel)
            // A missing key defaults to "true". parseBoolean ignores case, and any other text
            // reads as false. For example, channel "x" uses the key "notification setting x".
            return java.lang.Boolean.parseBoolean(keyValueRepository.getString(key, "true"))
        }
    }

    public override fun isChannelEnabled(channel: String): Single<Boolean> {
        val callable = Callable { 
            resolveChannelEnabled(channel)
        }
        // fromCallable defers the check, so it runs again on each subscription, on the subscribing
        // thread.
        val fromCallable = Single.fromCallable(callable)
        return fromCallable
    }

    public override fun setChannelEnabled(channel: String, isEnabled: Boolean): Completable {
        val key: String = String.format("notification setting %s", channel)
        return keyValueRepository.insert(key, isEnabled.toString())
    }

    companion object
}
