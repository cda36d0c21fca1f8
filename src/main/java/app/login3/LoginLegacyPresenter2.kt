/*
 * Runs a login screen that keeps the username and password in Compose state and signs the user in
 * either with those credentials or through WeChat. It then opens the home screen, the WeChat web
 * registration or an error text. Each form edit swaps in a full copy of LoginViewModel and
 * recomputes a flag from the username pattern and the non-empty password. Both sign-in paths hand
 * their use-case Completable to signIn, which forwards it to the injected SignInDelegate. Each
 * chain runs on IO, is observed on main, shows a loading view and is kept in disposables. Sign-in
 * reads viewState.environment, which onViewAttached overwrites once the environment lookup
 * returns.
 */
package app.login3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.account2.AnalyticsTracker
import app.account2.EventBusImpl
import oauth.error.AuthException.InvalidGrantException as LoginFailedException
import app.auth.login.CompleteLoginUseCase
import app.auth.login.ThirdPartyLoginAvailability
import app.auth.login.WeChatTokenLinker
import app.auth.login.WeChatTokenProvider
import app.auth2.BaseLoginPresenter
import app.auth2.LoginPresenterParams
import app.auth2.PhoneNumberField
import app.auth2.SignInDelegate
import app.config.CodeGrantWebDetailInfo
import logging.Logger
import auth.login.AuthService
import app.presentation.base.MvpPresenterParams
import app.resources.TextIds
import app.ui.extensions.completableIoToMain
import app.ui.extensions.matchesPattern
import app.ui.extensions.maybeIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileMaybe
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * The class extends BaseLoginPresenter and also implements SignInDelegate, but it passes every
 * signIn call on to the signInDelegate it receives. usernameConfig is read only while the initial
 * form state is built.
 */
class LoginLegacyPresenter2(
    usernameConfig: PhoneNumberField,
    private val signInUseCase: AuthService,
    private val registerWeChatUseCase: EventBusImpl,
    private val observeWeChatTokenUseCase: WeChatTokenProvider,
    private val sendWeChatTokenUseCase: WeChatTokenLinker,
    private val checkWeChatLoginEnabledUseCase: ThirdPartyLoginAvailability,
    private val signInWithWeChatUseCase: CompleteLoginUseCase,
    private val checkWeChatInstalledUseCase: AnalyticsTracker,
    private val userNamePattern: String,
    private val signInDelegate: SignInDelegate,
    params: LoginPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : BaseLoginPresenter(params, mvpPresenterParams), SignInDelegate {

    /**
     * The form starts with an empty username and password. The prefix and type come from
     * usernameConfig and are not changed later.
     */
    private val mutableFormState: MutableState<LoginViewModel> =
        mutableStateOf(
            LoginViewModel(
                username = "",
                password = "",
                usernamePrefix = usernameConfig.usernamePrefix,
                usernameType = usernameConfig.usernameType
            )
        )
    /**
     * This is the same state object exposed as read-only, so observers can see changes but only
     * this class can write to it.
     */
    val formState: State<LoginViewModel> = mutableFormState

    /**
     * The register event is tracked before the base class handles the click.
     */
    override fun onRegisterClicked() {
        analyticsTracker.eventTracker.trackEvent("login_register")
        super.onRegisterClicked()
    }

    override fun getScreenName() = "login_resource_owner"

    /**
     * Both checks must pass. If the username matches userNamePattern but the password is still
     * empty, the view gets false; it gets true once a character is typed.
     */
    fun updateLoginButtonState() {
        val validUsernameState = formState.value.username matchesPattern userNamePattern
        val validPasswordState = formState.value.password.isNotEmpty()
        (viewState.view as CookingView).setKeepScreenOn(validUsernameState && validPasswordState)
    }

    /**
     * The flag is returned unchanged.
     */
    override fun resolveFlag(shouldUseClearText: Boolean): Boolean = shouldUseClearText

    /**
     * Both login paths in this class call this with shouldUseClearText set to true.
     */
    override fun signIn(
        environment: String,
        shouldUseClearText: Boolean,
        signInUseCase: Completable
    ): Completable = signInDelegate.signIn(environment, shouldUseClearText, signInUseCase)

    fun onForgotPasswordClicked() {
        analyticsTracker.eventTracker.trackEvent("login_forgotten_password")
        startAction("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD")
    }

    /**
     * The username is trimmed before sign-in and the password is used as typed. Both are read from
     * formState at the moment of the click. On success the home action starts and then the view
     * finishes.
     */
    fun loginWithCredentials(loadingView: LoadingView) {
        val view = viewState.view as CookingView
        analyticsTracker.eventTracker.trackEvent("login")
        view.showEmpty()
        view.setProgressVisible(false)
        val trimUsername = formState.value.username.trim()
        val password = formState.value.password

        disposables.add(
            signIn(viewState.environment, true, signInUseCase.loginAndRunHandlers(trimUsername, password))
                .completableIoToMain()
                .showLoadingWhileCompletable(loadingView)
                .subscribeBy(
                    onError = { throwable ->
                        Logger.error(throwable, "sign in failed")
                        view.setProgressVisible(false)
                        analyticsTracker.eventTracker.trackEvent("login_failed")
                        if (throwable is LoginFailedException) {
                            // Only an invalid grant turns progress back on, right after it was
                            // switched off above, and no error text is shown for it.
                            view.setProgressVisible(true)
                        } else {
                            view.setProgressVisible(false)
                            // Every other failure shows the generic error text.
                            view.showError(TextIds.genericError)
                        }
                    },
                    onComplete = {
                        startAction("com.garrorio.evromex.ACTION_START_HOME", loadingView = loadingView)
                        view.finish()
                    }
                )
        )
    }

    /**
     * This returns nothing; all results are handled in the subscription below, which the
     * disposables own.
     */
    fun loginWithWeChat(loadingView: LoadingView) {
        // Requires WeChat to be installed, registers with it and exchanges the received token:
        // a login code signs in directly, a redirect URL starts the registration.
        val signInWithWeChatMaybe = checkWeChatInstalledUseCase.execute()
            .flatMapCompletable { isWeChatInstalled ->
                if (isWeChatInstalled) {
                    Completable.complete()
                } else {
                    // This exception type is what later picks the not-installed text instead of
                    // the generic one.
                    Completable.error(WeChatNotInstalledException())
                }
            }
            .andThen(registerWeChatUseCase.execute())
            .andThen(observeWeChatTokenUseCase())
            .flatMap { token -> sendWeChatTokenUseCase(token) }
            .flatMapMaybe { weChatResponse ->
                when {
                    // A code wins when both fields are set. Converted with toMaybe, the sign-in
                    // finishes empty, so onComplete runs and opens home.
                    weChatResponse.code != null ->
                        signIn(
                            viewState.environment,
                            true,
                            signInWithWeChatUseCase(weChatResponse.code!!)
                        ).toMaybe<String>()

                    // A redirect URL is emitted as a value, so onSuccess runs and opens the WeChat
                    // web registration for the current environment.
                    weChatResponse.redirectUrl != null -> Maybe.just(weChatResponse.redirectUrl!!)

                    else -> Maybe.error(RuntimeException("code and redirectUrl are both null in WeChatResponse"))
                }
            }

        // There are three outcomes: an error shows a text, completion means signed in, and success
        // carries a redirect URL.
        disposables.add(
            signInWithWeChatMaybe
                .maybeIoToMain()
                .showLoadingWhileMaybe(loadingView)
                .subscribeBy(
                    onError = { throwable ->
                        Logger.error(throwable, "Error when logging in WeChat")
                        val textId = if (throwable is WeChatNotInstalledException) {
                            // Failures while registering, waiting for the token, linking it or
                            // signing in all fall through to the generic text.
                            TextIds.weChatNotInstalledError
                        } else {
                            TextIds.genericError
                        }
                        loadingView.showLoading(false)
                        viewState.view.showError(textId)
                    },
                    onComplete = {
                        Logger.debug("Successfully logged in with WeChat")
                        startAction("com.garrorio.evromex.ACTION_START_HOME", loadingView = loadingView)
                    },
                    onSuccess = { redirectUrl ->
                        Logger.debug("Start Registration for login with WeChat")
                        startActionWithParcel(
                            "com.garrorio.evromex.ACTION_START_LOGIN_WECHAT_WEB",
                            CodeGrantWebDetailInfo(redirectUrl, viewState.environment),
                            loadingView = loadingView
                        )
                    }
                )
        )
    }

    /**
     * The current, untrimmed username goes along as the extra with request code 456.
     */
    fun onLoginErrorInfoClicked() {
        analyticsTracker.eventTracker.trackEvent("login_failed_more_information")
        startAction(
            "com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION",
            extra = formState.value.username,
            requestCode = 456
        )
    }

    fun onPasswordChanged(password: String) {
        // copy keeps the other field, so a password edit never clears the username.
        mutableFormState.value = formState.value.copy(password = password)
        updateLoginButtonState()
    }

    fun onUsernameChanged(username: String) {
        // Like onPasswordChanged, every keystroke recomputes the flag from the latest state.
        mutableFormState.value = formState.value.copy(username = username)
        updateLoginButtonState()
    }

    /**
     * The zip waits for both lookups. Each one has onErrorReturnItem, so a failure in either one
     * never reaches onError. For example, a failed lookup with WeChat enabled yields the current
     * environment and true.
     */
    override fun onViewAttached() {
        super.onViewAttached()
        val view = viewState.view as CookingView
        // A failed environment lookup falls back to the current environment, and a failed WeChat
        // check counts as disabled.
        val environmentWithWeChatEnabled = Single.zip(
            viewState.environmentSource.getEnvironment().onErrorReturnItem(viewState.environment),
            checkWeChatLoginEnabledUseCase().onErrorReturnItem(false),
            BiFunction { environment: String, enabled: Boolean -> Pair(environment, enabled) }
        )
        // The view receives the WeChat-enabled flag through setLoading after the environment has
        // been stored.
        disposables.add(
            environmentWithWeChatEnabled
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribeBy(
                    onError = { throwable -> Logger.error(throwable, "error in hasEnvironmentUseCase chain") },
                    onSuccess = { (environment, shouldWeChatLoginBeEnabled) ->
                        viewState.environment = environment
                        view.setProgressVisible(false)
                        view.setLoading(shouldWeChatLoginBeEnabled)
                    }
                )
        )
        // This runs right away and does not wait for the asynchronous lookup above.
        viewState.view.setDisplayMode(screenConfig.displayMode)
    }

    /**
     * This carries no message; it is matched by type only, in loginWithWeChat.
     */
    internal class WeChatNotInstalledException : Exception()

    companion object
}
