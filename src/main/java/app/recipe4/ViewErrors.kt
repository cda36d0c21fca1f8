/*
 * Lets any MvpView show a message for a failure: an ImageUploadException gets the upload message,
 * any other error the generic one.
 */
package app.recipe4

import app.galtarex.ui.ErrorMessageRes
import app.presentation.base.MvpView
import imageupload.ImageUploadException

fun MvpView.showError(throwable: Throwable) {
    showErrorMessage(
        if (throwable is ImageUploadException)
            ErrorMessageRes.IMAGE_UPLOAD_ERROR
        else
            ErrorMessageRes.GENERIC_ERROR
    )
}
