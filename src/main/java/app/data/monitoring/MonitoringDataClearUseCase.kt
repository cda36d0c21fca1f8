/*
 * Delegates clearing of stored monitoring data to LandaRaRepository and returns its Completable
 * unchanged.
 */
package app.data.monitoring

import io.reactivex.rxjava3.core.Completable

class MonitoringDataClearUseCase(private val repository: LandaRaRepository){

    fun clearMonitoringData(): Completable {
        return repository.clearMonitoringData()
    }
}
