/*
 * Requests the photo read permission and reacts to the result for a PhotoView. requestPhotoLibrary
 * opens the library directly when the view reports it available; otherwise it requests permission
 * under one request code. requestBrowseFiles goes through a permission request under the other
 * code. The activity's results must be passed to onRequestPermissionsResult: a browse-files grant
 * runs the caller's action, any other grant only notifies the view, and a denial shows a dialog
 * that leads to the app's settings.
 */
package app.photopicker

import android.Manifest
import android.os.Build
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import dialogs.DialogManager
import app.resources2.StringIds
import app.ui.extensions.onRequestPermissionsResult
import app.ui.extensions.requestPermissionIfNeeded
import com.evromex.android.foundation.presentation.mvp.MvpActivity

class PhotoPermissionHandler(
    private val view: PhotoView,
    private val activity: MvpActivity,
) {

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        handleBrowseFilesAction: () -> Unit,
    ): Unit {
        activity.onRequestPermissionsResult(
            permissions = permissions,
            grantResults = grantResults,
            onGranted = {
                when (requestCode) {
                    // The request code tells the two flows apart. REQUEST_CODE_GET_PHOTO, and any
                    // other code, takes the else branch.
                    REQUEST_CODE_BROWSE_FILES -> handleBrowseFilesAction()
                    else -> finishPermissionRequest()
                }
            },
            onDenied = { showPermissionDeniedInformation() }
        )
    }

    fun requestPhotoLibrary(): Unit {
        when {
            view.isPhotoLibraryAvailable() -> view.openPhotoLibrary()
            else -> activity.requestPermissionIfNeeded(getPhotoPermissionName(), REQUEST_CODE_GET_PHOTO) {
                finishPermissionRequest()
            }
        }
    }

    fun requestBrowseFiles(handleBrowseFilesAction: () -> Unit): Unit {
        activity.requestPermissionIfNeeded(getPhotoPermissionName(), REQUEST_CODE_BROWSE_FILES) {
            handleBrowseFilesAction()
        }
    }

    private fun showPermissionDeniedInformation(): Unit {
        DialogManager.show(
            activity = activity,
            config = DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = ActionConfig(StringIds.permissionDeniedSettings) {
                    // The dialog's primary button starts the app-settings action and passes no
                    // extra data.
                    activity.presenter.performAction(
                        "com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS",
                        null
                    )
                },
                switch = null,
                titleRes = StringIds.permissionDeniedTitle,
                contentRes = StringIds.permissionDeniedMessage,
            )
        )
    }

    private fun finishPermissionRequest(): Unit {
        view.onPermissionRequestFinished()
    }

    private fun getPhotoPermissionName(): String =
        when {
            // From API 33 (TIRAMISU) on, reading images uses READ_MEDIA_IMAGES. Earlier versions
            // use READ_EXTERNAL_STORAGE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
            else -> Manifest.permission.READ_EXTERNAL_STORAGE
        }

    companion object {
        /**
         * The two codes must differ, because onRequestPermissionsResult branches on them.
         */
        private const val REQUEST_CODE_BROWSE_FILES = 103
        private const val REQUEST_CODE_GET_PHOTO = 102
    }
}
