package app.data.config

import io.reactivex.rxjava3.core.Single

/**
 * Holds the signed-in user's access token.
 */
interface UserStore {
    fun accessToken(): Single<String>
    fun isAccessTokenValid(): Single<Boolean>
}
