/*
 * Drives the reset-password screen. On start it loads the profile and keeps its email, and a later
 * resetPassword call sends that email. Both requests are added to the shared disposables from
 * BasePresenter, moved from IO to the main thread, and report back through ResetPasswordView. If
 * reset is tapped before the profile has arrived, or after loading it failed, the stored name is
 * still null and an empty string is sent.
 */
package app.account

import app.di2.ErrorMessages
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import com.evromex.android.foundation.domain.profile.ProfileInfo
import com.evromex.android.foundation.domain.profile.ResetPasswordUseCase
import io.reactivex.rxjava3.kotlin.subscribeBy

class ResetPasswordPresenter(
    private val view: ResetPasswordView,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val loadProfileUseCase: LoadProfileUseCase,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Starts out empty and is replaced on each successful profile load.
     */
    private var userEmail = UserName(null)

    private fun loadProfile() {
        loadProfileUseCase.execute()
            .singleIoToMain()
            .subscribeBy(::onLoadProfileError, ::onProfileLoaded)
            .also { disposables.add(it) }
    }

    private fun onLoadProfileError(it: Throwable) {
        // Load failures are only logged, so the caption stays blank and no error is shown.
        Logger.d(it, "Failed to load profile")
    }

    private fun onProfileLoaded(profileInfo: ProfileInfo) {
        userEmail = UserName(profileInfo.email)
        view.showUserName(userEmail.userName)
    }

    private fun onResetPasswordError(it: Throwable) {
        Logger.d(it, "reset password failed")
        view.showErrorMessage(ErrorMessages.RESET_PASSWORD_ERROR)
    }

    private fun onResetPasswordSuccess() {
        view.closeScreen()
    }

    // region lifecycle

    override fun onStart() {
        super.onStart()
        loadProfile()
    }

    // endregion

    fun resetPassword() {
        // The view's loading state follows this call. An error shows RESET_PASSWORD_ERROR and
        // success closes the screen.
        resetPasswordUseCase.execute(userEmail.userName.orEmpty())
            .completableIoToMain()
            .showLoadingWhileCompletable(view)
            .subscribeBy(::onResetPasswordError, ::onResetPasswordSuccess)
            .also { disposables.add(it) }
    }

}
