package app.privacypolicy2

import Fg.n_2
import Fg.p_2
import Ig.j_2
import Xg.e_2
import app.config2.LegalLink
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.SessionHandler
import app.ui.extensions.maybeIoToMain
import logging.Logger
import privovex.RepositoryListUseCase

class PrivacyPolicySplashPresenter(
    private val view: AppFlowParams,
    private val checkFirstAppRunUseCase: RepositoryListUseCase,
    private val setPrivacyPolicyUpdateSeenUseCase: SessionHandler,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    private fun logSeenUpdateFailure(it: Throwable) {
        Logger.error(it, "update privacy policy seen failed")
    }

    private fun finishScreen() {
        view.finish()
    }

    /**
     * finishScreen is passed only as startAction's success callback, so finishing depends on that
     * callback.
     */
    private fun onSeenUpdatedWithAction(it: String) {
        Logger.info("successfully updated privacy policy seen")
        startAction(
            action = it,
            success = { finishScreen() },
        )
    }

    private fun onSeenUpdatedAndFinish() {
        Logger.info("successfully updated privacy policy seen")
        view.finish()
    }

    override fun getScreenName() = "privacy_policy_splash"

    /**
     * With fromOldIntent the first-run check is skipped; otherwise StartActionMapper turns the
     * first-run flag into the action to start.
     */
    fun updatePrivacyPolicySeen(fromOldIntent: Boolean, privacyPolicyEtag: String) {
        val disposable = e_2.f(
            setPrivacyPolicyUpdateSeenUseCase.execute(privacyPolicyEtag)
                .i(
                    if (fromOldIntent) {
                        n_2.k()
                    } else {
                        checkFirstAppRunUseCase.execute()
                            .t(StartActionMapper)
                    },
                )
                .maybeIoToMain(),
            ::logSeenUpdateFailure,
            ::onSeenUpdatedAndFinish,
            ::onSeenUpdatedWithAction,
        )
        disposables.b(disposable)
    }

    /**
     * Unlike updatePrivacyPolicySeen, this never records the policy etag as seen.
     */
    fun onCloseClicked() {
        view.closeScreen()
    }

    fun openLink(url: String) {
        view.openLegalLink(
            legalLink = LegalLink.create(url),
            analyticsTrackingName = analyticsTracker.trackingName,
        )
    }

    // Picks the action to start after the policy was seen: app tour on first run, login otherwise.
    private object StartActionMapper : j_2<Boolean, p_2<String>> {
        /**
         * Each branch emits exactly one action string.
         */
        override fun apply(isFirstAppRun: Boolean): p_2<String> = if (isFirstAppRun) {
            n_2.q("com.garrorio.evromex.ACTION_START_APP_TOUR")
        } else {
            n_2.q("com.garrorio.evromex.ACTION_START_LOGIN")
        }
    }
}
