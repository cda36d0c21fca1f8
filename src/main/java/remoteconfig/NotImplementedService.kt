/*
 * Stands in for the Clock interface without doing any work, so it can be wired in where a Clock is
 * required. Every method returning a Completable completes at once with no side effect. Every
 * method returning a Single fails with a RuntimeException, so callers that read a time or setting
 * value get an error signal rather than a value.
 */
package remoteconfig

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.data.monitoring.Clock

internal class NotImplementedService : Clock {

    override fun setLandaRaServer(landaRaServer: String) = Completable.complete()
    override fun startMonitoring() = Completable.complete()

    /**
     * Subscribers get onError, never a value, so any chain built on this needs its own error
     * handling or fallback.
     */
    override fun getServerTime(): Single<Long> = Single.error(RuntimeException("not implemented"))

    override fun getDeviceTime(): Single<Long> = Single.error(RuntimeException("not implemented"))

    override fun stopMonitoring(): Completable = Completable.complete()

    override fun startRecipe(recipeId: String): Completable = Completable.complete()

    override fun getElapsedTime(): Single<Long> = Single.error(RuntimeException("not implemented"))

    override fun pauseMonitoring(): Completable = Completable.complete()

    override fun startWelnoNor(deviceId: String, welnoNorId: String): Completable = Completable.complete()

    override fun resumeMonitoring(): Completable = Completable.complete()

    override fun stopWelnoNor(): Completable = Completable.complete()

    override fun getStoredSettings(): Single<String> = Single.error(RuntimeException("not implemented"))

    override fun getRemoteConfig(): Completable = Completable.complete()

    override fun runMonitoring(): Completable = Completable.complete()

    override fun clearMonitoringData(): Completable = Completable.complete()

    override fun fetchMonitoringConfig(): Single<String> = Single.error(RuntimeException("not implemented"))
}
