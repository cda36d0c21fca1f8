/*
 * Passes the given server string to the Clock repository's setter and returns its Completable
 * unchanged.
 */
package app.environment

import app.data.monitoring.Clock
import io.reactivex.rxjava3.core.Completable

class LandaRaServerUseCase(
    private val repository: Clock
) {
    fun setLandaRaServer(landaRaServer: String): Completable =
        repository.setLandaRaServer(landaRaServer)
}
