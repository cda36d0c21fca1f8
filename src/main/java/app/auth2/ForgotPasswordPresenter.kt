/*
 * Drives a forgot-password screen by keeping the typed user name in Compose state and enabling
 * submit only while that name matches the configured pattern. The reset request runs as an Rx
 * Completable: it shows loading on the view, then either shows a success message and finishes the
 * screen, or logs the error and shows a failure message.
 */
package app.auth2

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources.TextIds
import app.ui.extensions.completableIoToMain
import app.ui.extensions.matchesPattern
import app.ui.extensions.showLoadingWhileCompletable
import com.evromex.android.foundation.domain.profile.ResetPasswordUseCase
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy

class ForgotPasswordPresenter(
    view: ForgotPasswordView,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val userNamePattern: String,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {
    private val forgotPasswordView: ForgotPasswordView = view

    override fun getScreenName(): String = "forgot_password"

    private val userNameState = mutableStateOf("")
    /**
     * This is a read-only view of the name for composables, and it is written only through
     * onUserNameChanged.
     */
    val userNameStateRef: State<String> = userNameState

    /**
     * The name is passed in rather than read from userNameState, so the caller decides which value
     * is sent.
     */
    fun requestPasswordReset(userName: String) {
        // The event is tracked before the request starts, so failed attempts are counted too.
        mvpPresenterParams.sensorsEventTracker.trackEvent("login_password_reset", null)
        disposables.add(
            resetPasswordUseCase
                .execute(userName)
                .completableIoToMain()
                .showLoadingWhileCompletable(forgotPasswordView)
                .subscribeBy(
                    { onResetPasswordError(it) },
                    { onResetPasswordSuccess() },
                ),
        )
    }

    fun onUserNameChanged(userName: String) {
        userNameState.value = userName
        forgotPasswordView.setSubmitButtonEnabled(userName.matchesPattern(userNamePattern))
    }

    private fun onResetPasswordSuccess() {
        forgotPasswordView.showSuccessMessage(TextIds.passwordResetSuccess)
        forgotPasswordView.finishWithSuccess()
    }

    private fun onResetPasswordError(it: Throwable) {
        Logger.instance.d(it, "failed to reset password")
        forgotPasswordView.showErrorMessage(TextIds.passwordResetFailed)
    }
}
