package configdata

import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The remote config: the feature toggles that the backend's mobile-config document links to,
 * cached on the device, with a debug override.
 */
interface RemoteConfigDataSource {
    fun debugConfigEnabled(): Single<Boolean>
    fun updateRemoteConfig(): Completable
    fun saveDebugConfig(enabled: Boolean, json: String): Completable
    fun deleteRemoteConfig(): Completable
    fun validateJson(json: String): Single<Boolean>
    fun getRemoteConfig(): Single<RemoteConfigDto>
    fun getRemoteConfigJson(): Single<String>
}
