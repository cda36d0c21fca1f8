package app.account3

class LoginInteractor(
    private val repository: CollectionRepository2,
) {
    /**
     * These calls pass through unchanged and return whatever the repository returns.
     */
    fun loginWithPhoneNumber(phoneNumber: String, passCode: String) =
        repository.loginWithPhoneNumber(
            phoneNumber = phoneNumber,
            passCode = passCode
        )

    fun loginWithUserId(userId: String, password: String) =
        repository.loginWithUserId(
            userId = userId,
            password = password
        )
}
