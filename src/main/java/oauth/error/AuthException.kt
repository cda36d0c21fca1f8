/*
 * Sealed set of authentication errors, each a data class whose message defaults to empty.
 */
package oauth.error

sealed class AuthException private constructor(message: String) : Exception(message) {
    data class CodeGrantStateNotMatchingException(override val message: String = "") : AuthException(message)

    data class InvalidGrantException(override val message: String = "") : AuthException(message)
}
