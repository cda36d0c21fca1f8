package app.update

import Fg.r_2
import Ig.Function
import app.data.config.RemoteConfigRepository
import app.update.domain.AppUpdateRepository

class MinimumVersionProvider(
    private val remoteConfigsWrapperRepository: RemoteConfigRepository
) : AppUpdateRepository {

    /**
     * Maps each value observed for the minimumVersionCode key to a Boolean, where true means this
     * build is below the required minimum.
     */
    override fun getMinimumVersionCode(): r_2<Boolean> = remoteConfigsWrapperRepository
        .observe(MINIMUM_VERSION_CODE)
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
