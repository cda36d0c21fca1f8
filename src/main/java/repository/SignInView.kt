package repository

import io.reactivex.rxjava3.core.Completable

/**
 * Told when the session's access token was renewed.
 */
interface SignInView {
    fun refresh(): Completable
}
