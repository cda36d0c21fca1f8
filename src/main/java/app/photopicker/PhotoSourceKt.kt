/*
 * Removes the first BROWSE_FILES entry in place when isPhotoAvailable is true, and returns the
 * same list.
 */
package app.photopicker

import app.recipes2.RecipeActionItem

fun ArrayList<RecipeActionItem>.removeBrowseFiles(
    isPhotoAvailable: Boolean,
): ArrayList<RecipeActionItem> {
    val indexBrowse = indexOfFirst { item -> item.content == PhotoSource.BROWSE_FILES }
    if (isPhotoAvailable && indexBrowse >= 0) {
        removeAt(indexBrowse)
    }
    return this
}
