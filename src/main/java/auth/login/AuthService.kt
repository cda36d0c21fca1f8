package auth.login

import io.reactivex.Completable
import io.reactivex.Single

class AuthService(
        private val repository: AuthRepository,
        private val loginHandlers: List<LoginHandler>
) {

    fun loginWithPhone(phoneNumber: String, passCode: String,unionid: String): Completable = repository.loginWithPhone(phoneNumber, passCode,unionid)

    /**
     * Runs handlers in the same order as loginAndRunHandlers, but after loginWithNotify.
     */
    fun loginWithNotify(username: String, password: String): Completable {
        return repository.loginWithNotify(username, password)
                .andThen(
                        Completable.merge(
                                loginHandlers.map {
                                    it.execute()
                                }
                        )
                )
    }

    fun verifyPhoneCode(phoneNumber: String,code:String):Single<*> = repository.verifyPhoneCode(phoneNumber, code)

    fun loginWithToken(tk: String, password: String): Single<*> = repository.loginWithToken(tk, password)

    /**
     * execute() is called as soon as this method runs, but the merged Completables are subscribed
     * only after login completes. They all run at once, and the first error fails the result.
     */
    fun loginAndRunHandlers(username: String, password: String): Completable {
        return repository.login(username, password)
                .andThen(
                        Completable.merge(
                                loginHandlers.map {
                                    it.execute()
                                }
                        )
                )
    }
}
