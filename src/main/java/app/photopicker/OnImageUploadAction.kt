package app.photopicker

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

/**
 * A screen's picture actions: take a photo, pick one from the library or the files, edit it and hand
 * it back. CameraPhotoPresenter does the work; the screens' presenters pass these members on to it.
 */
interface OnImageUploadAction {
    fun saveState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun onPhotoLibraryRequested()

    fun onBrowseFilesRequested()

    fun onCameraResult(onSuccess: Boolean, useRoundEditMask: Boolean, imageCrop: Parcelable?)

    fun createTemporaryPhotoFile()

    fun onImageUriReceived(imageUri: Uri)

    fun showSelectedPhoto(imageUri: Uri, useRoundEditMask: Boolean, imageCrop: Parcelable?)
}
