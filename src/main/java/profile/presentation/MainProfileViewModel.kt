/*
 * Drives a profile screen. It exposes two fixed menu lists as StateFlows, remembers the chosen
 * menu item and the signed-in email, and runs logout and a reset-password bottom sheet. Logout
 * marks the country-and-language entry of the account list as Loading, then sets its status to
 * Success or Error when the Rx call finishes. The reset-password flow encrypts the phone number or
 * password before each auth call, posts one-off messages through a Channel-backed flow and reports
 * success message ids on countFlow. Rx subscriptions go into the inherited disposables, and the
 * message channel is closed in onCleared.
 */
package profile.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.account.UserName
import app.account.ui.ResetPasswordSheet
import app.data.AppConfig
import app.data.ConnectivityCheck
import app.data.ErrorMessageException
import app.di2.ErrorMessages
import app.di2.Icons
import app.profile2.HandSubProfile
import app.profile2.ProfileMenuItem
import app.profile2.ProfileMenuSection
import app.recipe2.BaseViewModel
import app.security.crypto.TextEncryptor
import app.ui.extensions.completableIoToMain
import app.ui.extensions.setBackgroundOnShow
import app.ui.extensions.singleIoToMain
import auth.login.AuthService
import auth.login.LoginUseCase
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.UiState
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

/**
 * logoutExecutor is used only by logout(). The two sign-in collaborators back the reset-password
 * sheet, and the encryptor runs on phone numbers and passwords before they are sent.
 */
internal class MainProfileViewModel(
    private val logoutExecutor: AppConfig,
    private val loadProfileUseCase: LoadProfileUseCase,
    private val encryptDecryptUseCase: TextEncryptor,
    private val signInSMSUseCase: LoginUseCase,
    private val signInV2UseCase: AuthService
) : BaseViewModel() {

    /**
     * Stays null until loadProfile succeeds, and only the email from the loaded profile is kept.
     */
    var profileInfo: UserName? = null
        private set

    /**
     * Set by navigate and reset to null only by clearNavigation, so the same value is returned on
     * every read until it is cleared.
     */
    var navigationAction: ProfileMenuItem? = null
        private set

    /**
     * Written only through setLoggingOut, and logout() sets it to false before starting the
     * request.
     */
    private val loggingOut = MutableStateFlow(false)
    val loadingFlow = loggingOut.asStateFlow()

    /**
     * Starts false. It becomes true when the logout completes and false when the logout fails.
     */
    private val logoutInProgress = MutableStateFlow(false)
    val logoutInProgressFlow = logoutInProgress.asStateFlow()

    /**
     * Holds a string resource id, not a count. It is set to the code-sent message after a code is
     * sent and to the reset-success message after a successful reset.
     */
    private val _countFlow = MutableStateFlow(0)
    val countFlow: StateFlow<Int> = _countFlow

    /**
     * A default Channel is a rendezvous channel, so each send suspends in viewModelScope until a
     * collector receives it. receiveAsFlow hands each message to only one collector.
     */
    private val _eventFlow = Channel<String>()
    val eventFlow: Flow<String> = _eventFlow.receiveAsFlow()

    /**
     * Only its id changes later, to the invalid-phone-number message when the sheet reports a bad
     * phone number.
     */
    private val _viewStateFlow = MutableStateFlow(HandSubProfile(0))
    val viewStateFlow: StateFlow<HandSubProfile> = _viewStateFlow

    /**
     * Legal-information entries. The list is built once when the view model is created, so the
     * connectivity check inside runs only at that moment and is not re-evaluated afterwards.
     */
    private val mainProfileSections = MutableStateFlow(
        buildList {
            add(
                MainProfileSection.Entry(
                    textRes = ErrorMessages.report_content,
                    iconRes = Icons.ic_exclamation_triangle,
                    navigationAction = ProfileMenuItem.REPORT_CONTENT,
                )
            )
            add(
                MainProfileSection.Entry(
                    textRes = ErrorMessages.terms_of_service,
                    iconRes = Icons.ic_information_circle,
                    navigationAction = ProfileMenuItem.TERMS_OF_SERVICE,
                )
            )
            add(
                MainProfileSection.Entry(
                    textRes = ErrorMessages.privacy_policy,
                    iconRes = Icons.ic_information_circle,
                    navigationAction = ProfileMenuItem.PRIVACY_POLICY,
                )
            )
            add(
                MainProfileSection.Entry(
                    textRes = ErrorMessages.personal_info_collect,
                    iconRes = Icons.ic_information_circle,
                    navigationAction = ProfileMenuItem.PERSONAL_INFO_COLLECT,
                )
            )
            add(
                MainProfileSection.Entry(
                    textRes = ErrorMessages.third_party_share,
                    iconRes = Icons.ic_information_circle,
                    navigationAction = ProfileMenuItem.THIRD_PARTY_SHARE,
                )
            )
            if (!ConnectivityCheck.isConnected()) {
                add(
                    MainProfileSection.Entry(
                        textRes = ErrorMessages.imprint,
                        iconRes = Icons.ic_information_circle,
                        navigationAction = ProfileMenuItem.IMPRINT,
                    )
                )
                add(
                    MainProfileSection.Entry(
                        textRes = ErrorMessages.disclaimer,
                        iconRes = Icons.ic_information_circle,
                        navigationAction = ProfileMenuItem.DISCLAIMER,
                    )
                )
            }
        }
    )

    /**
     * Account-settings entries. Its country-and-language item is the one that carries the logout
     * status.
     */
    private val subProfileSections = MutableStateFlow(
        listOf(
            MainProfileSection.Entry(
                textRes = ErrorMessages.change_password,
                iconRes = Icons.ic_lock,
                navigationAction = ProfileMenuItem.CHANGE_PASSWORD,
            ),
            MainProfileSection.Entry(
                textRes = ErrorMessages.change_country_and_language,
                iconRes = Icons.ic_language,
                navigationAction = ProfileMenuItem.CHANGE_COUNTRY_AND_LANGUAGE,
            ),
            MainProfileSection.Entry(
                textRes = ErrorMessages.delete_account,
                iconRes = Icons.ic_bin,
                navigationAction = ProfileMenuItem.DELETE_ACCOUNT,
            )
        )
    )

    /**
     * Returns the chosen list as a read-only StateFlow. A null section throws
     * IllegalArgumentException rather than falling back to either list.
     */
    fun getSubProfileItems(section: ProfileMenuSection?): StateFlow<List<MainProfileSection>> {
        return when (section ?: throw IllegalArgumentException("No Identifier was passed down to the sub profile")) {
            ProfileMenuSection.LEGAL_INFORMATION -> mainProfileSections.asStateFlow()
            ProfileMenuSection.ACCOUNT_SETTINGS -> subProfileSections.asStateFlow()
        }
    }

    fun clearNavigation() {
        navigationAction = null
    }

    fun navigate(action: ProfileMenuItem) {
        navigationAction = action
    }

    fun setLoggingOut(isLoggingOut: Boolean) {
        loggingOut.update { isLoggingOut }
    }

    /**
     * The result reaches profileInfo asynchronously on the main thread. A failure is only logged
     * and leaves profileInfo unchanged.
     */
    fun loadProfile() {
        disposables
            .add(
                loadProfileUseCase.execute()
                    .singleIoToMain()
                    .subscribeBy(
                        onError = {
                            Logger.instance.d(it, "Failed to load profile")
                        },
                        onSuccess = {
                            profileInfo = UserName(it.email)
                        },
                    )
            )
    }

    /**
     * The entry is set to Loading before the request so the list shows progress. Completion then
     * replaces Loading with Success, while an error replaces it with Error and sets
     * logoutInProgress to false.
     */
    fun logout() {
        updateCountryAndLanguageItem()
        setLoggingOut(false)
        disposables.add(
            logoutExecutor.logout()
                .completableIoToMain()
                .subscribeBy(
                    onError = {
                        applyViewAction(UiState.Error())
                        logoutInProgress.update { false }
                        Logger.instance.d(it, "Failed to logout user")
                    },
                    onComplete = {
                        applyViewAction(UiState.Success)
                        logoutInProgress.update { true }
                    }
                )
        )
    }

    // Marks the country and language entry as loading while the logout runs.
    private fun updateCountryAndLanguageItem() {
        // Example: of the three account entries, only the second one, CHANGE_COUNTRY_AND_LANGUAGE,
        // is copied with logOutStatus = Loading. The other two keep their instances, and a new
        // list is emitted.
        subProfileSections.update { list ->
            list.map { profileSectionItem ->
                if (profileSectionItem.navigationAction == ProfileMenuItem.CHANGE_COUNTRY_AND_LANGUAGE) {
                    profileSectionItem.copy(logOutStatus = UiState.Loading)
                } else {
                    profileSectionItem
                }
            }
        }
    }

    /**
     * Matches entries the same way as updateCountryAndLanguageItem but applies any given status.
     * MutableStateFlow.update retries the lambda with compare-and-set, so concurrent updates are
     * not lost.
     */
    private fun applyViewAction(viewAction: UiState) = subProfileSections.update { sectionList ->
        sectionList.map { profileSectionItem ->
            if (profileSectionItem.navigationAction == ProfileMenuItem.CHANGE_COUNTRY_AND_LANGUAGE) {
                (profileSectionItem.copy(logOutStatus = viewAction))
            } else {
                profileSectionItem
            }
        }
    }


    /**
     * Builds a reset sheet prefilled with phoneNumber and wires a listener to it. verifyCode,
     * sendCode and resetPassword return Singles for the sheet to subscribe to, and onResetResult
     * passes the final phone number, password and loading view to callback.
     */
    fun showForgotPasswordDialog(context: Context, phoneNumber: String?, callback: (phoneNumber: String, password: String, loadingView: LoadingView) -> Unit) {
        // Lets the anonymous listener reach the view model's scope, channel and disposables
        // explicitly.
        val thisView = this
        val forgotPasswordSheet = ResetPasswordSheet(context, phoneNumber)
        val forgotListener = object : ResetPasswordSheet.ResetPasswordListener {
            override fun verifyCode(phoneNumber: String, code: String): Single<String> {
                // The phone number is encrypted before verification. The result is cast to String
                // inside map, so a non-String result fails the Single with a ClassCastException.
                val enCryptPhoneNumber = encryptDecryptUseCase.encrypt(phoneNumber)
                return signInV2UseCase.verifyPhoneCode(enCryptPhoneNumber, code).map { it as String }
            }

            override fun sendCode(phoneNumber: String): Single<Boolean> {
                val enCryptPhoneNumber = encryptDecryptUseCase.encrypt(phoneNumber)
                // doOnError posts either the exception's errorMessage or the generic error text,
                // and onErrorReturn then turns the failure into false. The sheet therefore never
                // receives an error from this Single.
                return signInSMSUseCase
                    .loginWithCredentials(enCryptPhoneNumber, "/oidc/auth/mobile/api/forgetpassword/code")
                    .singleIoToMain()
                    .flatMap {
                        // Any successful result from the call counts as the code being sent; its
                        // value is ignored.
                        _countFlow.value = ErrorMessages.code_sent
                        Single.just(true)
                    }
                    .doOnError {
                        if (it is ErrorMessageException) {
                            thisView.viewModelScope.launch { thisView._eventFlow.send(it.errorMessage) }
                        } else {
                            thisView.viewModelScope.launch { thisView._eventFlow.send(context.getString(ErrorMessages.generic_error)) }
                        }
                    }
                    .onErrorReturn { return@onErrorReturn false }
                    .doOnSubscribe {
                        // The subscription made by the sheet is registered in the view model's
                        // disposables.
                        thisView.disposables.add(it)
                    }
            }

            override fun onResetResult(phoneNumber: String, password: String, loadingView: LoadingView) {
                callback.invoke(phoneNumber, password, loadingView)
            }

            // Only the password is encrypted; the token tk is passed on as received.
            override fun resetPassword(tk: String, password: String): Single<Boolean> {
                val enCryPass = encryptDecryptUseCase.encrypt(password)
                return signInV2UseCase.loginWithToken(tk, enCryPass)
                    .singleIoToMain()
                    .flatMap {
                        // Only an explicit true sets the success id. A false result posts the
                        // reset-failed text and emits false.
                        if (it == true) {
                            _countFlow.value = ErrorMessages.reset_password_success
                            Single.just(true)
                        } else {
                            thisView.viewModelScope.launch { thisView._eventFlow.send(context.getString(ErrorMessages.reset_password_failed)) }
                            Single.just(false)
                        }
                    }
                    .onErrorReturn {
                        // An error from the call posts the throwable's message, or "Unknown error"
                        // when it has none, and resolves to false.
                        thisView.viewModelScope.launch { thisView._eventFlow.send(it.message ?: "Unknown error") }
                        false
                    }
                    .doOnSubscribe {
                        thisView.disposables.add(it)
                    }
            }

            override fun onInvalidPhone() {
                // Copying the current value keeps the other fields of the state and replaces only
                // id.
                _viewStateFlow.value = _viewStateFlow.value.copy(id = ErrorMessages.invalid_phone_number)
            }
        }

        forgotPasswordSheet.setCancelable(false)
        forgotPasswordSheet.setListener(forgotListener)
        forgotPasswordSheet.setBackgroundOnShow()
        forgotPasswordSheet.show()
    }


    override fun onCleared() {
        super.onCleared()
        // Closing the channel after the base cleanup completes eventFlow for its collector.
        _eventFlow.close()
    }

}
