package message

import androidx.annotation.StringRes
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/** Shows a short status message from Compose code through the hosting activity's message toasts. */
object MessageBar {
    fun showSuccess(activity: MvpActivity, @StringRes messageResId: Int) {
        activity.showSuccessMessage(messageResId)
    }

    fun showError(activity: MvpActivity, @StringRes messageResId: Int) {
        activity.showErrorMessage(messageResId)
    }
}
