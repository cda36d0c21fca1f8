/*
 * Loads the account's UserInfo and converts each emitted value to ProfileInfo via
 * ProfileInfoMapper.
 */
package app.account2

import com.evromex.android.foundation.domain.profile.LoadProfileUseCase

class ProfileLoader(
    private val accountManagerRepository: AccountManagerRepository
) : LoadProfileUseCase {
    override fun execute() = accountManagerRepository.getUserInfo().map { ProfileInfoMapper.toProfileInfo(it) }
}
