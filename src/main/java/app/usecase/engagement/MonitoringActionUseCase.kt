/*
 * Hands the monitoring run to the injected Clock and returns its result.
 */
package app.usecase.engagement

import app.data.monitoring.Clock

class MonitoringActionUseCase(
    private val landaRaRepository: Clock
) {
    fun runMonitoringAction() = landaRaRepository.runMonitoring()
}
