package app.ui.extensions

import android.os.Parcelable
import app.di4.DetailId
import app.resources2.StringIds
import com.evromex.android.foundation.presentation.ActivityNavigator

/**
 * A presenter's actions bound to one loading view (see createActionPresenter).
 */
interface ActionPresenter : ActivityNavigator {

    fun performAction(actionId: String, sourceTrackingParameters: String?, title: Int?, message: Int, onFinished: () -> Unit)

    fun performActionWithParcelable(actionId: String, payload: Parcelable?, title: Int?, message: Int, onFinished: () -> Unit)

    /** A plain string (a link or a URL) travels as a DetailId. */
    override fun startAction(action: String, data: Any?) {
        val payload = data as? Parcelable ?: (data as? String)?.let { DetailId(it) }
        performActionWithParcelable(action, payload, null, StringIds.genericError) {}
    }
}
