package auth

import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.presentation.base.MvpView
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import login.Notifier
import thirdpartytoken.SaveLoginTokenUseCase

/**
 * The WeChat SDK's callback entries (WXEntryActivity): the code that WeChat returned for the login's
 * own request is handed to the waiting login; a refusal, or an answer to another request, hands it
 * an empty one.
 */
class AuthPresenter(
    view: MvpView,
    private val saveLoginTokenUseCase: SaveLoginTokenUseCase,
    private val weChat: Notifier,
    params: MvpPresenterParams
) : BasePresenter(params, view) {

    fun onAuthCodeReceived(code: String, state: String?) {
        disposables.add(
            weChat.checkState(state.orEmpty())
                .andThen(saveLoginTokenUseCase.execute(code))
                .subscribeBy(onError = { Logger.error(it, "WeChat answered another request"); onAuthFailed() })
        )
    }

    fun onAuthFailed() {
        disposables.add(
            saveLoginTokenUseCase.execute("")
                .subscribeBy(onError = { Logger.error(it, "WeChat login failed") })
        )
    }
}
