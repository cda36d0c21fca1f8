/*
 * Forwards username and path unchanged to the data source's sendSmsCode.
 */
package auth.login

class LoginUseCase(private val repository: SignInSmsDataSource) {

    fun loginWithCredentials(username: String, path: String) = repository.sendSmsCode(username, path)

}
