package profilemain

import androidx.annotation.DrawableRes

/**
 * What the profile home shows: the user's name and picture (null while unknown), whether a picture
 * may be uploaded or an avatar chosen, the images shown without a picture, and the menu.
 */
data class ProfileMainViewModel(
    val profileName: String?,
    val profileImage: String?,
    val imageUploadEnabled: Boolean,
    val avatarSelectionEnabled: Boolean,
    @DrawableRes val placeholderImageRes: Int,
    @DrawableRes val addIconRes: Int,
    val menuItems: List<ProfileMenuItem>,
)
