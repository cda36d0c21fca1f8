/*
 * Holds a nullable code and a nullable redirect URL from a response.
 */
package app.account2

data class WeChatResponse(val code: String?, val redirectUrl: String?)
