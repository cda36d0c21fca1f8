/*
 * Records that the user has seen a privacy policy version, then either closes the screen or hands
 * off to a start action. It also loads the policy text, handles the close button and opens links.
 * updatePrivacyPolicySeen runs three steps in order: it saves the etag, runs the foreground check,
 * and then, unless the call came from an old intent, picks an action with StartActionMapper. The
 * result goes to one of three handlers: navigate then finish, finish at once, or log only. Each
 * subscription is added to the inherited disposables.
 */
package app.privacypolicy2

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.config2.LegalLink
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.SessionHandler
import app.ui.extensions.maybeIoToMain
import app.ui.extensions.singleIoToMain
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.presentation.lifecycle.ForegroundChecks
import logging.Logger
import privovex.RepositoryListUseCase

class PrivacyPolicySplashPresenter(
    private val view: AppFlowParams,
    private val checkFirstAppRunUseCase: RepositoryListUseCase,
    private val setPrivacyPolicyUpdateSeenUseCase: SessionHandler,
    mvpPresenterParams: MvpPresenterParams,
    private val foregroundChecks: ForegroundChecks,
    private val profileRepository: ProfileRepository,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Errors from any step of updatePrivacyPolicySeen end here (saving the etag, the foreground
     * check or the first-run lookup). The view is then neither finished nor navigated.
     */
    private fun logSeenUpdateFailure(it: Throwable) {
        Logger.error(it, "update privacy policy seen failed")
    }

    private fun finishScreen() {
        view.finish()
    }

    /**
     * Runs when the chain emits an action string. The screen is finished through the onNavigated
     * callback, not right after the navigateTo call.
     */
    private fun onSeenUpdatedWithAction(it: String) {
        Logger.info("successfully updated privacy policy seen")
        navigateTo(
            it,
            onNavigated = { finishScreen() },
        )
    }

    /**
     * Runs when the chain completes empty. Because StartActionMapper always emits, this happens
     * only when fromOldIntent is true.
     */
    private fun onSeenUpdatedAndFinish() {
        Logger.info("successfully updated privacy policy seen")
        view.finish()
    }

    override fun getScreenName() = "privacy_policy_splash"

    /**
     * Each andThen subscribes to the next step only after the previous one completes, so a failure
     * skips the rest and goes to onError. The subscribeBy arguments are positional: onError,
     * onComplete, then onSuccess.
     */
    fun updatePrivacyPolicySeen(fromOldIntent: Boolean, privacyPolicyEtag: String) {
        val disposable =
            setPrivacyPolicyUpdateSeenUseCase.execute(privacyPolicyEtag)
                .andThen(foregroundChecks.execute())
                .andThen(
                    if (fromOldIntent) {
                        // An empty Maybe means the screen just closes, with no navigation.
                        Maybe.empty()
                    } else {
                        // execute() is called while the chain is built, but its Single is
                        // subscribed only after the foreground check completes. For example, a
                        // result of true maps to the app tour action and false maps to the login
                        // action.
                        checkFirstAppRunUseCase.execute()
                            .flatMapMaybe(StartActionMapper)
                    },
                )
                .maybeIoToMain()
                .subscribeBy(
                    ::logSeenUpdateFailure,
                    ::onSeenUpdatedAndFinish,
                    ::onSeenUpdatedWithAction,
                )
        // Keeping the disposable lets the pending chain be disposed with the presenter's other
        // work.
        disposables.add(disposable)
    }

    /**
     * Shows the policy text that the profile service serves; the screen's own message stays while
     * it cannot load (before the first acceptance the home document is refused).
     */
    fun loadPrivacyPolicyText() {
        // The progress indicator is shown on subscribe and hidden in doFinally, so it disappears
        // on success, on error or on disposal. Errors are only logged.
        disposables.add(
            profileRepository.loadPrivacyPolicyText()
                .singleIoToMain()
                .doOnSubscribe { view.onProgressVisibilityChanged(true) }
                .doFinally { view.onProgressVisibilityChanged(false) }
                .subscribeBy({ Logger.error(it, "load privacy policy text failed") }, view::showPrivacyPolicyText),
        )
    }

    /**
     * Close does not finish the screen; it only asks the view to show a dialog.
     */
    fun onCloseClicked() {
        view.onShowDialog()
    }

    /**
     * The raw url is wrapped by LegalLink.create, and the locale argument takes the value returned
     * by getAnalyticsTracker().getStatus().
     */
    fun openLink(url: String) {
        view.openPrivacyPolicy(
            privacyPolicyLink = LegalLink.create(url),
            locale = getAnalyticsTracker().getStatus(),
        )
    }

    // Picks the action to start after the policy was seen: app tour on first run, login otherwise.
    private object StartActionMapper : Function<Boolean, MaybeSource<String>> {
        /**
         * Never returns an empty Maybe, so the onComplete path in updatePrivacyPolicySeen is
         * reached only from old intents.
         */
        override fun apply(isFirstAppRun: Boolean): MaybeSource<String> = if (isFirstAppRun) {
            Maybe.just("com.garrorio.evromex.ACTION_START_APP_TOUR")
        } else {
            Maybe.just("com.garrorio.evromex.ACTION_START_LOGIN")
        }
    }
}
