/*
 * Coordinates picking a photo from the camera, the photo library or the file browser, and hands
 * the result to a PhotoView. For camera capture, createTemporaryPhotoFile makes a file off the
 * main thread and keeps its uri in temporaryPhotoUri. saveState and restoreState carry that uri
 * across recreation, and onCameraResult consumes it to open picture editing. A uri picked some
 * other way goes through onImageUriReceived, which deletes any pending temporary file before
 * returning the uri to the view. Permission requests and their results are handled by
 * PhotoPermissionHandler, and Rx subscriptions are added to the activity presenter's disposables.
 */
package app.photopicker

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import app.files.CreateTemporaryFileUseCase
import app.files.DeleteTemporaryFileUseCase
import app.logging.Logger
import app.pictureedit.PictureEditDetailInfo
import app.rx.RxSubscriber
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import com.evromex.android.foundation.presentation.mvp.MvpActivity

class CameraPhotoPresenter(
    private val createTemporaryFileUseCase: CreateTemporaryFileUseCase,
    private val deleteTemporaryFileUseCase: DeleteTemporaryFileUseCase,
    private val view: PhotoView,
    private val activity: MvpActivity,
) : OnImageUploadAction {

    /**
     * Null when no capture is pending. It is set once the temporary file exists and cleared by
     * onCameraResult and onImageUriReceived.
     */
    private var temporaryPhotoUri: String? = null

    private val permissionHandler = PhotoPermissionHandler(view, activity)

    override fun saveState(outState: Bundle): Unit {
        outState.run {
            putString(KEY_CAMERA_RESULT_URI, temporaryPhotoUri)
        }
    }

    override fun restoreState(savedInstanceState: Bundle): Unit {
        // getString returns null when the key is absent, so restoring from a bundle without it
        // clears any pending uri.
        temporaryPhotoUri = savedInstanceState.getString(KEY_CAMERA_RESULT_URI)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ): Unit {
        // The handler runs this lambda only when the browse-files request is granted.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults) {
            openFileBrowser()
        }
    }

    override fun onPhotoLibraryRequested(): Unit {
        permissionHandler.requestPhotoLibrary()
    }

    override fun onBrowseFilesRequested(): Unit {
        permissionHandler.requestBrowseFiles { openFileBrowser() }
    }

    override fun onCameraResult(
        onSuccess: Boolean,
        useRoundEditMask: Boolean,
        imageCrop: Parcelable?,
    ): Unit {
        // The uri is read and cleared before the success check. A cancelled capture therefore also
        // forgets it, and a later onImageUriReceived has no file to delete.
        val successfulTempUri = temporaryPhotoUri
        temporaryPhotoUri = null

        if (!onSuccess) {
            return
        }

        // A null or blank uri on a successful result is only logged, and no edit screen opens.
        if (!successfulTempUri.isNullOrBlank()) {
            showSelectedPhoto(Uri.parse(successfulTempUri), useRoundEditMask, imageCrop)
        } else {
            Logger.log("Photo taken was passed as successful, but the temporaryCameraPhotoUri was not set")
        }
    }

    override fun createTemporaryPhotoFile(): Unit {
        // The file is created on the io scheduler and the result arrives on the main thread. On
        // error, the failure is logged and temporaryPhotoUri is left unchanged.
        activity.presenter.getDisposables().add(
            RxSubscriber.subscribeSingle(
                single = createTemporaryFileUseCase.execute().singleIoToMain(),
                onError = { t -> Logger.AppLoggerInstance.error(t, "failed to create temporary file") },
                onSuccess = { fileName -> storeTemporaryUri(fileName) }
            )
        )
    }

    override fun onImageUriReceived(imageUri: Uri): Unit {
        // The temporary camera file is deleted before the picked uri is delivered. If the delete
        // fails, the error is logged and the uri is still delivered.
        deleteTemporaryFileThenDeliver(
            uri = temporaryPhotoUri?.let { Uri.parse(it) },
            result = imageUri
        )
        // The field is cleared right away, while the delete started above runs asynchronously with
        // the uri it has already captured.
        temporaryPhotoUri = null
    }

    private fun storeTemporaryUri(imageUriString: String): Unit {
        temporaryPhotoUri = imageUriString

        view.showTemporaryUri(imageUriString)
    }

    override fun showSelectedPhoto(
        imageUri: Uri,
        useRoundEditMask: Boolean,
        imageCrop: Parcelable?,
    ): Unit {
        view.openPictureEdit(
            PictureEditDetailInfo(
                pictureUri = imageUri.toString(),
                useRoundEditMask = useRoundEditMask,
                additionalInformation = imageCrop,
            )
        )
    }

    private fun deliverPhotoUri(imageUri: Uri): Unit {
        view.returnPhotoUri(imageUri)
    }

    private fun openFileBrowser(): Unit = view.openFileBrowser()

    /**
     * The view gets the result exactly once on every path: after the delete completes, after the
     * delete fails, or at once when there is no temporary file.
     */
    private fun deleteTemporaryFileThenDeliver(
        uri: Uri?,
        result: Uri,
    ): Unit {
        if (uri != null) {
            activity.presenter.getDisposables().add(
                RxSubscriber.subscribeCompletable(
                    completable = deleteTemporaryFileUseCase.execute(fileName = uri.toString()).completableIoToMain(),
                    onError = {
                        Logger.AppLoggerInstance.error(it, "delete temporary file failed")
                        deliverPhotoUri(result)
                    },
                    onComplete = {
                        deliverPhotoUri(result)
                    }))
        } else {
            deliverPhotoUri(result)
        }
    }

    companion object {
        private const val KEY_CAMERA_RESULT_URI = "temporary camera photo uri"
    }
}
