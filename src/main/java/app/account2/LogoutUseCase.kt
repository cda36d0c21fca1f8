package app.account2

import app.data.AppConfig
import app.listener.KeyValueListener
import io.reactivex.rxjava3.core.Completable

class LogoutUseCase(
    private val logoutHandlers: List<@JvmSuppressWildcards KeyValueListener>
) : AppConfig {
    /**
     * Each handler's clear() is called while the list is mapped, before the results are combined.
     */
    override fun logout(): Completable = Completable.merge(logoutHandlers.map { it.clear() })
}
