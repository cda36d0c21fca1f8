/*
 * Drives a notification consent screen. onStart reads the enabled state of NOTIFICATION_CHANNEL
 * and the RMI feature toggle and passes both to the view. setNotificationEnabled writes the
 * channel state and logs a consent event once the write completes. copyPushToken puts the String
 * from getMonitoringConfig on the system clipboard and confirms with a message. Every request goes
 * through the ioToMain extensions, and its subscription is added to the inherited disposables.
 * Failures are logged with Timber, and only the token failure is also shown to the user.
 */
package notification.consent

import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.di2.ErrorMessages
import app.domain.ObserveFeatureToggleUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import app.usecase.engagement.MonitoringConfigUseCase
import app.usecase.engagement.NotificationChannel
import app.usecase.engagement.NotificationChannelUseCase
import app.usecase.engagement.NotificationChannelWriteUseCase

class NotificationConsentPresenter constructor(
    private val loadNotificationEnabledStateUseCase: NotificationChannelUseCase,
    private val updateNotificationEnabledStateUseCase: NotificationChannelWriteUseCase,
    private val getPushTokenUseCase: MonitoringConfigUseCase,
    private val isRmiEnabledUseCase: ObserveFeatureToggleUseCase,
    private val view: View,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Starts two independent reads that do not wait for each other, so the view may get the RMI
     * flag before or after the notification state.
     */
    override fun onStart() {
        disposables.add(
            loadNotificationEnabledStateUseCase.getChannelStatus(NotificationChannel.NOTIFICATION_CHANNEL)
                .singleIoToMain()
                .subscribeBy(::onLoadNotificationStateFailed, ::applyNotificationState)
        )

        disposables.add(
            isRmiEnabledUseCase.get()
                .singleIoToMain()
                .subscribeBy(::onRmiLoadFailed, ::disableRmi)
        )
    }

    /**
     * Takes a Context because the clipboard is a system service, and the Single's String value
     * reaches the success callback directly as the token.
     */
    fun copyPushToken(context: Context) {
        disposables.add(
            getPushTokenUseCase.getMonitoringConfig()
                .singleIoToMain()
                .subscribeBy(::onPushTokenFailed) { copyPushTokenToClipboard(context, it) }
        )
    }

    /**
     * The event is tracked only in the completion callback, so a failed write logs an error and
     * records no consent change.
     */
    fun setNotificationEnabled(enableNotifications: Boolean) {
        disposables.add(
            updateNotificationEnabledStateUseCase.setChannelEnabled(
                NotificationChannel.NOTIFICATION_CHANNEL,
                enableNotifications
            )
                .completableIoToMain()
                .subscribeBy(::onUpdateNotificationStateFailed) { trackNotificationConsent(enableNotifications) }
        )
    }

    private fun trackNotificationConsent(status: Boolean) {
        mvpPresenterParams.eventTracker
            .logEventWithParams("notification_consent", "status" to status)
    }

    private fun applyNotificationState(enabled: Boolean) {
        view.setNotificationsEnabled(enabled)
    }

    // The loaded toggle value is not used; the RMI option is always disabled
    private fun disableRmi(rmiEnabled: Boolean) {
        view.setRmiEnabled(false)
    }

    private fun onLoadNotificationStateFailed(throwable: Throwable) {
        Timber.e(throwable, "load notification state failed")
    }

    private fun onUpdateNotificationStateFailed(throwable: Throwable) {
        Timber.e(throwable, "update notification state failed")
    }

    private fun onPushTokenFailed(throwable: Throwable) {
        Timber.e(throwable, "failed to get the Firebase Push Token")
        // Unlike the other failure handlers, this one also shows an error in the view.
        view.showError(ErrorMessages.pushTokenLoadFailed)
    }

    private fun onRmiLoadFailed(throwable: Throwable) {
        Timber.e(throwable, "failed to load rmi enabled feature toggle")
    }

    private fun copyPushTokenToClipboard(context: Context, pushToken: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
            // Replaces whatever the clipboard held with a plain-text clip labelled pushToken.
            setPrimaryClip(ClipData.newPlainText(PUSH_TOKEN_CLIP_LABEL, pushToken))
        }
        view.showMessage(ErrorMessages.pushTokenCopied)
    }

    companion object {
        private const val PUSH_TOKEN_CLIP_LABEL = "pushToken"
    }
}
