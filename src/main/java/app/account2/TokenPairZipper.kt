/*
 * Combines the access token and web session token into UserTokens. The argument order must match
 * the order of the sources passed to zip.
 */
package app.account2

import io.reactivex.rxjava3.functions.BiFunction
import auth2.UserTokens

internal object TokenPairZipper : BiFunction<String, String, UserTokens> {
    override fun apply(accessToken: String, webSessionToken: String): UserTokens {
        return UserTokens(accessToken = accessToken, webSessionToken = webSessionToken)
    }
}
