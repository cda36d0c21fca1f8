/*
 * Maps a ToastMessage to showErrorMessage, spreading the resource's format arguments as varargs.
 */
package app.profile.editprofile

import app.presentation.base.MvpView

public fun MvpView.showToast(toastMessage: ToastMessage) {
    when (toastMessage) {
        is ToastMessage.Resource -> showErrorMessage(
            toastMessage.stringRes.resId,
            *toastMessage.stringRes.formatArgs.toTypedArray(),
        )
    }
}
