package app.login2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Sign-in through the OAuth code grant of the account web pages.
 */
interface SignInRepository {
    fun signIn(code: String, state: String): Completable

    fun signInForMarket(market: String): Single<String>

    fun syncSession(): Completable
}
