/*
 * Subscribes to the stored notification-centre items and republishes each emission, mapped to a
 * banner state, through a read-only StateFlow. Nothing is observed until load is called, and each
 * call restarts the one subscription.
 */
package notification

import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.notificationbanner.NotificationBannerState
import app.notificationbanner.NotificationBannerStateMapper
import app.recipe2.BaseViewModel
import app.ui.extensions.flowableIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

/** The notification banner and badge of the for-you header, from the stored notification centre items. */
class NotificationViewModel(
    private val observeNotificationCenterItems: ObserveNotificationCenterItemsFromDbUseCase,
    private val mapper: NotificationBannerStateMapper,
) : BaseViewModel() {

    /**
     * Starts from a default banner state, so collectors have a value before the first emission.
     */
    private val mutableState = MutableStateFlow(NotificationBannerState())
    val state: StateFlow<NotificationBannerState> = mutableState.asStateFlow()

    fun load() {
        // Clearing first drops any earlier subscription, so repeated load calls never stack
        // observers.
        disposables.clear()
        // Errors are only logged, and the state keeps its last value. The mapper receives the
        // items paired with an empty list.
        disposables.add(
            observeNotificationCenterItems.observe()
                .flowableIoToMain()
                .subscribeBy(
                    onError = { Logger.error(it, "notification banner could not be loaded") },
                    onNext = { items -> mutableState.value = mapper.map(items to emptyList()) },
                )
        )
    }
}
