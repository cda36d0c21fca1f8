/*
 * Drives a legacy login screen. It keeps the typed user name and password in Compose state and
 * checks them on every edit, then signs in by password, SMS code or WeChat. Account names, phone
 * numbers and passwords go through encryptDecryptUseCase before they reach the sign-in and SMS use
 * cases. Both login and loginWithWeChat end in signInWithEnvironment, using the environment that
 * attachView stored. attachView must run first, since it loads the environment, the WeChat flag
 * and the market list. localesForMarket must be called before onLocaleSelected, because the two
 * share selectedMarketPosition.
 */
package app.login3

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import api.ApiException
import auth.LoginType
import com.evromex.android.foundation.data.home.auth.AuthDataDto
import com.squareup.moshi.Moshi
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.setLoadingState
import crypto.EncryptDecryptUseCase
import dialog.ForgotPasswordDialog
import errors.LoginInformationRequiredException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.locale.SaveLocaleUseCase
import market.Market
import market.MarketLocale
import market.MarketMapper
import marketdata.LoadMarketListWithCountryCodeUseCase
import app.recipe.repository.MarketListAndCountryCode
import app.presentation.base.MvpPresenterParams
import navigation.ResetPasswordSuccessPayload
import app.auth2.PpMapper
import app.auth2.SignInDelegate
import presenter.SignInPresenter
import presenter.SignInPresenterParams
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.profile.ProfileLinkIdentifiers
import resources.Strings
import signin.SignInSmsUseCase
import signin.SignInV2UseCase
import util.applyCompletableSchedulers
import util.applyMaybeSchedulers
import util.applySingleSchedulers
import util.bindToView
import util.formatErrorMessage
import util.handleErrors
import util.isValidUserName
import util.prepareDialog
import util.withLoading
import wechat.CheckWeChatInstalledUseCase
import wechat.RegisterWeChatUseCase
import wechatlogin.CheckWeChatLoginEnabledUseCase
import wechatlogin.ObserveWeChatTokenUseCase
import wechatlogin.SendWeChatTokenUseCase
import wechatlogin.SignInWithWeChatUseCase

/**
 * Is both a SignInPresenter and a SignInDelegate; its own delegate method forwards to the injected
 * signInDelegate, so every sign-in Completable reaches the shared sign-in flow through one path.
 */
class LoginLegacyPresenter(
    private val moshi: Moshi,
    private val signInV2UseCase: SignInV2UseCase,
    private val signInSMSUseCase: SignInSmsUseCase,
    private val registerWeChatUseCase: RegisterWeChatUseCase,
    private val observeWeChatTokenUseCase: ObserveWeChatTokenUseCase,
    private val sendWeChatTokenUseCase: SendWeChatTokenUseCase,
    private val checkWeChatLoginEnabledUseCase: CheckWeChatLoginEnabledUseCase,
    private val signInWithWeChatUseCase: SignInWithWeChatUseCase,
    private val checkWeChatInstalledUseCase: CheckWeChatInstalledUseCase,
    private val userNamePattern: String,
    private val signInDelegate: SignInDelegate,
    private val encryptDecryptUseCase: EncryptDecryptUseCase,
    private val saveLocaleUseCase: SaveLocaleUseCase,
    private val loadMarketListWithCountryCodeUseCase: LoadMarketListWithCountryCodeUseCase,
    private val mapper: MarketMapper,
    private val ppMapper: PpMapper,
    private val loadProfileLinkIdentifiersUseCase: LoadProfileLinkIdentifiersUseCase,
    params: SignInPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
) : SignInPresenter(params, mvpPresenterParams), SignInDelegate {

    /**
     * Null until the market list loads, and null again after detachView; localesForMarket and
     * onLocaleSelected dereference it with !!, so calling them before the load finishes or after
     * detach throws.
     */
    private var marketList: List<Market>? = null
    /**
     * Index into the sorted marketList, set by localesForMarket and read by onLocaleSelected; it
     * starts at 0, so a locale chosen before any market request resolves inside the first market.
     */
    private var selectedMarketPosition: Int = 0
    /**
     * Only validateInput reads this field, and any value other than PASSWORD_GRANT makes its
     * password check pass; login takes its own loginType argument instead.
     */
    private var loginType: LoginType = LoginType.PASSWORD_GRANT

    override fun screenName() = "login_resource_owner"

    /**
     * Backing store for loginForm; both fields start empty and each text change replaces the whole
     * value with a copy, so observers of loginForm see the update.
     */
    private val loginFormState = mutableStateOf(LoginFormState("", ""))
    val loginForm: State<LoginFormState> = loginFormState
    /**
     * Kept so that a repeated loginWithWeChat call can dispose the earlier, still running chain
     * before starting another.
     */
    private var weChatTokenSubscription: Disposable? = null

    /**
     * Raised inside loginWithWeChat when WeChat is missing, so handleWeChatLoginError can pick the
     * not-installed message instead of the generic one.
     */
    private class WeChatNotInstalledException : Exception()

    override fun attachView() {
        super.attachView()
        /**
         * The cast requires the attached view to be a LoginLegacyView; any other view throws
         * ClassCastException here.
         */
        val evromexSignInView = signInParams().view() as LoginLegacyView
        /**
         * The environment must load before the view is updated; a failed WeChat check counts as
         * disabled. If the environment fails, the error is logged and loading is switched off.
         */
        Single.zip(
            signInParams().hasEnvironmentUseCase().load().G(signInParams().environment()),
            checkWeChatLoginEnabledUseCase.isEnabled().onErrorReturnItem(false)
        ) { environment: String, enabled: Boolean -> Pair(environment, enabled) }
            .applySingleSchedulers()
            .bindToView(evromexSignInView)
            .subscribeBy(
                onError = { e ->
                    logEnvironmentError(e)
                    evromexSignInView.setLoading(false)
                },
                onSuccess = { result -> onInitialStateLoaded(evromexSignInView, result) }
            )
            .let(disposables()::add)
        /**
         * Started without waiting for the environment zip, so the market list can arrive before or
         * after the initial state.
         */
        loadMarketList()
        signInParams().view().showSignInOptions(signInOptions().availableOptions())
    }

    /**
     * Development mode simply follows whether local development is available.
     */
    override fun isDevelopmentModeEnabled(isLocalDevelopmentAvailable: Boolean): Boolean = isLocalDevelopmentAvailable

    override fun onRegisterClicked() {
        tracking().analytics().trackEvent("login_register")
        super.onRegisterClicked()
    }

    override fun detachView() {
        super.detachView()
        // Dropping the list means the next attachView loads and sorts it again.
        marketList = null
    }

    /**
     * login and loginWithWeChat both route their sign-in Completable through here with isLogin set
     * to true and the stored environment.
     */
    override fun signInWithEnvironment(environment: String,
                                       isLogin: Boolean,
                                       signInUseCase: Completable): Completable =
        signInDelegate.signInWithEnvironment(environment, isLogin, signInUseCase)

    /**
     * Returns whether the subscription was added to disposables(); the caller ignores the value.
     */
    private fun loadMarketList(): Boolean =
        disposables().add(
            loadMarketListWithCountryCodeUseCase.load()
                .applySingleSchedulers()
                .subscribeBy(onError = ::logMarketListError, onSuccess = ::sortMarketList)
        )

    private fun logMarketListError(it: Throwable) {
        Bi.a_2.a.d(it, "failed to load country list")
    }

    private fun sortMarketList(marketListAndCountryCode: MarketListAndCountryCode) {
        // Sorts by the country name the view shows for each code, not by the code; if the view
        // names DE as Germany and AT as Austria, AT comes first. The view is fetched and cast
        // again for each comparison.
        marketList = mapper.map(marketListAndCountryCode).sortedWith { o1, o2 ->
            val name1 = (signInParams().view() as LoginLegacyView).countryName(o1.countryCode())
            val name2 = (signInParams().view() as LoginLegacyView).countryName(o2.countryCode())
            compareValues(name1, name2)
        }
    }

    /**
     * Also records position so that a following onLocaleSelected resolves its locale inside this
     * same market; throws if the list has not loaded or position is out of range.
     */
    fun localesForMarket(position: Int): List<MarketLocale> {
        selectedMarketPosition = position
        return marketList!!.get(position).locales()
    }

    /**
     * start, before and count are ignored and only the whole text is kept; a null text becomes the
     * string null through Kotlin's toString on a nullable value.
     */
    fun onPasswordChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        loginFormState.value = loginFormState.value.copy(password = text.toString())
        validateInput()
    }

    fun onLocaleSelected(position: Int) {
        // The market is the one whose locales were last requested, while position selects only
        // the locale within that market.
        val market: Market = marketList!!.get(selectedMarketPosition)
        // Throws IndexOutOfBoundsException if position lies beyond this market's locale list.
        val locale = market.locales().get(position).locale()
        val timeZoneId = market.timeZoneId()

        // Locale, market id and time zone are saved together; completion calls onLocaleSaved,
        // while a failure shows the generic error.
        disposables().add(
            saveLocaleUseCase.save(locale, market.marketId(), timeZoneId)
                .applyCompletableSchedulers()
                .subscribeBy(
                    onError = ::handleLocaleSaveError,
                    onComplete = ::onLocaleSaved
                )
        )
    }

    private fun logEnvironmentError(throwable: Throwable) {
        Bi.a_2.a.d(throwable, "error in hasEnvironmentUseCase chain")
    }

    /**
     * result.first is the environment and result.second the WeChat login flag, in the order the
     * zip in attachView pairs them.
     */
    private fun onInitialStateLoaded(evromexSignInView: LoginLegacyView, result: Pair<String, Boolean>) {
        signInParams().setEnvironment(result.first)
        evromexSignInView.setLoading(false)
        evromexSignInView.setWeChatLoginEnabled(result.second)
    }

    fun updateLoginType(loginType: LoginType) {
        this.loginType = loginType
    }

    fun validateInput() {
        // The user name is checked against the injected userNamePattern.
        val isUserNameLegal = isValidUserName(loginForm.value.userName, userNamePattern)
        // Since && binds tighter than ||, the password passes when it is non-empty and matches, or
        // whenever loginType is not PASSWORD_GRANT, so an SMS code of any form passes. For example
        // abcdefgh fails as letters only, 12345678 fails as digits only, a_bc1234 fails because
        // underscore is outside the allowed set, and abc12345 passes.
        val isPasswordLegal = loginForm.value.password.isNotEmpty() &&
                // 密码限制8-16位，同时包含数字、字母或特殊字符 中的2种
                loginForm.value.password.matches(regex = Regex("^(?![0-9]+\$)(?![\\W]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z\\W]{8,16}\$")) || loginType != LoginType.PASSWORD_GRANT
        val evromexSignInView = signInParams().view() as LoginLegacyView
        // The login button is enabled only when both the user name and the password checks pass.
        evromexSignInView.setLoginEnabled(isUserNameLegal && isPasswordLegal)
    }

    /**
     * The dialog's callback does all network work; setCancelable(false) keeps back presses and
     * outside touches from dismissing it.
     */
    fun onForgotPasswordClicked(context: Context) {
        tracking().analytics().trackEvent("login_forgotten_password")
        ForgotPasswordDialog(
            context = context
        ).apply {
            setCancelable(false)
            setCallback(object : ForgotPasswordDialog.Callback {
                override fun verifyCode(
                    phoneNumber: String,
                    code: String
                ): Single<Boolean> {
                    // The phone number is encrypted before the reset code check, just as in
                    // requestCode.
                    val encryptedPhone = encryptDecryptUseCase.encrypt(phoneNumber)
                    return signInV2UseCase.verifyResetCode(encryptedPhone, code)
                }

                override fun requestCode(phoneNumber: String): Single<Boolean> {
                    val encryptedPhone = encryptDecryptUseCase.encrypt(phoneNumber)
                    // Sends the code to the forgot-password endpoint; success shows code_sent and
                    // yields true, and the subscription is added to disposables() so it is cleared
                    // with the presenter.
                    return signInSMSUseCase.sendCode(encryptedPhone, "/oidc/auth/mobile/api/forgetpassword/code")
                        .applySingleSchedulers()
                        .doOnSubscribe { disposables().add(it) }
                        .flatMap {
                            signInParams().view().showMessage(Strings.code_sent)
                            Single.just(true)
                        }
                        .handleErrors(signInParams().view(),
                            false,
                            Strings.error_code_request)
                }

                // Hands the phone number and new password to the reset-success screen as a
                // payload, with the dialog's loading view.
                override fun onPasswordReset(phoneNumber: String,
                                             password: String,
                                             loadingView: LoadingView) {
                    (this@LoginLegacyPresenter).navigateWithPayload(
                        actionIdentifier = "com.garrorio.evromex.ACTION_START_RESET_PASSWORD_SUCCESS",
                        payload = ResetPasswordSuccessPayload(phoneNumber, password),
                        loadingView = loadingView
                    )
                }

                override fun resetPassword(tk: String,
                                           password: String): Single<Boolean> {
                    // Only the new password is encrypted; tk is passed as received.
                    val encryptedPassword = encryptDecryptUseCase.encrypt(password)
                    // A false result shows the reset_password_failed dialog and emits false, and
                    // any error is turned into false by handleResetError, so the dialog receives a
                    // Boolean in both cases.
                    return signInV2UseCase.resetPassword(tk, encryptedPassword)
                        .applySingleSchedulers()
                        .flatMap { isReset: Boolean ->
                            if (isReset) {
                                Single.just(true)
                            } else {
                                signInParams().view().showErrorDialog(Strings.reset_password_failed)
                                Single.just(false)
                            }
                        }
                        .onErrorReturn(::handleResetError)
                        .doOnSubscribe { disposables().add(it) }
                }

                override fun onInvalidPhoneNumber() {
                    signInParams().view().showHint(Strings.invalid_phone_number)
                }

                // Shows the throwable's message, or Unknown error when it has none.
                private fun handleResetError(throwable: Throwable): Boolean {
                    signInParams().view().showErrorText(throwable.message ?: "Unknown error")
                    return false
                }
            })
            // prepareDialog runs before show, which the trailing apply calls.
            prepareDialog(this)
        }.apply { show() }
    }

    fun onUserNameChanged(text: CharSequence?,
                          start: Int,
                          before: Int,
                          count: Int) {
        // Same handling as onPasswordChanged, applied to the user name field.
        loginFormState.value = loginFormState.value.copy(userName = text.toString())
        validateInput()
    }

    fun requestSmsCode() {
        // The user name field doubles as the phone number for SMS login; it is encrypted before
        // validation, even when the number then proves invalid.
        val email = loginForm.value.userName
        val encryptedPhone = encryptDecryptUseCase.encrypt(email)
        if (isValidUserName(email, userNamePattern)) {
            signInParams().view().showLoading()
            // Sends the code to the login endpoint; the emitted value is ignored and success only
            // shows code_sent.
            signInSMSUseCase.sendCode(
                encryptedPhone,
                "/oidc/auth/mobile/api/login/code"
            )
                .applySingleSchedulers()
                .doOnSuccess { signInParams().view().showMessage(Strings.code_sent) }
                .handleErrors(signInParams().view(), "", Strings.error_code_request)
                .subscribe()
                .let(disposables()::add)
        } else {
            signInParams().view().showHint(Strings.invalid_phone_number)
        }
    }

    fun onMoreInformationClicked() {
        tracking().analytics().trackEvent("login_failed_more_information")
        // Passes the current user name to the error information screen with request code 456.
        navigateTo(
            actionIdentifier = "com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION",
            payload = loginForm.value.userName,
            requestCode = 456
        )
    }

    /**
     * The profile link identifiers are loaded first because ppMapper needs them together with the
     * url to build the web view request.
     */
    fun onSocialLoginClicked(url: String) {
        disposables().add(
            loadProfileLinkIdentifiersUseCase.load()
                .applySingleSchedulers()
                .subscribeBy(
                    onError = ::logProfileLinkError,
                    onSuccess = { profileLinkIdentifiers -> openWebViewForToken(url, profileLinkIdentifiers) }
                )
        )
    }

    private fun logProfileLinkError(it: Throwable) {
        Bi.a_2.a.d(it, "error while loading profile link identifiers")
    }

    private fun openWebViewForToken(url: String, profileLinkIdentifiers: ProfileLinkIdentifiers) {
        // When ppMapper returns null nothing opens; otherwise the request's url and its target's
        // request code go to the modal web view.
        ppMapper.map(Pair(url, profileLinkIdentifiers))
            ?.let { request ->
                navigateTo("com.garrorio.evromex.ACTION_START_WEB_VIEW_MODAL_FOR_TOKEN",
                    payload = request.url(),
                    returnCode = request.target()
                        .requestCode())
            }
    }

    /**
     * loginType here picks password or SMS-code sign-in, independently of the field set by
     * updateLoginType.
     */
    fun login(loadingView: LoadingView, loginType: LoginType) {
        val evromexSignInView = signInParams().view() as LoginLegacyView

        tracking().analytics().trackEvent("login")
        evromexSignInView.hideKeyboard()
        // The view's own loading flag is switched off, while the loadingView argument shows
        // progress through withLoading.
        evromexSignInView.setLoading(false)
        val formState = loginForm.value
        val email = formState.userName
        val password = formState.password
        // An exception while encrypting or building the chain is caught and only sent as an
        // analytics event, so the user sees no message in that case.
        try {
            val encryptedAccount = encryptDecryptUseCase.encrypt(email)
            val encryptedPassword = encryptDecryptUseCase.encrypt(password)
            val signInUseCase: Completable = if (loginType == LoginType.PASSWORD_GRANT)
                {
                    signInV2UseCase.signInWithPassword(encryptedAccount, encryptedPassword)
                }
                else
                {
                    // In SMS mode the password field carries the code, which is passed unencrypted
                    // while the account is still encrypted.
                    signInV2UseCase.signInWithSmsCode(encryptedAccount, password)
                }
            signInWithEnvironment(signInParams().environment(), true, signInUseCase)
                .applyCompletableSchedulers()
                .withLoading(loadingView)
                .subscribeBy(
                    onError = { e -> handleLoginError(evromexSignInView, e) },
                    onComplete = { navigateHomeAfterLogin(loadingView, evromexSignInView) }
                ).let(disposables()::add)
        }catch (e: Exception){
            tracking().analytics().trackEventWithAttributes("EvromexPageException", mapOf<String, String?>(Pair("exception_type", "Exception"), Pair("exception_key", e.message), Pair("page_name", "登录页")))
        }
    }

    /**
     * Every branch runs after loading is hidden and login_failed is tracked.
     */
    private fun handleLoginError(evromexSignInView: LoginLegacyView, e: Throwable) {
        evromexSignInView.setLoading(false)
        tracking().analytics().trackEvent("login_failed")

        when (e) {
            is ApiException -> if (e.message.isEmpty()) {
                evromexSignInView.setMoreInformationVisible(false)
                evromexSignInView.showError(Strings.error_generic)
            } else {
                evromexSignInView.showErrorText(formatErrorMessage(e.message))
            }

            is LoginInformationRequiredException -> evromexSignInView.setMoreInformationVisible(true)
            else -> {
                evromexSignInView.setMoreInformationVisible(false)
                evromexSignInView.showError(Strings.error_generic)
            }
        }
    }

    private fun navigateHomeAfterLogin(loadingView: LoadingView, evromexSignInView: LoginLegacyView) {
        navigateTo(
            actionIdentifier = "com.garrorio.evromex.ACTION_START_HOME",
            loadingView = loadingView
        )
        // The login view is finished right after the home navigation is requested.
        evromexSignInView.finish()
    }

    /**
     * Steps run in order: check that WeChat is installed, register, wait for a token, send it,
     * then sign in with the code from the response. The loading view turns on at subscribe and off
     * on dispose, error and success.
     */
    fun loginWithWeChat(loadingView: View) {
        // Cancels an earlier attempt so only one WeChat flow runs at a time; disposing it also
        // clears its loading state through doOnDispose.
        weChatTokenSubscription?.dispose()

        weChatTokenSubscription =
            checkWeChatInstalledUseCase.execute()
                .flatMapCompletable { isWeChatInstalled: Boolean ->
                    if (isWeChatInstalled) {
                        Completable.complete()
                    } else {
                        Completable.error(WeChatNotInstalledException())
                    }
                }
                .g(registerWeChatUseCase.execute())
                .andThen(observeWeChatTokenUseCase.observeToken())
                .flatMap { token: String ->
                    if (token.isEmpty()) {
                        // An empty token ends the chain with an error, which
                        // handleWeChatLoginError shows as the generic message.
                        Single.error(RuntimeException("WeChat token is null or empty"))
                    } else {
                        sendWeChatTokenUseCase.send(token)
                    }
                }
                .flatMapMaybe { response ->
                    if (response.code != null) {
                        // Only a non-null code proceeds to sign-in; the Completable becomes an
                        // empty Maybe, so success arrives through onComplete.
                        signInWithEnvironment(
                            signInParams().environment(),
                            true,
                            signInWithWeChatUseCase.signIn(response.code!!)
                        ).toMaybe<Any>()
                    } else {
                        Maybe.error(RuntimeException("code and redirectUrl are both null in WeChatResponse"))
                    }
                }
                .applyMaybeSchedulers()
                .doOnSubscribe { loadingView.setLoadingState(true) }
                .g { loadingView.setLoadingState(false) }
                .doOnDispose { loadingView.setLoadingState(false) }
                .subscribeBy(
                    onError = { e -> handleWeChatLoginError(e, loadingView) },
                    onComplete = { onWeChatLoginSuccess(loadingView) }
                )

        // The WeChat chain is kept in sessionDisposables() rather than disposables().
        sessionDisposables().add(weChatTokenSubscription!!)
    }

    private fun handleWeChatLoginError(e: Throwable, loadingView: View) {
        Bi.a_2.a.d(e, "Error when logging in WeChat")

        when (e) {
            is ApiException -> {
                // the WeChat account still has to be bound to a phone number
                if (e.code == 26203) {
                    // For this code the exception detail holds JSON parsed as AuthDataDto; a
                    // missing DTO or unionid gives an empty union id in the bind-phone payload.
                    val authorizationDataString = e.detail
                    val authDataDto = moshi.adapter(AuthDataDto::class.java)
                        .fromJson(authorizationDataString)
                    val unionId = authDataDto?.unionid.orEmpty()

                    navigateWithPayload(
                        actionIdentifier = "com.garrorio.evromex.ACTION_START_SIGN_IN_WECHAT_BIND_PHONE",
                        payload = WeChatBindPhonePayload(unionId)
                    )
                } else {
                    // Other API errors show their formatted message, or the generic error when the
                    // message is null or empty.
                    if (e.message.isNullOrEmpty())
                        signInParams().view().showError(Strings.error_generic)
                    else
                        signInParams().view().showErrorText(formatErrorMessage(e.message))
                }
            }

            else -> {
                // Errors that are not ApiException choose between the not-installed and generic
                // messages, and loading is switched off here as well.
                val messageRes = when (e) {
                    is WeChatNotInstalledException -> Strings.error_wechat_not_installed
                    else -> Strings.error_generic
                }
                loadingView.setLoadingState(false)
                signInParams().view().showError(messageRes)
            }
        }
    }

    private fun onWeChatLoginSuccess(loadingView: View) {
        Bi.a_2.a.a("Successfully logged in with WeChat")
        navigateTo(
            actionIdentifier = "com.garrorio.evromex.ACTION_START_HOME"
        )
        // Loading is turned off after home navigation is requested; unlike login, the view is not
        // finished here.
        loadingView.setLoadingState(false)
    }

    private fun handleLocaleSaveError(it: Throwable) {
        Bi.a_2.a.d(it, "failed to save locale")
        // A failed save shows the generic error and leaves the current locale in place.
        signInParams().view().showError(Strings.error_generic)
    }

    private fun onLocaleSaved() {
        // Runs when the save started in onLocaleSelected completes, and the view handles the
        // changed locale.
        val evromexSignInView = signInParams().view() as LoginLegacyView
        evromexSignInView.onLocaleChanged()
    }

    companion object
}
