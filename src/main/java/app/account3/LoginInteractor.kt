/*
 * Passes phone-and-passcode and user-id-and-password logins straight to the account registry and
 * returns whatever those registry calls return.
 */
package app.account3

class LoginInteractor(
    private val repository: AccountRegistry,
) {
    fun loginWithPhoneNumber(phoneNumber: String, passCode: String) =
        repository.signInBySms(
            phoneNumber = phoneNumber,
            passCode = passCode
        )

    fun loginWithUserId(userId: String, password: String) =
        repository.setPassword(
            userId = userId,
            password = password
        )
}
