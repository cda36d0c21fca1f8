/*
 * Returns the Clock repository's getRemoteConfig Completable without adding any work of its own.
 */
package app.environment

import app.data.monitoring.Clock
import io.reactivex.rxjava3.core.Completable

class RemoteConfigProvider(
    private val repository: Clock
) {
    fun getRemoteConfig(): Completable = repository.getRemoteConfig()
}
