package app.auth.login

import app.domain.UseCase
import io.reactivex.rxjava3.core.Completable

class SaveWeChatTokenUseCase(
    private val weChatTokenRepository: WeChatLoginDataSource
) : UseCase<Completable, String> {

    /**
     * Saving is left to the repository; this Completable reports its result unchanged.
     */
    override fun execute(token: String): Completable = weChatTokenRepository.storeToken(token)
}
