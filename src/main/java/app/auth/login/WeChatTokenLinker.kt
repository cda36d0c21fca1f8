/*
 * Gets a redirect URL for a token, passing the fixed redirect URI.
 */
package app.auth.login

class WeChatTokenLinker(
    private val weChatTokenRepository: WeChatLoginDataSource,
    private val redirectUri: String
) {

    operator fun invoke(token: String) = weChatTokenRepository.getRedirectUrl(token, redirectUri)
}
