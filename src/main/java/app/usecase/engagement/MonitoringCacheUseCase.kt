/*
 * Hands clearing of monitoring data to the injected Clock and returns its result.
 */
package app.usecase.engagement

import app.data.monitoring.Clock

class MonitoringCacheUseCase(
    private val landaRaRepository: Clock
) {
    fun clearMonitoringCache() = landaRaRepository.clearMonitoringData()
}
