package auth2

import io.reactivex.rxjava3.core.Single

/**
 * Emits the signed-in user's tokens.
 */
interface TokenProvider {
    fun execute(): Single<UserTokens>
}
