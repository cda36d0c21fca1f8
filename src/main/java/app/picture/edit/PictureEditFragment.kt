/*
 * Drives image acquisition for a web view screen. A page URL that matches a pattern resource opens
 * an action sheet of photo sources, and the chosen source is handed to the presenter. The camera,
 * gallery, document picker, system photo picker and picture editor are each launched by their own
 * method, and each result goes back to the presenter. When the intent carries action data, those
 * results include a CreatedRecipeAdditionalInformation made from that data and the confirmation
 * flag. The flag and the presenter state are saved to the instance state bundle and restored in
 * onViewCreated.
 */
package app.picture.edit

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import app.di4.getActionDataString
import app.photopicker.MediaPicker
import app.photopicker.PhotoView
import app.photopicker.PhotoSource
import app.photopicker.removeBrowseFiles
import app.pictureedit.PictureEditDetailInfo
import app.recipe4.CreatedRecipeAdditionalInformation
import app.recipes2.RecipeActionItem
import app.ui.ImagePickerContract
import app.ui.extensions.getExtraIntent
import androidx.viewbinding.ViewBinding
import timber.log.Timber
import app.webview.WebViewContract
import com.evromex.android.galtarex.presentation.edit.picture.MideVioPictureEditActivity.PickImageContract
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment

/**
 * Base web view fragment that provides taking photos, picking images and editing pictures.
 */
@Suppress("TooManyFunctions")
abstract class PictureEditFragment<T : ViewBinding> :
    AbstractWebViewFragment<T>(),
    WebViewContract,
    PhotoView {

    /**
     * Temporary URI string from showTemporaryUri that the camera writes into; while it is null,
     * launchTakePicture does nothing.
     */
    private var photoUriString: String? = null

    /**
     * Whether an image confirmation should be shown, as determined by the matched URL
     */
    private var showImageConfirmation = false

    /**
     * The Boolean result is passed on as onSuccess, so the presenter also hears about captures
     * that failed; crop information is attached only when intent action data exists.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
        Timber.d("TakePicture contract: Image was saved: $result")
        presenter.onCameraResult(
            onSuccess = result,
            useRoundEditMask = false,
            imageCrop = intentPhotoUri?.let { photoUri ->
                CreatedRecipeAdditionalInformation(photoUri, showImageConfirmation)
            }
        )
    }

    /**
     * A null URI is dropped, so the presenter is called only when an image came back.
     */
    private val pickImageLauncher = registerForActivityResult(ImagePickerContract()) { uri ->
        Timber.d("PickImage contract: Image URI was $uri")
        uri?.let {
            presenter.showSelectedPhoto(
                imageUri = it,
                useRoundEditMask = false,
                imageCrop = intentPhotoUri?.let { photoUri ->
                    CreatedRecipeAdditionalInformation(photoUri, showImageConfirmation)
                }
            )
        }
    }

    /**
     * Receives the picture editor's output; only a non-null URI is forwarded to the presenter.
     */
    private val editPictureLauncher =
        registerForActivityResult(PickImageContract()) { uri ->
            Timber.d("MideVioPictureEdit contract: Image URI was $uri")
            uri?.let {
                presenter.onImageUriReceived(uri)
            }
        }

    /**
     * The preview is hidden whatever the outcome; the picture is taken only when permission is
     * granted.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        getPhotoPreviewView()?.visibility = View.GONE
        if (it) {
            launchTakePicture()
        } else {
            Timber.w("Camera permission was not granted")
        }
    }

    /**
     * Assigned in onCreate; isPhotoLibraryAvailable and openPhotoLibrary throw if they are called
     * before that.
     */
    private lateinit var photoPicker: MediaPicker

    abstract override val presenter: ImageUploadActionDelegate

    /**
     * Receives the regex groups of the matched URL and decides whether an image confirmation is
     * shown.
     */
    abstract fun hasValidMatch(matches: List<String>): Boolean

    /**
     * String resource whose text is compiled into the regex for URLs that open the action sheet.
     */
    abstract val matchPatternResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the picker before the view exists, so the callbacks set up in onViewCreated can
        // use it.
        initPhotoPicker()
    }

    /**
     * Read again on every access, so it reflects the current intent extras.
     */
    protected val intentPhotoUri: String?
        get() = getExtraIntent()?.getActionDataString()

    // region button callbacks
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register a callback for web view URLs matching the pattern resource
        getWebView()?.registerUrlCallback(getString(matchPatternResId).toRegex()) { _, groups ->
            showImageConfirmation = hasValidMatch(groups)
            // Accesses the presenter before building the action sheet
            presenter
            // One item per PhotoSource, filtered by removeBrowseFiles according to whether the
            // photo library is available.
            showActionSheet(
                items = PhotoSource.values().mapTo(arrayListOf<RecipeActionItem>(), ::RecipeActionItem)
                    .removeBrowseFiles(isPhotoLibraryAvailable())
            )
        }

        // Runs after the URL callback is registered and replaces the default false flag with the
        // saved one.
        savedInstanceState?.let { state ->
            presenter.restoreState(state)
            showImageConfirmation = state.getBoolean(SHOW_IMAGE_CONFIRMATION_KEY)
        }
    }

    override fun openPictureEdit(pictureEditInfo: PictureEditDetailInfo) {
        editPictureLauncher.launch(pictureEditInfo)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
        // Written under the same key that onViewCreated reads on restore.
        outState.putBoolean(SHOW_IMAGE_CONFIRMATION_KEY, showImageConfirmation)
    }

    private fun showActionSheet(items: ArrayList<RecipeActionItem>) {
        showActionItems(items)
        // Subclasses get the items through showActionItems before the sheet is shown, and each
        // click is routed to onActionItemSelected.
        showRecipeActionSheet(
            actionItemList = items,
            onActionItemClick = { _, item, _ -> onActionItemSelected(item) }
        )
    }

    /**
     * Defaults to no preview; a subclass can return a layout that is shown while the camera
     * permission request is pending.
     */
    open fun getPhotoPreviewView(): LinearLayout? {
        return null
    }

    open fun showActionItems(actionItems: ArrayList<RecipeActionItem>) {
        // default implementation no-op
    }

    /**
     * Subclasses may override this to change how each PhotoSource maps to a presenter request.
     */
    open fun onActionItemSelected(item: RecipeActionItem) {
        when (item.content) {
            PhotoSource.TAKE_PHOTO ->
                presenter.createTemporaryPhotoFile()

            PhotoSource.PHOTO_LIBRARY ->
                presenter.onPhotoLibraryRequested()

            PhotoSource.BROWSE_FILES ->
                presenter.onBrowseFilesRequested()
        }
    }
    // endregion

    // region actions
    override fun openFileBrowser() {
        // Opens the image picker with the Gallery source.
        pickImageLauncher.launch(ImagePickerContract.PickSource.Gallery)
    }
    // endregion

    private fun initPhotoPicker() {
        // Registered on the fragment: the activity may already be started when it is added.
        photoPicker = MediaPicker(requireActivity(), this)
        // Photos from the system picker take the same presenter path as pickImageLauncher results.
        photoPicker.registerPickerCallback { photoUri ->
            presenter.showSelectedPhoto(
                imageUri = photoUri,
                useRoundEditMask = false,
                imageCrop = intentPhotoUri?.let { photoUri -> CreatedRecipeAdditionalInformation(photoUri, showImageConfirmation) }
            )
        }
    }

    override fun isPhotoLibraryAvailable(): Boolean {
        return photoPicker.isPhotoPickerAvailable
    }

    override fun openPhotoLibrary() {
        photoPicker.launchPicker()
    }

    override fun onPermissionRequestFinished() {
        // Opens the image picker with the Documents source.
        pickImageLauncher.launch(ImagePickerContract.PickSource.Documents)
    }

    override fun showTemporaryUri(photoUriString: String) {
        getPhotoPreviewView()?.visibility = View.VISIBLE
        // The permission result is what triggers launchTakePicture, which reads the URI string
        // stored below.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        this.photoUriString = photoUriString
    }

    private fun launchTakePicture() {
        // The stored string is parsed into the Uri that the camera writes into.
        photoUriString?.let { takePictureLauncher.launch(Uri.parse(it)) }
    }

    companion object {
        private const val SHOW_IMAGE_CONFIRMATION_KEY = "show image confirmation key"
    }
}
