package app.keyvalue

import io.reactivex.rxjava3.core.Flowable

/**
 * Follows one stored value (CommunityProfileRepository reads the user name and picture this way).
 */
interface SettingsRepository {
    fun observe(key: String): Flowable<String>
}
