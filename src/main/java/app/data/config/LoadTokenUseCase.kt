/*
 * Loads the token by delegating straight to the user store.
 */
package app.data.config

class LoadTokenUseCase internal constructor(
    private val tokenRefreshRepository: UserStore
) {
    fun loadToken() = tokenRefreshRepository.loadToken()
}
