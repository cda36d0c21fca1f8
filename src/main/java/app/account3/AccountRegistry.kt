package app.account3

import io.reactivex.rxjava3.core.Single

/**
 * Registers an account by phone number and SMS code, then sets its password.
 */
interface AccountRegistry {
    fun signInBySms(phoneNumber: String, passCode: String): Single<String>

    fun setPassword(userId: String, password: String): Single<Boolean>
}
