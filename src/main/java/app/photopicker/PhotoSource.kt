/*
 * Lists the three photo sources, each with an icon and a title. None passes isRequiresPermission,
 * so it is false for all of them.
 */
package app.photopicker

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.recipes2.RecipeActionType
import app.resources2.DrawableIds
import app.resources2.StringIds

enum class PhotoSource(
    @param:DrawableRes override val iconRes: Int,
    @param:StringRes override val titleRes: Int,
    override val isRequiresPermission: Boolean = false,
) : RecipeActionType {
    TAKE_PHOTO(DrawableIds.takePhoto, StringIds.takePhoto),
    PHOTO_LIBRARY(DrawableIds.photoLibrary, StringIds.photoLibrary),
    BROWSE_FILES(DrawableIds.browseFiles, StringIds.browseFiles),
}
