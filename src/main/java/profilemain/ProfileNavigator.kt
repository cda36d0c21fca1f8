package profilemain

import android.os.Parcelable
import app.analytics.AnalyticsTracker
import app.data.AppConfig
import app.domain.GetFeatureToggleUseCase
import app.order.PrivateProfile
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecases.CommunityProfileRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger
import resources.R

/**
 * The view-based profile home's presenter: it loads the user's community profile and the picture
 * upload switch when the screen starts, and opens what the menu and header ask for through the
 * app's action handlers.
 */
class ProfileNavigator(
    private val view: ProfileMainView,
    private val communityProfileRepository: CommunityProfileRepository,
    private val imageUploadToggleUseCase: GetFeatureToggleUseCase,
    private val logoutExecutor: AppConfig,
    private val analyticsTracker: AnalyticsTracker,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {

    fun onViewStarted() {
        // A profile that can't be loaded shows as an empty one, with the placeholder picture.
        val profileLoad = Single.zip(
            communityProfileRepository.getProfile(true).onErrorReturn { PrivateProfile.empty() },
            imageUploadToggleUseCase.get().onErrorReturnItem(false),
            ::toViewModel
        )
        disposables.add(
            profileLoad
                .singleIoToMain()
                .doOnSubscribe { view.setLoadingVisible(true) }
                .doFinally { view.setLoadingVisible(false) }
                .subscribeBy(
                    onError = { Logger.error(it, "profile could not be loaded") },
                    onSuccess = view::render
                )
        )
    }

    private fun toViewModel(profile: PrivateProfile, imageUploadEnabled: Boolean) = ProfileMainViewModel(
        profileName = profile.username,
        profileImage = profile.picture,
        imageUploadEnabled = imageUploadEnabled,
        // The profile edit screen offers the avatars whether or not pictures may be uploaded.
        avatarSelectionEnabled = true,
        placeholderImageRes = R.drawable.ic_profile_placeholder,
        addIconRes = R.drawable.ic_plus,
        menuItems = ProfileMenuItem.values().toList(),
    )

    /** Opens the page of [linkIdentifier] in the web view for the user's token; [pageName] is tracked. */
    fun openPage(linkIdentifier: String, pageName: String?) {
        pageName?.let { analyticsTracker.trackEvent(it, "profile") }
        openWebPage(linkIdentifier)
    }

    fun openWebPage(linkIdentifier: String) {
        performActionWithLink("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", linkIdentifier)
    }

    /**
     * Starts the screen bound to [actionId]. The action carries no title: the screen it opens
     * shows its own, which [titleRes] names.
     */
    fun startAction(actionId: String, titleRes: Int = 0) {
        performAction(actionId, null)
    }

    fun startActionWithData(actionId: String, data: Parcelable) {
        performAction(actionId, data)
    }

    /** Logs the user out and opens the login. */
    fun logoutUser() {
        disposables.add(
            logoutExecutor.logout()
                .completableIoToMain()
                .subscribeBy(
                    onError = { Logger.error(it, "logout failed") },
                    onComplete = { performAction("com.garrorio.evromex.ACTION_START_LOGIN", null) }
                )
        )
    }
}
