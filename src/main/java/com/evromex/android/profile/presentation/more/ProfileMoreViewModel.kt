/*
 * Drives the profile's more screen. loadProfile fetches the link identifiers, turns them into the
 * fixed list of eleven entries and sends that list to the view, with the loading indicator shown
 * while the fetch runs. The click handlers start app actions by id, some with a link and some
 * without. The country and language handler first logs out and only then navigates. Each
 * subscription is added to the inherited disposables.
 */
package com.evromex.android.profile.presentation.more

import app.analytics.AnalyticsTracker
import app.data.AppConfig
import app.di4.ProfileMoreItem
import app.di4.ProfileMoreItem.ProfileMoreItemType
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.profile.LoadProfileLinkIdentifiersUseCase
import app.profile.ProfileLinkIdentifiers
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import contract.ProfileMoreView
import contract.ProfileMoreViewState
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * The profile's more screen: its entries (the account's, the notification settings and the
 * profile's pages by their link names) and where each one leads, through the app's action handlers.
 */
class ProfileMoreViewModel(
    private val view: ProfileMoreView,
    private val loadProfileLinkIdentifiersUseCase: LoadProfileLinkIdentifiersUseCase,
    private val logoutExecutor: AppConfig,
    private val analyticsTracker: AnalyticsTracker,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {

    /**
     * doFinally runs after success and after error alike, so a failed load (which is only logged)
     * hides the spinner and leaves the screen without entries.
     */
    fun loadProfile() {
        disposables.add(
            loadProfileLinkIdentifiersUseCase()
                .map(::toItems)
                .singleIoToMain()
                .doOnSubscribe { view.setLoadingVisible(true) }
                .doFinally { view.setLoadingVisible(false) }
                .subscribeBy(
                    onError = { Logger.error(it, "profile links could not be loaded") },
                    onSuccess = { view.renderViewState(ProfileMoreViewState(items = it)) }
                )
        )
    }

    /**
     * The order of this list is the order of the rows. The first two entries and the last one
     * carry fixed names, and most of the others take the identifiers loaded for the profile.
     */
    private fun toItems(links: ProfileLinkIdentifiers) = listOf(
        ProfileMoreItem("CHANGE_PASSWORD_URI", ProfileMoreItemType.CHANGE_PASSWORD),
        ProfileMoreItem("CHANGE_PASSWORD_AND_LANGUAGE_URI", ProfileMoreItemType.CHANGE_COUNTRY_AND_LANGUAGE),
        ProfileMoreItem("", ProfileMoreItemType.NOTIFICATIONS),
        ProfileMoreItem(links.notificationSettingsLinkIdentifier, ProfileMoreItemType.DATA_PROTECTION),
        ProfileMoreItem(links.termsOfUseLinkIdentifier, ProfileMoreItemType.TERMS_OF_SERVICE),
        ProfileMoreItem(links.privacyLinkIdentifier, ProfileMoreItemType.PRIVACY_POLICY),
        ProfileMoreItem(links.imprintLinkIdentifier, ProfileMoreItemType.IMPRINT),
        ProfileMoreItem(links.purchasedContentLinkIdentifier, ProfileMoreItemType.PURCHASED_CONTENT),
        ProfileMoreItem(links.disclaimerLinkIdentifier, ProfileMoreItemType.DISCLAIMER),
        ProfileMoreItem(links.reportContentLinkIdentifier, ProfileMoreItemType.REPORT_CONTENT),
        ProfileMoreItem("DELETE_ACCOUNT_URI", ProfileMoreItemType.DELETE_ACCOUNT),
    )

    fun onItemTypeSelected(type: ProfileMoreItemType) {
        // The event is named after the enum constant, so renaming a constant changes the event
        // that analytics receives.
        analyticsTracker.trackEvent(type.name, "profile more")
    }

    /** Opens the password change, with the page's address when there is one. */
    fun onChangePasswordClicked(changePasswordUrl: String) {
        // An empty address becomes null, so the action starts without a link rather than with an
        // empty one.
        performActionWithLink("com.garrorio.evromex.ACTION_START_CHANGE_PASSWORD", changePasswordUrl.ifEmpty { null })
    }

    fun onDataProtectionClicked(item: ProfileMoreItem) {
        // The entry's identifier is passed unchanged, whatever the loaded data held.
        performActionWithLink("com.garrorio.evromex.ACTION_START_DATA_PROTECTION", item.linkIdentifier)
    }

    /** The user agreed to change country and language: logged out, the user chooses them at the sign-in. */
    fun onChangeCountryAndLanguageClicked() {
        // Navigation waits for the logout to complete. If the logout fails, the error is only
        // logged and the user stays on this screen.
        disposables.add(
            logoutExecutor.logout()
                .completableIoToMain()
                .subscribeBy(
                    onError = { Logger.error(it, "logout failed") },
                    onComplete = { navigateToAction("com.garrorio.evromex.ACTION_START_SIGN_IN") }
                )
        )
    }

    fun onDeleteAccountClicked(item: ProfileMoreItem) {
        navigateToAction("com.garrorio.evromex.ACTION_START_DELETE_ACCOUNT")
    }

    /**
     * Starts an action with no link. Both the delete-account step and the sign-in after logout use
     * it.
     */
    fun navigateToAction(actionId: String) {
        performAction(actionId, null)
    }

    /** A page of the profile: it opens in the web view for the user's token. */
    fun onMoreItemClicked(item: ProfileMoreItem) {
        performActionWithLink("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", item.linkIdentifier)
    }
}
