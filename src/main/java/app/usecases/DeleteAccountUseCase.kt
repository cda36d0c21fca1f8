/*
 * Requests account deletion by delegating directly to the profile repository.
 */
package app.usecases

import com.evromex.android.foundation.domain.profile.ProfileRepository

class DeleteAccountUseCase(private val repository: ProfileRepository) {
    fun execute() = repository.deleteAccount()
}
