/*
 * Declares, as Rx sources, the monitoring service's operations: a chosen server, push-token
 * registration and removal, one pausable session timed in elapsed milliseconds, recipe and
 * device-activity handover, and the device's and server's clocks.
 */
package app.data.monitoring

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The device-monitoring service: its server, its clock and its monitoring sessions.
 */
interface Clock {
    fun setLandaRaServer(landaRaServer: String): Completable
    fun getStoredSettings(): Single<String>
    /**
     * SystemClock answers this by deleting the stored server override.
     */
    fun getRemoteConfig(): Completable
    fun runMonitoring(): Completable
    fun clearMonitoringData(): Completable
    fun fetchMonitoringConfig(): Single<String>
    fun startMonitoring(): Completable
    fun getServerTime(): Single<Long>
    fun getDeviceTime(): Single<Long>
    fun stopMonitoring(): Completable
    fun startRecipe(recipeId: String): Completable
    fun getElapsedTime(): Single<Long>
    fun pauseMonitoring(): Completable
    fun startWelnoNor(deviceId: String, welnoNorId: String): Completable
    fun resumeMonitoring(): Completable
    fun stopWelnoNor(): Completable
}
