/*
 * Holds the main profile screen's state as StateFlows and fills it from RxJava use-case calls,
 * whose subscriptions are added to the inherited disposables. loadProfileData zips six sources and
 * replaces the whole section list through profileUiBuilder. loadCoachingBanner and
 * loadProfileItems then edit that list in place, so they only take effect once it holds sections,
 * and a later loadProfileData discards their edits. coachingBanner is derived from the same list,
 * and logout records its progress on the Footer sections. QR scans, scan results and the
 * environment load each update their own flow or a global value, independently of the list.
 */
package app.profile.main

import androidx.lifecycle.viewModelScope
import app.data.AppConfig
import app.data.config.LoadEnvironmentUseCase
import app.data.monitoring.LandaRaEnabledUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import app.auth.subscription.SubscriptionState
import app.config2.Environment
import app.di2.OrderListIds
import app.domain.NotificationCenterItem
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import logging.Logger
import app.order.PrivateProfile
import mainprofile.BadgeCountMapper
import mainprofile.ProfileUiBuilder
import app.profile2.ProfileMenuItem as AppProfileMenuItem
import app.profile2.ProfileDataResult
import app.recipe2.BaseViewModel
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.domain.GetFeatureToggleUseCase
import app.usecases.CommunityProfileRepository
import app.usecases.TestApiHelper
import com.evromex.android.foundation.domain.profile.CoachingBannerInfo
import com.evromex.android.foundation.domain.profile.LoadProfileUseCase
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import com.evromex.android.foundation.domain.profile.ProfileInfo
import com.evromex.android.profile.presentation.mainprofile.common.MainProfileSection
import com.evromex.android.profile.presentation.mainprofile.common.ProfileMenuItem
import com.evromex.android.profile.presentation.mainprofile.common.UiState
import com.evromex.android.profile.presentation.mainprofile.common.UserDataUiState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class MainProfileViewModel(
    private val logoutExecutor: AppConfig,
    private val loadProfileUseCase: LoadProfileUseCase,
    private val mainProfileUseCase: MainProfileUseCase,
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase,
    private val loadPrivateUserProfileUseCase: CommunityProfileRepository,
    private val checkProfileImageUploadUseCase: GetFeatureToggleUseCase,
    private val testApiUseCase: TestApiHelper,
    private val isRMIEnabledAndTM7DeviceRegisteredUseCase: LandaRaEnabledUseCase,
    private val profileUiBuilder: ProfileUiBuilder,
    private val hasEnvironmentUseCase: LoadEnvironmentUseCase,
    private val observeNotificationCenterItemsUseCase: ObserveNotificationCenterItemsFromDbUseCase,

    ) : BaseViewModel() {

    /**
     * Set to true only by the callback handed to profileUiBuilder.build. It is cleared by
     * clearLoggingOut, which logout calls both before and after the logout call.
     */
    private val _loggingOut = MutableStateFlow(false)
    val loggingOut: StateFlow<Boolean> = _loggingOut.asStateFlow()

    private val _scanResult = MutableStateFlow<String?>(null)
    val scanResult: StateFlow<String?> = _scanResult.asStateFlow()

    /**
     * Starts empty. Every QR outcome writes a value ending in the current epoch millis, so
     * repeated equal outcomes still differ and are not dropped by the StateFlow's equality check.
     */
    private val _status = MutableStateFlow<String>("")
    val status: StateFlow<String> = _status

    /**
     * Single source of the screen's sections. renderProfileItems replaces it whole, while the
     * coaching banner, logout state and badge updates edit it in place.
     */
    private val _profileItems = MutableStateFlow<List<MainProfileSection>>(emptyList())
    val profileItems: StateFlow<List<MainProfileSection>> = _profileItems.asStateFlow()

    /**
     * Started eagerly in viewModelScope, so it tracks _profileItems from construction and begins
     * as null. It holds the last Footer in the current list, or null when there is none.
     */
    val coachingBanner : StateFlow<MainProfileSection.Footer?> = _profileItems.lastBanner().stateIn(viewModelScope,SharingStarted.Eagerly,null)

    fun clearLoggingOut() { _loggingOut.update { false } }

    /**
     * The result arrives wrapped in a Result. An error of the Single itself is only logged, while
     * a failed Result is dropped silently in handleCoachingBannerLoaded.
     */
    fun loadCoachingBanner() {
        val coachingBannerLoad: Single<Result<CoachingBannerInfo>> = mainProfileUseCase.coachingBanner().singleIoToMain()
        disposables.add(
            coachingBannerLoad.subscribeBy(
                onError = { Logger.instance.debug("loadCoachingBanner failed: ${it.message}") },
                onSuccess = ::handleCoachingBannerLoaded
            )
        )
    }

    /**
     * Inserts a Normal card-size marker and a Novice section just before the first Big card, only
     * when the banner loaded and visible equals 1. Example: [Header, Cards, Big, Footer] gives
     * index 2, so Normal goes to 2 and Novice to 3, leaving Big at 4. Each call inserts again, so
     * repeated loads add the sections again.
     */
    private fun handleCoachingBannerLoaded(promotion: Result<CoachingBannerInfo>) {

        promotion.getOrNull()?.takeIf { it.visible == 1 }?.let {
            _profileItems.update { profileCardItems ->
                val bigCardIndex: Int = profileCardItems.indexOfFirst { it is MainProfileSection.CardSize.Big }
                // When no Big card exists the insertion point falls back to index 1, or to the end
                // of the list when it holds fewer sections.
                val defaultedBigCardIndex = if (bigCardIndex == -1) minOf(1, profileCardItems.size) else bigCardIndex
                // Normal now sits at defaultedBigCardIndex, so the Novice section goes right after
                // it. With an empty list the indices are 0 and 1 and the result is [Normal,
                // Novice].
                val normalSectionIndex: Int = defaultedBigCardIndex + 1
                // Missing banner fields become empty strings, and the icon resource always comes
                // from OrderListIds.coachingBannerImage.
                val noviceCoachSection = MainProfileSection.Novice(
                    iconRes = OrderListIds.coachingBannerImage,
                    iconUrl = it.bannerAssetUrl ?: "",
                    jumpUrl = it.bannerUrl ?: "",
                    title = it.title ?: "",
                    description = it.description ?: ""
                )

                // Edits a copy and returns it, so update publishes a new list rather than mutating
                // the one observers already hold.
                profileCardItems.toMutableList().apply {
                    add(defaultedBigCardIndex, MainProfileSection.CardSize.Normal)
                    add(normalSectionIndex, noviceCoachSection)
                }
            }
        }
    }


    /**
     * Used with onErrorReturn, so a failed private profile load yields PrivateProfile.empty()
     * instead of failing the whole zip.
     */
    private fun handleLoadPrivateUserProfileError(it: Throwable) = PrivateProfile.empty()

    /**
     * Maps the zip's six results into a ProfileDataResult in a different argument order. t2 comes
     * from checkProfileImageUploadUseCase.get() and t6 from
     * isRMIEnabledAndTM7DeviceRegisteredUseCase.fetchIfEnabled().
     */
    object ProfileDataCombiner : Function6<SubscriptionState, Boolean, PrivateProfile, ProfileInfo, List<NotificationCenterItem>, Boolean, ProfileDataResult> {
        override fun apply(subscription: SubscriptionState, t2: Boolean, privateProfile: PrivateProfile, profileInfo: ProfileInfo, notificationCenterItems: List<NotificationCenterItem>, t6: Boolean): ProfileDataResult {
            return ProfileDataResult(privateProfile, profileInfo.email, t2, subscription, notificationCenterItems, t6)
        }
    }

    fun loadProfileData() {
        // Single.zip waits for all six sources and errors as soon as any one errors, so only the
        // private profile lookup is shielded. The notification stream contributes just its first
        // list, or an empty list if it completes without emitting.
        val getUserDataSource = Single.zip(
            loadSubscriptionUseCase.execute(false),
            checkProfileImageUploadUseCase.get(),
            loadPrivateUserProfileUseCase.getProfile(true).onErrorReturn(::handleLoadPrivateUserProfileError),
            loadProfileUseCase.execute(),
            observeNotificationCenterItemsUseCase.observe().first(emptyList()),
            isRMIEnabledAndTM7DeviceRegisteredUseCase.fetchIfEnabled(),
            ProfileDataCombiner
        ).singleIoToMain()


        // Errors are only logged, leaving the current sections unchanged.
        disposables.add(
            getUserDataSource.subscribeBy(
                onError = ::onProfileErrorPush,
                onSuccess = ::displayProfileData
            )
        )
    }

    private fun onProfileErrorPush(it: Throwable) {
        Logger.instance.error(it, "Failed to load profile")
    }

    /**
     * Renders the full user data.
     **/
    private fun displayProfileData(
        profileData: ProfileDataResult
    ) {
        renderProfileItems(profileData)
    }

    /**
     * Emits the last footer section of each emitted list of profile items.
     **/
    inner class LastBannerFlow(private val flow: Flow<List<MainProfileSection>>) : Flow<MainProfileSection.Footer?> {
        override suspend fun collect(collector: FlowCollector<MainProfileSection.Footer?>) {
            // Each upstream list maps to exactly one emission, so a list with no Footer yields
            // null rather than being skipped.
            flow.collect(object : FlowCollector<List<MainProfileSection>> {
                override suspend fun emit(value: List<MainProfileSection>) {
                    collector.emit(value.filterIsInstance<MainProfileSection.Footer>().lastOrNull())
                }
            })
        }
    }

    private fun Flow<List<MainProfileSection>>.lastBanner(): Flow<MainProfileSection.Footer?> = LastBannerFlow(this)

    fun logout() {
        // Marks every Footer section as Loading. With no Footer in the list, the loading states
        // have nowhere to show.
        updateLoadingState(UiState.Loading)

        clearLoggingOut()
        // doFinally clears the flag on completion, error or disposal. The Success or Error state
        // is written by the subscriber.
        val disableAllDisposable: Completable = logoutExecutor.logout()
            .doFinally { clearLoggingOut() }
            .completableIoToMain()

        disposables.add(
            disableAllDisposable.subscribeBy(
                onError = ::onPushError,
                onComplete = {
                    updateLoadingState(UiState.Success)
                }
            )
        )
    }

    /**
     * Writes Error to the Footer sections, then logs the failure.
     */
    private fun onPushError(throwable: Throwable) {
        updateLoadingState(UiState.Error())
        Logger.instance.error(throwable, "Failed to logout user")
    }

    /**
     * The Boolean from scanQrcode picks the status prefix. An error writes only the timestamp,
     * with no prefix.
     */
    fun scanQrCode(qrCodeContent: String) {
        val qrCodeRedeemUseCase: Single<Boolean> = mainProfileUseCase.scanQrcode(qrCodeContent).singleIoToMain()

        disposables.add(
            qrCodeRedeemUseCase.subscribeBy(
                onError = ::onQrCodePush,
                onSuccess = ::handleQrCodeResult
            )
        )
    }

    private fun onQrCodePush(throwable: Throwable) {
        _status.value = System.currentTimeMillis().toString()
        Logger.instance.error(throwable, "Failed to load profile")
    }

    private fun handleQrCodeResult(success: Boolean) {
        val statusPrefix = if (success) "success" else "fail"
        _status.value = statusPrefix + System.currentTimeMillis()
        Logger.instance.debug("Success: $success")
    }

    /**
     * On success the loaded string is assigned to the global Environment.env. On error that value
     * stays as it was and the failure is only logged.
     */
    fun loadEnvironment() {

        val getEnvStream = hasEnvironmentUseCase.loadEnvironment().singleIoToMain()

        disposables.add(
            getEnvStream.subscribeBy(onError = ::onErrorInEnvironmentUseCase, onSuccess = ::subscriptionEnvironmentSubscribe)
        )

    }

    private fun onErrorInEnvironmentUseCase(t: Throwable) {
        Logger.instance.error(t, "error in hasEnvironmentUseCase chain")
    }

    private fun subscriptionEnvironmentSubscribe(env: String) {
        Environment.env = env
    }

    fun setScanResult(result: String) {
        _scanResult.value = result
    }


    /**
     * Only Footer sections change, each copied with the new logOutStatus. All other sections pass
     * through unchanged.
     */
    private fun updateLoadingState(uiState: UiState) = _profileItems.update { currentList ->
        currentList.map { section ->
            when (section) {
                is MainProfileSection.Footer -> section.copy(logOutStatus = uiState)
                else -> section
            }
        }
    }


    data class Quadruple<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)

    /**
     * ProfileInfo is placed first even though it is the third zip argument, and
     * assembleProfileItems reads the fields in this order.
     */
    object ProfileCombiner : Function4<Boolean, PrivateProfile, ProfileInfo, List<NotificationCenterItem>, Quadruple<ProfileInfo, Boolean, PrivateProfile, List<NotificationCenterItem>>> {
        override fun apply(profileImageUploaded: Boolean, privateProfile: PrivateProfile, profile: ProfileInfo, notificationItems: List<NotificationCenterItem>): Quadruple<ProfileInfo, Boolean, PrivateProfile, List<NotificationCenterItem>> {
            return Quadruple(profile, profileImageUploaded, privateProfile, notificationItems)
        }
    }

    fun loadProfileItems() {
        // Unlike loadProfileData, the notification stream here falls back to an empty list both
        // when it ends empty and when it errors, through firstOrError and onErrorReturn. The
        // subscription and the fetchIfEnabled flag are not loaded here.
        val workerThreads: Single<Quadruple<ProfileInfo, Boolean, PrivateProfile, List<NotificationCenterItem>>> = Single.zip(
            checkProfileImageUploadUseCase.get(),
            loadPrivateUserProfileUseCase.getProfile(true).onErrorReturn { PrivateProfile.empty() },
            loadProfileUseCase.execute(),
            observeNotificationCenterItemsUseCase.observe().firstOrError().onErrorReturn { emptyList() },
            ProfileCombiner
        ).singleIoToMain()

        disposables.add(
            workerThreads.subscribeBy(onError = ::profileDataPush, onSuccess = ::assembleProfileItems)
        )
    }

    /**
     * Only updates Header and Cards sections already in the list, so it has no visible effect
     * before the list has been rendered.
     */
    private fun assembleProfileItems(list: Quadruple<ProfileInfo, Boolean, PrivateProfile, List<NotificationCenterItem>>) {

        val remoteProfile: ProfileInfo = list.first
        val profileImageUploaded: Boolean = list.second
        val remoteOfflineData: PrivateProfile = list.third
        val notificationCenterItems: List<NotificationCenterItem> = list.fourth
        val unreadCount = BadgeCountMapper().countUnreadItems(notificationCenterItems)

        _profileItems.update { currentItems ->
            currentItems.map { section ->
                when (section) {
                    is MainProfileSection.Header -> {
                        // Title and picture come from the private profile, which may be
                        // PrivateProfile.empty() after a failed lookup, while the subtitle comes
                        // from the profile email.
                        section.copy(
                            userDataUiState = UserDataUiState.create(
                                title = remoteOfflineData.username,
                                subtitle = remoteProfile.email,
                                imageUrl = remoteOfflineData.picture,
                                imageUploadEnabled = profileImageUploaded
                            )
                        )
                    }

                    is MainProfileSection.Cards -> {
                        // Update the badge count on the NotificationsItem
                        val updatedCards = section.cardList.map { card ->
                            if (card is ProfileMenuItem.Notifications && card.navigationAction == AppProfileMenuItem.NOTIFICATIONS) {
                                // Only Notifications cards whose navigationAction is NOTIFICATIONS
                                // get the unread count. Every other card is returned as it is.
                                card.copy(badgeCount = unreadCount)
                            } else {
                                card
                            }
                        }
                        section.copy(cardList = updatedCards)
                    }

                    else -> section
                }
            }
        }
    }

    private fun profileDataPush(it: Throwable) {
        Logger.instance.error(it, "Failed to load profile")
    }


    /**
     * Replaces the whole list, discarding any coaching banner sections or logout state written
     * into it earlier. The callback passed to build sets _loggingOut to true when invoked.
     */
    private fun renderProfileItems(x: ProfileDataResult) {
        val items = profileUiBuilder.build(x) { _loggingOut.update { true } }
        _profileItems.update { items }
        Logger.instance.info("xyz::assembleProfileItems profileItems==> $items")
    }


    /**
     * Resets to null, the same value the flow starts with.
     */
    fun clearScanResult() {
        _scanResult.value = null
    }

}
