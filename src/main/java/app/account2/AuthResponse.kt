/*
 * Holds both tokens, their type, optional user info and the access-token expiry timestamp.
 */
package app.account2

data class AuthResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val userInfo: UserInfo?,
    val accessTokenExpirationTimestamp: Long
)
