/*
 * Reads the session by delegating straight to the feature-toggle repository.
 */
package app.data.config

class ReadSessionUseCase internal constructor(
    private val repository: FeatureToggleRepository
) {
    fun loadSession() = repository.readSession()
}
