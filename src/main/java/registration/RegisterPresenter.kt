/*
 * Drives phone-based registration: the user requests an SMS code, submits phone and code, then
 * sets a password and is passed on to login. requestRegistrationCode and submitRegistration
 * encrypt the phone number before calling their use cases. submitRegistration stores the returned
 * user name in username, which registerAndLogin requires, so these steps must run in that order.
 * Every Rx chain is added to disposables from BasePresenter and runs on IO with results on the
 * main thread. A separate path loads profile link identifiers to open a web view for a given URL.
 */
package registration

import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import app.account3.LoginInteractor
import app.payment.LegalLinkMapper as PpMapper
import app.data.ErrorMessageException
import app.di4.ProfileMoreItem
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.resources.TextIds
import app.security.crypto.TextEncryptor
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.ui.extensions.substringAfterColon
import app.ui.extensions.handleErrorWithFallback
import auth.login.LoginUseCase
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

class RegisterPresenter(
        private val registerUseCase: LoginInteractor,
        private val signInSMSUseCase: LoginUseCase,
        private val encryptDecryptUseCase: TextEncryptor,
        private val ppMapper: PpMapper,
        private val loadProfileLinkIdentifiersUseCase: LoadProfileLinkIdentifiersUseCase,
        val params: RegisterPresenterParams,
        val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view) {
    /**
     * Empty until submitRegistration succeeds; registerAndLogin refuses to run while it is still
     * empty.
     */
    var username = ""

    override fun onStart() {
        super.onStart()
    }

    fun loadProfileLinkIdentifiers(url: String) {
        // A web view opens only when ppMapper turns the pair of url and loaded identifiers into an
        // item; a null result does nothing, and load errors are only logged.
        disposables += loadProfileLinkIdentifiersUseCase()
                .singleIoToMain()
                .subscribeBy(
                        onError = ::logProfileLinkError,
                        onSuccess = {  identifiers ->
                            ppMapper.map(Pair(url, identifiers))?.let { profileMoreItem ->
                                startWebViewForToken(profileMoreItem, profileMoreItem.type.descriptionRes)
                            }
                        }
                )
    }

    fun submitRegistration(
            loadingView: LoadingView,
            etPhoneText: String,
            etCodeText: String,
            viewFlipper: ViewFlipper
    ) {
        val encryptedPhone = encryptDecryptUseCase.encrypt(etPhoneText)
        // doOnSuccess sits before onErrorReturn, so the empty fallback string never reaches
        // username and never advances the flipper; onErrorReturn only keeps the error from
        // reaching subscribe(), which has no error handler.
        disposables += registerUseCase
                .loginWithPhoneNumber(encryptedPhone, etCodeText)
                .singleIoToMain()
                .showLoadingWhileSingle(loadingView)
                .doOnSuccess {
                    username = it
                    viewFlipper.showNext()
                }
                .doOnError {
                    Logger.info("lld::registry doOnError===> $it")
                    val message = ContextCompat.getString(params.view.getViewContext(), TextIds.genericError)
                    // An ErrorMessageException whose message is not "Empty data" shows the text
                    // after the colon, or the generic text when the message is null; every other
                    // error shows the generic text.
                    params.view.showErrorMessage(
                            if (it is ErrorMessageException && it.message != "Empty data") {
                                it.message?.substringAfterColon()?: message
                            } else {
                                message
                            }
                    )
                }
                .onErrorReturn { "" }
                .subscribe()
    }

    fun requestRegistrationCode(phoneNumber: String) {
        // The countdown starts before the request and whatever its outcome.
        params.view.startCountdown()
        val encryptedPhone = encryptDecryptUseCase.encrypt(phoneNumber)
        // The path argument selects the registration-code endpoint of the credentials login;
        // errors go to handleErrorWithFallback with the code-request error text and an empty
        // fallback value.
        disposables += signInSMSUseCase
                .loginWithCredentials(encryptedPhone, "/oidc/auth/mobile/api/registry/code")
                .singleIoToMain()
                .doOnSuccess {
                    params.view.showMessage(TextIds.codeSent)
                }
                .handleErrorWithFallback(
                        view = params.view,
                        messageRes = TextIds.codeRequestError,
                        fallbackValue = ""
                )
                .subscribe()
    }

    fun registerAndLogin(phoneNumber: String, password: String) {
        // isNullOrEmpty on a non-null String acts as an empty check here; it stops this step when
        // submitRegistration has not yet stored a user name.
        if (username.isNullOrEmpty()) {
            params.view.showError(TextIds.genericError)
            return
        }
        val encryptedPassword = encryptDecryptUseCase.encrypt(password)
        disposables += registerUseCase
                .loginWithUserId(username, encryptedPassword)
                .singleIoToMain()
                .doOnSuccess {
                    // The success action carries the plain phone number and password, not the
                    // encrypted values, on to the login step.
                    performAction("com.garrorio.evromex.ACTION_REGISTER_SUCCESS", RegisterToLoginData(phoneNumber, password))
                }
                .doOnError { params.view.showError(TextIds.registrationError) }
                .onErrorReturn { false }
                .subscribe()
    }

    private fun startWebViewForToken(profileMoreItem: ProfileMoreItem, appHeader: Int) =
            performActionWithLink("com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN", profileMoreItem.linkIdentifier, appHeader)

    private fun logProfileLinkError(it: Throwable) {
        Logger.error(it, "error while loading profile link identifiers")
    }
}
