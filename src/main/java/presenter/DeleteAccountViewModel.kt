/*
 * Presenter for the delete-account screen. On start it zips the account-deletion flag with the
 * loaded profile's email into one view call. On request it runs the deletion use case and then
 * logout, shows the loading view meanwhile, and navigates to login only when both complete. Every
 * subscription is added to disposables.
 */
package presenter

import app.data.AppConfig
import app.di2.ErrorMessages
import app.logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import app.usecases.DeleteAccountUseCase
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The delete-account screen: shows whether the profile service offers account deletion (else the body
 * offers an e-mail link), deletes the account on request and then signs the user out to the login screen.
 */
class DeleteAccountViewModel(
    private val view: DeleteAccountView,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val loadProfileUseCase: LoadProfileUseCase,
    private val profileRepository: ProfileRepository,
    private val logoutExecutor: AppConfig,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Both sources must succeed. An error in either is only logged and leaves the view without
     * info, and a profile without an email passes "".
     */
    override fun onStart() {
        super.onStart()
        Single.zip(profileRepository.isAccountDeletionEnabled(), loadProfileUseCase.execute()) { enabled, profile ->
            enabled to profile.email.orEmpty()
        }
            .singleIoToMain()
            .subscribeBy(
                onError = { Logger.appLogger.error(it, "Failed to load the account deletion info") },
                onSuccess = { (enabled, email) -> view.showAccountDeletionInfo(enabled, email) },
            )
            .also { disposables.add(it) }
    }

    /**
     * Strips a leading "mailto:" so the detail info holds the bare address. A link without that
     * prefix passes unchanged.
     */
    fun onMailToClicked(emailLink: String) {
        navigateTo("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo(emailLink.removePrefix("mailto:")))
    }

    /**
     * andThen starts logout only after the deletion completes. If the deletion fails, logout never
     * runs and the generic error message shows. A failing logout takes the same error path, and
     * navigation happens only on full completion.
     */
    fun deleteAccount(loadingView: LoadingView) {
        deleteAccountUseCase.execute()
            .andThen(logoutExecutor.logout())
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(
                onError = {
                    Logger.appLogger.error(it, "Failed to delete the account")
                    view.showErrorMessage(ErrorMessages.GENERIC_ERROR)
                },
                onComplete = { navigateTo("com.garrorio.evromex.ACTION_START_LOGIN") },
            )
            .also { disposables.add(it) }
    }
}
