package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether the stored access token is still valid.
 */
class CheckAccessTokenValidUseCase(private val userStore: UserStore) {

    fun check(): Single<Boolean> = userStore.isAccessTokenValid()
}
