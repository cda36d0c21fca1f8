package app.account2

import Fg.b_2
import app.logout.KeyValueListener

class LogoutUseCase(
    private val logoutHandlers: List<@JvmSuppressWildcards KeyValueListener>
) {
    /**
     * Each handler's logout() is called while the list is mapped, before the results are combined.
     */
    fun logout() = b_2.H(logoutHandlers.map { it.logout() })
}
