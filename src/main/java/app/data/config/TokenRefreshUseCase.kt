/*
 * Refreshes the token by delegating straight to the user store.
 */
package app.data.config

class TokenRefreshUseCase internal constructor(
    private val tokenRefreshRepository: UserStore
) {
    fun refreshToken() = tokenRefreshRepository.refresh()
}
