package remoteconfig

import configdata.RemoteConfigDataSource
import io.reactivex.rxjava3.core.Completable

/**
 * Downloads the remote config and caches it, replacing the cached one.
 */
class UpdateRemoteConfigUseCase(private val remoteConfig: RemoteConfigDataSource) {
    operator fun invoke(): Completable = remoteConfig.updateRemoteConfig()
}
