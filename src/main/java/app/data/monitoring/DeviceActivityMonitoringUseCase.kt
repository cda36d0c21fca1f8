/*
 * Passes start and stop requests for a device's activity monitoring, with the welnoNorId, straight
 * to LandaRaRepository and returns its Completable unchanged.
 */
package app.data.monitoring

import io.reactivex.rxjava3.core.Completable

class DeviceActivityMonitoringUseCase(private val landaRaRepository: LandaRaRepository){

    fun startActivityMonitoring(deviceId: String, welnoNorId: String): Completable {
        return landaRaRepository.startActivityMonitoring(deviceId, welnoNorId)
    }

    fun stopActivityMonitoring(deviceId: String, welnoNorId: String): Completable {
        return landaRaRepository.stopActivityMonitoring(deviceId, welnoNorId)
    }
}
