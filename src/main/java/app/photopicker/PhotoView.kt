package app.photopicker

import android.net.Uri
import app.pictureedit.PictureEditDetailInfo

/**
 * The screen that CameraPhotoPresenter and PhotoPermissionHandler drive: it opens the camera, the
 * photo library, the file browser and the picture editor, and takes the finished picture.
 */
interface PhotoView {
    fun showTemporaryUri(imageUriString: String)

    fun openPictureEdit(pictureEditInfo: PictureEditDetailInfo)

    fun returnPhotoUri(imageUri: Uri)

    fun openFileBrowser()

    fun isPhotoLibraryAvailable(): Boolean

    fun openPhotoLibrary()

    fun onPermissionRequestFinished()
}
