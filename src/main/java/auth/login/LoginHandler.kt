package auth.login

import io.reactivex.rxjava3.core.Completable

/**
 * Runs once a user has signed in.
 */
interface LoginHandler {
    fun execute(): Completable
}
