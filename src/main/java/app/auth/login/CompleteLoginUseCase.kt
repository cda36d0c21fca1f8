/*
 * Completes a login with a code, then runs all login handlers together.
 */
package app.auth.login

import auth.login.LoginHandler
import io.reactivex.rxjava3.core.Completable

class CompleteLoginUseCase(
    private val repository: WeChatLoginDataSource,
    private val loginHandlers: List<LoginHandler>
) {

    /**
     * Handlers start only after loginWithCode completes; an empty list completes at once.
     */
    operator fun invoke(code: String): Completable = repository
        .loginWithCode(code)
        .andThen(Completable.merge(loginHandlers.map { it.execute() }))
}
