/*
 * Routes the launch screen. It validates the token and checks for cleared app data. It then opens
 * home, a deeplink target, the login, privacy-policy or app-tour screen, or a link chooser. Any
 * validation failure becomes a logout followed by a zip of market URL, first-run and
 * privacy-policy state, and the zip's result is rethrown as a typed exception so the error handler
 * can pick the start screen. The market URL from that zip is kept in a field for the handler.
 * checkEnvironment separately loads the environment into the global Environment.env.
 */
package app.launch2

import android.webkit.URLUtil
import app.analytics.EventLogger
import app.config2.Environment
import app.data.AppConfig
import app.data.config.LoadEnvironmentUseCase
import app.data.config.LoadMarketUrlUseCase
import app.data.config.NegateBooleanUseCase
import app.data.config.SyncUseCase
import app.di4.DeeplinkReceiverDetailInfo
import app.locale.LocaleInitializer
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.PrivacyPolicyRepository
import app.ui.DelayedActionRunner
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import privovex.RepositoryListUseCase

class LaunchPresenter(
    private val view: SplashView,
    private val validateTokenUseCase: SyncUseCase,
    private val logoutExecutor: AppConfig,
    private val checkFirstAppRunUseCase: RepositoryListUseCase,
    private val checkShowPrivacyPolicyUseCase: PrivacyPolicyRepository,
    private val detectClearAppDataUseCase: NegateBooleanUseCase,
    private val eventTracker: EventLogger,
    private val setTemporaryLocaleUseCase: LocaleInitializer,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase,
    private val exploreDeeplink: String,
    private val internalUrlDeeplink: String,
    private val createdRecipeDeeplink: String,
    private val myProfileDeeplink: String,
    private val hasEnvironmentUseCase: LoadEnvironmentUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Set only inside the recovery zip and read by the explore-link branch. It stays empty if
     * logout or locale setup failed before the zip ran.
     */
    private var marketUrl = ""

    /**
     * The subscription joins the presenter's disposables so it is disposed with them. validToken
     * only affects the plain-URL branch of the error handler.
     */
    fun startRouting(deeplink: String?, validToken: Boolean = true) {
        getDisposables().add(validateTokenAndRoute(deeplink, validToken))
    }

    /**
     * concatArray subscribes in order, so the cleared-data check starts only after token
     * validation completes. A failure in either one enters the recovery.
     */
    private fun validateTokenAndRoute(deeplink: String?, validToken: Boolean): Disposable =
        Completable.concatArray(
            validateTokenUseCase.execute(),
            detectClearAppDataUseCase.getNegatedFlag().flatMapCompletable { clearedAppData ->
                if (clearedAppData) {
                    // A true flag becomes an error so that it takes the same logout path as a
                    // failed token check.
                    Completable.error(RuntimeException("app data cleared"))
                } else {
                    Completable.complete()
                }
            }
        ).onErrorResumeNext { throwable ->
            // Log out, then pick the start screen from the privacy policy and first-run state
            logoutExecutor.logout()
                .andThen(setTemporaryLocaleUseCase.initialize())
                .andThen(
                    Single.zip(
                        loadMarketUrlUseCase.execute(),
                        checkFirstAppRunUseCase.execute(),
                        checkShowPrivacyPolicyUseCase.needsPrivacyPolicyAcceptance(),
                        { url, isFirstAppRun, isShowPrivacyPolicy ->
                            marketUrl = url
                            // Privacy policy wins when both flags are true. Every branch returns
                            // an error Completable, so after a failed validation the chain always
                            // ends in onError.
                            if (isShowPrivacyPolicy) {
                                Completable.error(PrivacyPolicyException())
                            } else if (isFirstAppRun) {
                                Completable.error(FirstAppRunException())
                            } else {
                                // Only this plain case is logged. The two typed exceptions are
                                // routing signals, and the original throwable is rethrown so
                                // resolveStartAction maps it to login.
                                eventTracker.logError("logout", throwable)
                                Completable.error(throwable)
                            }
                        }
                    )
                ).flatMapCompletable { v -> v }
        }
            .completableIoToMain()
            .subscribeBy(
                { throwable ->
                    Timber.e(throwable, "Token validation failed")
                    // Branches are tried in order and the first match wins. A null deeplink goes
                    // straight to the start screen chosen from the error.
                    when {
                        deeplink == null -> showErrorScreen(throwable)
                        // Each deeplink pattern is a regex string from the constructor, and
                        // matches() requires the whole link to match.
                        myProfileDeeplink.toRegex().matches(deeplink) -> {
                            Timber.d("initial onError: %s", deeplink)
                            navigateTo("com.garrorio.evromex.ACTION_START_LOGIN", onNavigated = { view.finish() })
                        }

                        // Explore links open the chooser with the market URL that the recovery
                        // stored.
                        exploreDeeplink.toRegex().matches(deeplink) -> {
                            view.showDeepLinkChooser(marketUrl)
                            view.finish()
                        }

                        internalUrlDeeplink.toRegex().matches(deeplink) -> {
                            DelayedActionRunner.runWithConditionalDelay(0L, 2000L) {
                                // Passes false as validToken, while the success path passes true.
                                openDeeplink(
                                    deeplink,
                                    false
                                )
                            }
                        }

                        // A well-formed URL that is not a created-recipe link opens the chooser
                        // only if the caller passed validToken true. Otherwise it falls through to
                        // the error screen.
                        URLUtil.isValidUrl(deeplink) && validToken && !createdRecipeDeeplink.toRegex()
                            .matches(deeplink) -> {
                            view.showDeepLinkChooser(deeplink)
                            view.finish()
                        }

                        else -> showErrorScreen(throwable)
                    }
                }
            ) {
                // Runs only when token validation and the cleared-data check both complete.
                routeAfterValidation(deeplink)
            }

    private fun routeAfterValidation(deeplink: String?) {
        // For example, a profile link that is not also an explore link starts the profile screen
        // and then, by the next check, is also handed to openDeeplink.
        if (deeplink != null && myProfileDeeplink.toRegex()
                .matches(deeplink)
        ) {
            navigateTo("com.garrorio.evromex.ACTION_START_PROFILE")
        }
        // A null or explore link opens home, and any other link goes to the deeplink receiver with
        // validToken true.
        if (deeplink == null || exploreDeeplink.toRegex()
                .matches(deeplink)
        ) {
            DelayedActionRunner.runWithConditionalDelay(0L, 2000L) { openHome() }
        } else {
            openDeeplink(deeplink, true)
        }
    }

    /**
     * The screen that received the link closes once it is handed on, so a link that no route
     * takes leaves no blank screen behind.
     */
    private fun openDeeplink(deeplink: String, validToken: Boolean) {
        navigateTo(
            "com.garrorio.evromex.ACTION_START_DEEPLINK",
            DeeplinkReceiverDetailInfo(deeplink, validToken = validToken),
            onNavigated = { view.finish() }
        )
    }

    private fun openHome() {
        navigateTo("com.garrorio.evromex.ACTION_START_HOME")
    }

    private fun showErrorScreen(throwable: Throwable) {
        DelayedActionRunner.runWithConditionalDelay(0L, 2000L) {
            navigateTo(resolveStartAction(throwable), onNavigated = { view.finish() })
        }
    }

    /**
     * Maps the two typed recovery exceptions to their screens. Any other throwable, including a
     * rethrown validation error or a failed logout, leads to login.
     */
    private fun resolveStartAction(throwable: Throwable): String {
        return when (throwable) {
            is PrivacyPolicyException -> "com.garrorio.evromex.ACTION_START_PRIVACY_POLICY"
            is FirstAppRunException -> "com.garrorio.evromex.ACTION_START_APP_TOUR"
            else -> "com.garrorio.evromex.ACTION_START_LOGIN"
        }
    }

    /**
     * Errors are only logged, so Environment.env keeps its previous value.
     */
    fun checkEnvironment() {
        getDisposables().add(
            hasEnvironmentUseCase.loadEnvironment()
                .singleIoToMain()
                .subscribeBy(
                    { throwable ->
                        Timber.e(throwable, "error in hasEnvironmentUseCase chain")
                    },
                    { environment -> Environment.env = environment }
                )
        )
    }

    /**
     * Carries no data: only its type is read, in resolveStartAction.
     */
    internal class PrivacyPolicyException : Exception()

    internal class FirstAppRunException : Exception()
}
