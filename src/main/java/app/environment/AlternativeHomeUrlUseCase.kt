/*
 * Writes a new alternative home document URL through the environment repository and returns
 * whatever that setter returns.
 */
package app.environment

import app.data.config.EnvironmentRepository

class AlternativeHomeUrlUseCase(private val environmentRepository: EnvironmentRepository) {

    fun setAlternativeHomeUrl(alternativeHomeDocumentUrl: String) =
        environmentRepository.setAlternativeHomeDocumentUrl(alternativeHomeDocumentUrl)
}
