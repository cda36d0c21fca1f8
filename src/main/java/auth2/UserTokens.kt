/*
 * Holds an access token and a web session token together.
 */
package auth2

data class UserTokens(
    val accessToken: String,
    val webSessionToken: String
)
