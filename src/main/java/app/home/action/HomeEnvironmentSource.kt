/*
 * Passes the environment repository's getEnvironment result through unchanged and holds no state
 * of its own.
 */
package app.home.action

import app.data.config.EnvironmentRepository

class HomeEnvironmentSource(
    private val environmentRepository: EnvironmentRepository,
) {
    fun observeEnvironment() = environmentRepository.getEnvironment()
}
