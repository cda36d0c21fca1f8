/*
 * Adapts a BasePresenter to the ActionPresenter interface and binds one LoadingView, so callers
 * pass only the action data. Each override forwards to a presenter method, mapping title to
 * successMessageRes and message to errorMessageRes. The link-based action goes to
 * performActionWithLink, and the Parcelable one goes to performAction.
 */
package app.ui.extensions

import android.os.Parcelable
import app.presentation.base.BasePresenter
import app.ui.extensions.ActionPresenter
import com.garrorio.uicomponents.android.LoadingView

fun BasePresenter.createActionPresenter(loadingView: LoadingView): ActionPresenter = object : ActionPresenter {
    override fun performAction(
        actionId: String,
        sourceTrackingParameters: String?,
        title: Int?,
        message: Int,
        onFinished: () -> Unit
    ) {
        this@createActionPresenter.performActionWithLink(
            actionId,
            sourceTrackingParameters,
            loadingView = loadingView,
            successMessageRes = title,
            errorMessageRes = message,
            onFinished = onFinished
        )
    }

    override fun performActionWithParcelable(
        actionId: String,
        payload: Parcelable?,
        title: Int?,
        message: Int,
        onFinished: () -> Unit
    ) {
        // The qualified this targets BasePresenter.performAction; left unqualified, the call could
        // resolve to this anonymous object's own overloads.
        this@createActionPresenter.performAction(
            actionId,
            payload,
            loadingView = loadingView,
            successMessageRes = title,
            errorMessageRes = message,
            onFinished = onFinished
        )
    }
}
