package resources

import com.garrorio.evromex.R

/** The image service's settings that go with an uploaded profile picture, for production and for the other environments. */
object StringIds {
    val profilePictureTitleProd = R.string.profile_picture_title_prod
    val profilePictureTitle = R.string.profile_picture_title
    val profilePictureSubtitleProd = R.string.profile_picture_subtitle_prod
    val profilePictureSubtitle = R.string.profile_picture_subtitle
    val profilePictureDescriptionProd = R.string.profile_picture_description_prod
    val profilePictureDescription = R.string.profile_picture_description
}
