/*
 * Exposes the notification center state as a StateFlow, which starts as Loading. On construction
 * it subscribes to the stored notification items and maps each emitted list into a new state
 * through notificationsUiStateMapper. If the stream fails, the state becomes Empty. The
 * subscription lives in the base class's disposables.
 */
package app.notifications.ui

import app.talrinix.NotificationCenterState
import app.domain.NotificationCenterItem
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.recipe2.BaseViewModel
import app.ui.extensions.flowableIoToMain
import talrinix.DownloadedRecipesMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class NotificationsViewModel(
    private val observeNotificationCenterItemsFromDbUseCase: ObserveNotificationCenterItemsFromDbUseCase,
    private val notificationsUiStateMapper: DownloadedRecipesMapper
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow<NotificationCenterState>(
        NotificationCenterState.Loading
    )
    /**
     * Collectors get the current state at once. A new state that equals the current one is not
     * emitted again.
     */
    val uiState = mutableUiState.asStateFlow()

    init {
        observeNotifications()
    }

    private fun observeNotifications() {
        disposables.add(
            observeNotificationCenterItemsFromDbUseCase
                .observe()
                .flowableIoToMain()
                .subscribeBy(
                    onError = ::onLoadFailed,
                    onNext = ::onItemsLoaded
                )
        )
    }

    private fun onLoadFailed(it: Throwable) {
        Timber.d(it, "NotificationsState could not be loaded")
        // After an error the stream has ended, so this ViewModel gets no further updates.
        mutableUiState.value = NotificationCenterState.Empty
    }

    private fun onItemsLoaded(items: List<NotificationCenterItem>) {
        mutableUiState.value = notificationsUiStateMapper.map(items)
    }
}
