package app.market

import Fg.b_2
import app.login2.SignInRepository
import auth.login.LoginHandler

class LoginCallbackUseCase(
    private val repository: SignInRepository,
    private val loginHandlers: List<LoginHandler>
) {

  fun completeLogin(code: String, state: String): b_2 {
    return repository.signIn(code, state)
      .g(
          b_2.H(loginHandlers.map(LoginHandler::onLogin))
      )
  }
}
