/*
 * Drives phone-number login: it requests an SMS code, then signs in with the phone number, the
 * code and a unionid. The phone number is encrypted before both requests. onStart loads the
 * environment into params.environment, and signInWithPhone reads that field when it is called, so
 * it uses whatever value has been loaded by then. The sign-in Completable is wrapped by the
 * injected SignInDelegate, which this class also implements by forwarding. Subscriptions are added
 * to disposables, and results reach params.view on the main thread.
 */
package app.login3

import app.account2.AuthException
import app.auth2.SignInDelegate
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources.TextIds
import app.security.crypto.TextEncryptor
import app.ui.extensions.completableIoToMain
import app.ui.extensions.handleErrorWithFallback
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import app.ui.extensions.substringAfterColon
import auth.login.AuthService
import auth.login.LoginUseCase
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.subscribeBy
import registration.RegisterSuccessPresenterParams

class LoginPresenter(
    private val signInV2UseCase: AuthService,
    private val signInSMSUseCase: LoginUseCase,
    private val encryptDecryptUseCase: TextEncryptor,
    private val signInDelegate: SignInDelegate,
    val params: RegisterSuccessPresenterParams,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view), SignInDelegate {

    override fun onStart() {
        super.onStart()
        // If the load fails, the current params.environment is emitted instead, so a failed load
        // leaves the field unchanged.
        params.hasEnvironmentUseCase.loadEnvironment()
            .onErrorReturnItem(params.environment)
            .singleIoToMain()
            .subscribeBy(onError = this::logSignInError, onSuccess = { environment -> this.setEnvironment(environment) })
            .let(disposables::add)
    }

    private fun logSignInError(throwable: Throwable) {
        Logger.error(throwable, "error in hasEnvironmentUseCase chain")
    }

    private fun setEnvironment(environment: String) {
        params.environment = environment
    }

    private var pendingPhone = ""

    private fun onSignInFailed(throwable: Throwable) {
        Logger.error(throwable, "sign in failed")
        mvpPresenterParams.eventTracker.logEventWithParams("login_failed")
        // An AuthException with a non-empty message shows only the part of that message returned
        // by substringAfterColon. An empty message, or any other throwable, falls back to the
        // generic signInError text.
        when (throwable) {
            is AuthException -> {
                if (throwable.message.isEmpty()) {
                    params.view.showError(TextIds.signInError)
                } else {
                    params.view.showLoginErrorMessage(throwable.message.substringAfterColon())
                }
            }
            else -> {
                params.view.showError(TextIds.signInError)
            }
        }
    }

    /**
     * The login view is closed right after the home action is started, without waiting for
     * navigation to finish.
     */
    private fun onSignInSucceeded(loadingView: LoadingView) {
        performAction("com.garrorio.evromex.ACTION_START_HOME", null, loadingView = loadingView)
        params.view.closeView()
    }

    override fun signIn(environment: String, isLogin: Boolean, signInUseCase: Completable) =
        signInDelegate.signIn(environment, isLogin, signInUseCase)

    /**
     * Only etPhoneText is encrypted; etCodeText and unionid are sent as given. The loading view
     * stays visible until the Completable either completes or fails.
     */
    internal fun signInWithPhone(loadingView: LoadingView, etPhoneText: String, etCodeText: String, unionid: String) {
        val encryptPhone = encryptDecryptUseCase.encrypt(etPhoneText)
        signIn(environment = params.environment, isLogin = true, signInUseCase = signInV2UseCase.loginWithPhone(encryptPhone, etCodeText, unionid))
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(onError = this::onSignInFailed, onComplete = { onSignInSucceeded(loadingView) })
            .let(disposables::add)
    }

    /**
     * Any previous error is cleared first. Failures are passed to handleErrorWithFallback with
     * codeRequestError as the fallback text, which is why subscribe() has no error handler of its
     * own.
     */
    internal fun sendSmsCode(phoneNumber: String) {
        params.view.clearError()
        val encryptedPhone = encryptDecryptUseCase.encrypt(phoneNumber)
        signInSMSUseCase.loginWithCredentials(encryptedPhone, "/oidc/auth/mobile/api/bind/code")
            .singleIoToMain()
            .doOnSuccess {
                params.view.showMessage(TextIds.codeSent)
            }
            .handleErrorWithFallback(params.view, "", TextIds.codeRequestError)
            .subscribe()
            .let(disposables::add)
    }
}
