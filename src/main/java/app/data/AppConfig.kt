package app.data

import io.reactivex.rxjava3.core.Completable

/**
 * Logs the user out (LogoutUseCase runs every logout handler).
 */
interface AppConfig {
    fun logout(): Completable
}
