package app.profile.editprofile

import android.net.Uri
import app.photopicker.PhotoView
import app.presentation.base.MvpView

/**
 * The edit profile screen: it takes, picks and edits the photo (PhotoView), takes an avatar and
 * shows the photo being edited.
 */
interface ProfileEditView : MvpView, PhotoView {
    fun showProfileImage(profileImageUri: Uri)

    fun onAvatarChosen(profileUri: Uri)

    fun finish()
}
