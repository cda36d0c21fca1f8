/*
 * Signs in through the repository, then runs every extra login handler in parallel once sign-in
 * completes.
 */
package app.login2

import auth.login.LoginHandler
import io.reactivex.rxjava3.core.Completable

public class LoginUseCase(
    private val repository: SignInRepository,
    private val loginHandlers: List<LoginHandler>
) {
    public fun login(username: String, password: String): Completable {
        // A failed sign-in skips the handlers. An empty handler list completes at once, and any
        // handler error fails the whole result.
        var loginOnAdditionalServices: Completable = repository.signIn(username, password)
            .andThen(Completable.merge(this.loginHandlers.map { it.execute() }))
        return loginOnAdditionalServices
    }
}
