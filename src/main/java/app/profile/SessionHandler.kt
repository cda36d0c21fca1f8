package app.profile

import io.reactivex.rxjava3.core.Completable

/** Records the privacy policy version (its eTag) that the user has seen and accepted. */
interface SessionHandler {
    fun execute(eTag: String): Completable
}
