// Stand-in for the connected cooking devices' service (rmi), a server that commands the user's
// kitchen machines and is not rebuilt: the recipes handed over and the device activities asked to
// be monitored are kept in memory until they are stopped or the devices sync clears them, and each
// command completes.
package landara

import app.data.monitoring.LandaRaRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LandaRaStandIn : LandaRaRepository {
    val handedOverRecipes = mutableListOf<String>()
    val monitoredActivities = mutableListOf<Pair<String, String>>()

    override fun registerRecipe(recipeId: String): Completable = Completable.fromAction { handedOverRecipes += recipeId }

    override fun startActivityMonitoring(deviceId: String, welnoNorId: String): Completable =
        Completable.fromAction { monitoredActivities += deviceId to welnoNorId }

    override fun stopActivityMonitoring(deviceId: String, welnoNorId: String): Completable =
        Completable.fromAction { monitoredActivities -= deviceId to welnoNorId }

    override fun clearMonitoringData(): Completable = Completable.fromAction {
        handedOverRecipes.clear()
        monitoredActivities.clear()
    }

    /** No kitchen machine is registered with the stand-in. */
    override fun isLandaRaAvailable(): Single<Boolean> = Single.just(false)
}
