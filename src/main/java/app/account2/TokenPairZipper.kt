package app.account2

import Ig.c_2
import auth2.UserTokens

internal object TokenPairZipper : c_2<String, String, UserTokens> {
    /**
     * Access token comes first and the web session token second, matching the order the values are
     * combined in.
     */
    override fun a(accessToken: String, webSessionToken: String): UserTokens {
        return UserTokens(accessToken = accessToken, webSessionToken = webSessionToken)
    }
}
