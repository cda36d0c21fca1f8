/*
 * Makes the button bar visible, then fills the error view with this type's button text, title and
 * message and shows it; a null view skips everything except the bar.
 */
package app.subscription.error

import android.view.View
import com.garrorio.uicomponents.android.ViewUtils
import com.garrorio.uicomponents.android.error.GenericErrorView

fun SubscriptionErrorType.bindError(buttonBar: View, errorView: GenericErrorView?) {
    ViewUtils.setVisible(buttonBar, true)
    errorView?.builder()
        ?.setButtonText(buttonTextRes)
        ?.setTitle(titleRes)
        ?.setMessage(messageRes)
        ?.build()
        ?.show()
}
