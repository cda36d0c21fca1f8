/*
 * Clears locally stored data by delegating to the injected AuthService.
 */
package app.usecases

class ClearLocalDataUseCase(private val repository: AuthService) {
    fun execute() = repository.clearLocalData()
}
