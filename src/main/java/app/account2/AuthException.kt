/*
 * Exception carrying a numeric code, message, time text and optional detail.
 */
package app.account2

class AuthException(
    val code: Int,
    override val message: String = "",
    val time: String = "",
    val detail: String? = "",
    cause: Throwable? = null
) : Exception(message, cause)
