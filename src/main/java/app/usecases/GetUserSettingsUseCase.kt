/*
 * Returns user settings as a Single straight from the injected AuthService.
 */
package app.usecases

import io.reactivex.rxjava3.core.Single

class GetUserSettingsUseCase(private val repository: AuthService) {
    fun execute(): Single<UserSettings>  {
        return repository.getUserSettings()
    }
}
