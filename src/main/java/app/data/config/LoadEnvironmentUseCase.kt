/*
 * Refreshes the environment, then observes it; observation starts only after refreshEnvironment
 * completes.
 */
package app.data.config

class LoadEnvironmentUseCase internal constructor(
    private val environmentRepository: EnvironmentRepository
) {
    fun loadEnvironment() = environmentRepository.refreshEnvironment()
        .andThen(environmentRepository.observeEnvironment())
}
