/*
 * Finishes sign-in from a code and state: the repository sign-in runs first, then all login
 * handlers run concurrently.
 */
package app.market

import io.reactivex.rxjava3.core.Completable
import app.login2.SignInRepository
import auth.login.LoginHandler

class LoginCallbackUseCase(
    private val repository: SignInRepository,
    private val loginHandlers: List<LoginHandler>
) {

  fun completeLogin(code: String, state: String): Completable {
    return repository.signIn(code, state)
      .andThen(
          Completable.merge(loginHandlers.map(LoginHandler::execute))
      )
  }
}
