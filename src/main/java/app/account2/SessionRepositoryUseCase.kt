/*
 * Runs SignInRepository.syncSession as the SyncUseCase and returns its result.
 */
package app.account2

import app.data.config.SyncUseCase
import app.login2.SignInRepository

class SessionRepositoryUseCase(private val repository: SignInRepository) : SyncUseCase {
    override fun execute() = repository.syncSession()
}
