/*
 * Fulfils the generic save-token contract by storing the token through the WeChat login data
 * source.
 */
package app.auth.login

import io.reactivex.rxjava3.core.Completable
import thirdpartytoken.SaveLoginTokenUseCase

class SaveWeChatTokenUseCase(
    private val weChatTokenRepository: WeChatLoginDataSource
) : SaveLoginTokenUseCase {

    override fun execute(token: String): Completable = weChatTokenRepository.storeToken(token)
}
