package app.ui.extensions

import android.os.Parcelable
import com.evromex.android.foundation.presentation.Navigator

/**
 * A presenter's actions as a screen's views start them (see createActionPresenter): title is the
 * success message and message the error message.
 */
interface ActionPresenter : Navigator {
    fun performAction(
        actionId: String,
        sourceTrackingParameters: String?,
        title: Int?,
        message: Int,
        onFinished: () -> Unit
    )

    fun performActionWithParcelable(
        actionId: String,
        payload: Parcelable?,
        title: Int?,
        message: Int,
        onFinished: () -> Unit
    )
}
