/*
 * Returns the data source's token as a Single, with no extra processing.
 */
package app.auth.login

import io.reactivex.rxjava3.core.Single

class WeChatTokenProvider(
    private val weChatTokenRepository: WeChatLoginDataSource
) {

    operator fun invoke(): Single<String> = weChatTokenRepository.getToken()
}
