package app.update

import io.reactivex.rxjava3.core.Observable as r_2
import io.reactivex.rxjava3.functions.Function
import app.data.config.RemoteConfigRepository
import app.update.domain.AppUpdateRepository

class MinimumVersionProvider(
    private val remoteConfigsWrapperRepository: RemoteConfigRepository
) : AppUpdateRepository {

    /**
     * Maps the remote config's minimumVersionCode (none when it holds none) to a Boolean, where true means this
     * build is below the required minimum.
     */
    override fun getMinimumVersionCode(): r_2<Boolean> = remoteConfigsWrapperRepository
        .getLong(MINIMUM_VERSION_CODE)
        .toObservable()
        .map(VersionCheck)

    private object VersionCheck : Function<Long, Boolean> {

        // True when the remotely required minimum is above this build's version code
        fun isAboveMinimumVersion(minVersion: Long) = minVersion > 29570567L

        override fun apply(minVersion: Long) = isAboveMinimumVersion(minVersion)
    }

    private companion object {
        const val MINIMUM_VERSION_CODE = "minimumVersionCode"
    }
}
