package app.auth2

import app.data.config.EnvironmentRepository
import io.reactivex.rxjava3.core.Completable

/**
 * The sign-in delegate of the login presenters: stores the chosen environment as the base URL,
 * then runs the sign-in.
 */
class EnvironmentSignInDelegate(
    private val environmentRepository: EnvironmentRepository
) : SignInDelegate {

    override fun signIn(environment: String, isLogin: Boolean, signInUseCase: Completable): Completable =
        environmentRepository.updateBaseUrl(environment).andThen(signInUseCase)
}
