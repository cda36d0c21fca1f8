/*
 * Exposes LoginRepository calls as Rx streams for login, phone binding and password reset. Two of
 * the login methods also run the injected LoginHandler list after the repository call completes.
 * There, each handler's execute() Completable is merged, so the handlers run together and the
 * result completes only when all of them do, erroring on the first handler failure.
 */
package auth.login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import login.LoginRepository

class AuthService(
        private val repository: LoginRepository,
        private val loginHandlers: List<LoginHandler>
) {

    /**
     * Delegates straight to bindWeChatMobile, and no handlers run afterwards.
     */
    fun loginWithPhone(phoneNumber: String, passCode: String,unionid: String): Completable = repository.bindWeChatMobile(phoneNumber, passCode,unionid)

    fun loginWithNotify(username: String, password: String): Completable {
        // execute() is called on each handler as soon as this method runs, but the returned
        // Completables are subscribed only after the repository Completable completes, so a
        // repository error skips them.
        return repository.loginWithPasscode(username, password)
                .andThen(
                        Completable.merge(
                                loginHandlers.map {
                                    it.execute()
                                }
                        )
                )
    }

    /**
     * Delegates to sendForgetPasswordCode; the Single's value type is left unchecked as Single<*>.
     */
    fun verifyPhoneCode(phoneNumber: String,code:String):Single<*> = repository.sendForgetPasswordCode(phoneNumber, code)

    /**
     * Delegates to updateForgetPassword with the token and password unchanged.
     */
    fun loginWithToken(tk: String, password: String): Single<*> = repository.updateForgetPassword(tk, password)

    /**
     * Same chain as loginWithNotify but starts from loginWithPassword; with an empty handler list
     * the merge completes at once.
     */
    fun loginAndRunHandlers(username: String, password: String): Completable {
        return repository.loginWithPassword(username, password)
                .andThen(
                        Completable.merge(
                                loginHandlers.map {
                                    it.execute()
                                }
                        )
                )
    }
}
