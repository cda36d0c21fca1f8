package config

import app.auth2.BaseLoginPresenter
import app.auth2.LoginPresenterParams
import app.config.CodeGrantWebDetailInfo
import app.market.MarketSignIn
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * The code-grant login screen's presenter (LoginCodeGrantActivity): its login button opens the
 * market's sign-in page in the web step (LoginCodeGrantWebViewActivity), which signs in with the
 * code that the page hands back, against the environment this screen chose.
 */
class CodeGrantLoginPresenter(
    params: LoginPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
    private val getLoginCodeGrantUrlUseCase: MarketSignIn,
) : BaseLoginPresenter(params, mvpPresenterParams) {

    override fun getScreenName() = "login_code_grant"

    override fun resolveFlag(shouldUseClearText: Boolean): Boolean = shouldUseClearText

    fun onRetryClicked(loadingView: LoadingView) {
        disposables.add(
            getLoginCodeGrantUrlUseCase.observeSignIn()
                .singleIoToMain()
                .showLoadingWhileSingle(loadingView)
                .subscribeBy(
                    onError = {
                        Logger.error(it, "loading the code grant sign-in page failed")
                        viewState.view.showError(StringIds.genericError)
                    },
                    onSuccess = { codeGrantUrl ->
                        startActionWithParcel(
                            "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT_WEB",
                            CodeGrantWebDetailInfo(codeGrantUrl, viewState.environment),
                            loadingView
                        )
                    }
                )
        )
    }
}
