/*
 * Signs a user in with username and password after registration, then opens the home screen.
 * onStart loads the environment into the shared params, and signIn later reads params.environment,
 * so a sign-in started before that load finishes uses the value the params were built with. Both
 * credentials are encrypted, the login completable is wrapped by the delegated
 * SignInDelegate.signIn, and the outcome goes either to handleSignInError or to navigateToHome.
 * Analytics events mark each attempt and each failure.
 */
package registration

import app.account2.AuthException
import app.auth2.SignInDelegate
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources.TextIds
import app.security.crypto.TextEncryptor
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import app.ui.extensions.substringAfterColon
import auth.login.AuthService
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class SignInV2Presenter(
    private val signInV2UseCase: AuthService,
    private val signInDelegate: SignInDelegate,
    private val encryptDecryptUseCase: TextEncryptor,
    val params: RegisterSuccessPresenterParams,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view), SignInDelegate by signInDelegate {
    override fun onStart() {
        super.onStart()
        // onErrorReturnItem keeps the current environment when loading fails, so the onError
        // branch is reached only by errors raised after that point.
        disposables += params.hasEnvironmentUseCase.loadEnvironment()
            .onErrorReturnItem(params.environment)
            .singleIoToMain()
            .subscribeBy(
                onError = { Logger.error(it, "error in hasEnvironmentUseCase chain") },
                onSuccess = { params.environment = it }
            )
    }

    fun signIn(loadingView: LoadingView, username: String, password: String) {
        val view = params.view
        with(mvpPresenterParams) {
            eventTracker.logEventWithParams("login")
        }

        val usernameCipher = encryptDecryptUseCase.encrypt(username)
        val passwordCipher = encryptDecryptUseCase.encrypt(password)
        // This call resolves to the signIn supplied by SignInDelegate delegation, not to this
        // method, because its argument types differ.
        disposables += signIn(
            params.environment,
            true,
            signInV2UseCase.loginAndRunHandlers(usernameCipher, passwordCipher)
        )
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(
                onError = { handleSignInError(view, it) },
                onComplete = { navigateToHome(loadingView, view) }
            )
    }

    private fun handleSignInError(
        view: RegisterSuccessView,
        it: Throwable
    ) {
        Logger.error(it, "sign in failed")
        with(mvpPresenterParams) {
            eventTracker.logEventWithParams("login_failed")
        }
        // Only an AuthException with a non-empty message shows server text, trimmed to what
        // follows the colon; an empty message or any other error shows the generic sign-in error.
        if (it is AuthException) {
            val signInErrorMsg = it.message

            if (signInErrorMsg.isEmpty()) {
                view.showError(TextIds.signInError)
            } else {
                view.showLoginErrorMessage(signInErrorMsg.substringAfterColon())
            }
        } else {
            view.showError(TextIds.signInError)
        }
    }

    private fun navigateToHome(loadingView: LoadingView, view: RegisterSuccessView) {
        performAction("com.garrorio.evromex.ACTION_START_HOME", null, loadingView = loadingView)
        // The view is finished after the home action has been dispatched.
        view.finish()
    }
}
