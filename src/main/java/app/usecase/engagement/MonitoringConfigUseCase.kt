/*
 * Returns the monitoring config fetch from the injected Clock without changing it.
 */
package app.usecase.engagement

import app.data.monitoring.Clock

class MonitoringConfigUseCase(
    private val landaRaRepository: Clock
) {
    fun getMonitoringConfig() = landaRaRepository.fetchMonitoringConfig()
}
