package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * Gives a fresh access token: the user store refreshes it when it has expired.
 */
class RefreshAccessTokenUseCase(private val userStore: UserStore) {

    fun refresh(): Single<String> = userStore.accessToken()
}
