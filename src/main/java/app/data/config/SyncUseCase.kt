package app.data.config

import io.reactivex.rxjava3.core.Completable

/**
 * Checks the signed-in session with the backend (SessionRepositoryUseCase); fails when the token
 * is not valid.
 */
interface SyncUseCase {
    fun execute(): Completable
}
