package app.data.monitoring

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The user's connected cooking devices (the rmi service): a recipe handed over to them, and the
 * monitoring data that the devices sync clears.
 */
interface LandaRaRepository {
    fun registerRecipe(recipeId: String): Completable
    fun startActivityMonitoring(deviceId: String, welnoNorId: String): Completable
    fun stopActivityMonitoring(deviceId: String, welnoNorId: String): Completable
    fun isLandaRaAvailable(): Single<Boolean>
    fun clearMonitoringData(): Completable
}
