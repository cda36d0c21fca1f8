package notification.consent

import androidx.annotation.StringRes
import app.presentation.base.MvpView

/** What [NotificationConsentPresenter] shows: the notification switch, the RMI option and its messages. */
interface View : MvpView {
    fun setNotificationsEnabled(enabled: Boolean)

    fun setRmiEnabled(enabled: Boolean)

    fun showError(@StringRes messageResId: Int) = showErrorMessage(messageResId)

    fun showMessage(@StringRes messageResId: Int) = showNeutralMessage(messageResId)
}
