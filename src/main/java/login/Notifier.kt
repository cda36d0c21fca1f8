package login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The WeChat app as the login sees it (WeChatAuthenticatorImpl): installed, asked to authorize, its answer's state checked. */
interface Notifier {
    fun isAppInstalled(): Single<Boolean>

    fun checkState(state: String): Completable

    fun requestAuth(): Completable
}
