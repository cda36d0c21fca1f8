/*
 * Hosts the Compose profile edit screen and connects its presenter to the Android result APIs for
 * the camera, gallery, document browser, avatar chooser and picture editor. Each launcher's result
 * is logged and passed back to the presenter, which calls the view methods here to start the next
 * step. photoUri mirrors the current profile image as a string: it is saved across recreation and
 * decides whether the photo menu offers deletion. The name and image are restored from the saved
 * state first and from the intent data only if there is none.
 */
package com.evromex.android.profile.presentation.editprofile

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import app.logging.Logger
import app.photopicker.MediaPicker
import app.photopicker.PhotoSource
import app.photopicker.removeBrowseFiles
import app.pictureedit.PictureEditDetailInfo
import app.profile.editprofile.ChooseAvatarAction
import app.profile.editprofile.DeletePhotoAction
import app.profile.editprofile.ProfileEditPresenter
import app.profile.editprofile.ProfileEditScreen
import app.profile.editprofile.ProfileEditView
import app.recipes2.RecipeActionItem
import app.ui.ImagePickerContract
import app.ui.extensions.hideKeyboard
import app.ui.extensions.launchActivity
import com.evromex.android.profile.presentation.editpicture.PictureEditActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileEditActivity : MvpActivity(), ProfileEditView {

    private companion object

    /**
     * Null when the "action data" extra is missing or is not a ProfileEditIntentData; every use
     * below treats that as "no intent data".
     */
    private val intentData by lazy {
        intent.getParcelableExtra<Parcelable>("action data") as? ProfileEditIntentData
    }

    override val presenter: ProfileEditPresenter by inject { parametersOf(this, this, null) }

    private lateinit var photoPicker: MediaPicker

    /**
     * An empty string means there is no profile photo.
     */
    private var photoUri = ""

    /**
     * Launchers are registered as field initializers, because registerForActivityResult must run
     * before the activity is started. A null result, such as a cancelled pick, is ignored.
     */
    private val avatarLauncher = registerForActivityResult(ChooseAvatarActivity.ChooseAvatarResultContract()) { avatarUri ->
        Logger.log("ChooseAvatar contract: avatarUri was $avatarUri")
        avatarUri?.let(::onAvatarChosen)
    }

    /**
     * The camera writes into the URI passed in showTemporaryUri; only the saved flag comes back
     * and goes to the presenter.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        Logger.log("TakePicture contract: Image was saved: $isSaved")
        presenter.onCameraResult(isSaved, true, null)
    }

    private val pickImageLauncher = registerForActivityResult(ImagePickerContract()) { photoUri ->
        Logger.log("PickImage contract: Image URI was $photoUri")
        photoUri?.let { presenter.showSelectedPhoto(it, true, null) }
    }

    private val editPictureLauncher = registerForActivityResult(PictureEditActivity.EditPictureContract()) { photoUri ->
        Logger.log("PictureEdit contract: Image URI was $photoUri")
        photoUri?.let { presenter.onImageUriReceived(it) }
    }

    /**
     * The picker is set up first so that presenter calls to openPhotoLibrary find it ready, and
     * the intent data reaches the presenter before the screen is composed. The stored name and
     * image are pushed to the presenter afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPhotoPicker()

        intentData?.let(presenter::applyIntentData)

        setContent {
            ProfileEditScreen(
                    ::finish,
                    { onPhotoSectionTapped() },
                    { showPhotoMenu() },
                    presenter
            )
        }

        initializeState(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * These two keys are read back in initializeState; the presenter saves its own state into the
     * same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo uri", photoUri)
        outState.putString("user name", presenter.profileName.value)
        presenter.saveState(outState)
    }

    /**
     * Once the presenter has finished the permission request, the gallery picker opens.
     */
    override fun onPermissionRequestFinished() {
        pickImageLauncher.launchActivity(ImagePickerContract.PickSource.Gallery, this)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun isPhotoLibraryAvailable(): Boolean {
        return photoPicker.isPhotoPickerAvailable
    }

    override fun openPhotoLibrary() {
        photoPicker.launchPicker()
    }

    override fun showTemporaryUri(photoUriString: String) {
        takePictureLauncher.launchActivity(Uri.parse(photoUriString), this)
    }

    override fun openPictureEdit(pictureEditInfo: PictureEditDetailInfo) {
        editPictureLauncher.launchActivity(pictureEditInfo, this)
    }

    override fun openFileBrowser() {
        pickImageLauncher.launchActivity(ImagePickerContract.PickSource.Documents, this)
    }

    /**
     * Keeps the local copy and the presenter in step, so the delete option appears after an avatar
     * is chosen.
     */
    override fun onAvatarChosen(profileUri: Uri) {
        photoUri = profileUri.toString()
        presenter.updateProfileImage(profileUri)
    }

    override fun returnPhotoUri(imageUri: Uri) {
        presenter.updateProfileImage(imageUri)
    }

    /**
     * Only records the URI, which feeds the delete option and the saved state; nothing is redrawn
     * here.
     */
    override fun showProfileImage(profileImageUri: Uri) {
        photoUri = profileImageUri.toString()
    }

    private fun setupPhotoPicker() {
        photoPicker = MediaPicker(this).apply {
            registerPickerCallback { uri -> presenter.showSelectedPhoto(uri, true, null) }
        }
    }

    /**
     * Each menu item's content is matched against the photo sources and the avatar and delete
     * actions; any other value is only logged as an error.
     */
    private fun onMenuOptionSelected(item: RecipeActionItem) {
        when (item.content) {
            PhotoSource.TAKE_PHOTO -> presenter.createTemporaryPhotoFile()
            PhotoSource.PHOTO_LIBRARY -> presenter.onPhotoLibraryRequested()
            PhotoSource.BROWSE_FILES -> presenter.onBrowseFilesRequested()
            // Clearing photoUri hides the delete option the next time the menu opens; Uri.EMPTY
            // tells the presenter there is no image.
            DeletePhotoAction.DELETE_PHOTO -> {
                photoUri = ""
                presenter.updateProfileImage(Uri.EMPTY)
            }
            ChooseAvatarAction.CHOOSE_AVATAR -> avatarLauncher.launchActivity(Unit, this)
            else -> Logger.AppLoggerInstance.error("Invalid menu option ${item.content}")
        }
    }

    private fun onPhotoSectionTapped() {
        hideKeyboard()
        presenter.saveProfile()
    }

    /**
     * Saved state wins over intent data. For the photo, getString with a "" default never returns
     * null, so a restored activity never falls back to the intent's image. The name uses getString
     * without a default: if "user name" is missing from the bundle, the intent's name is used.
     * With no saved state and no intent data, both become empty.
     */
    private fun initializeState(savedInstanceState: Bundle?) {
        photoUri = savedInstanceState
                ?.getString("photo uri", "")
                ?: intentData?.profileImage.orEmpty()
        val userName = savedInstanceState?.getString("user name")
                ?: intentData?.profileName.orEmpty()

        presenter.updateProfileImage(Uri.parse(photoUri))
        presenter.updateProfileName(userName)
    }

    /**
     * The photo source entries appear only when intent data exists and allows image upload. The
     * avatar option is always offered, and delete only when a photo is set.
     */
    private fun showPhotoMenu() {
        hideKeyboard()
        val items = arrayListOf<RecipeActionItem>()

        intentData?.let { data ->
            if (data.imageUploadEnabled) {
                // Each PhotoSource value becomes one action item; the list is then filtered
                // according to whether the photo library is available.
                val availableSources = PhotoSource.values().mapTo(arrayListOf(), ::RecipeActionItem)
                val photoSources = availableSources.removeBrowseFiles(isPhotoLibraryAvailable())
                items.addAll(photoSources)
            }
        }

        items += RecipeActionItem(ChooseAvatarAction.CHOOSE_AVATAR)

        if (photoUri.isNotBlank()) {
            items += RecipeActionItem(DeletePhotoAction.DELETE_PHOTO)
        }
        showDefaultActionSheet(
                actionItemList = items,
                onActionItemClick = { _, item, _ -> onMenuOptionSelected(item) },
                dismissOnAction = true
        )
    }
}
