package app.auth2

import io.reactivex.rxjava3.core.Completable

/**
 * Runs a sign-in against the environment the screen chose. The flag is the caller's (a password
 * login passes true, a code-grant or WeChat completion false).
 */
interface SignInDelegate {
    fun signIn(environment: String, isLogin: Boolean, signInUseCase: Completable): Completable
}
