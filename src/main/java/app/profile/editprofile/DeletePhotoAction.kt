/*
 * Declares one recipe action type, for deleting a photo; its showConfirmation defaults to true,
 * unlike the avatar action, and its entry keeps that default.
 */
package app.profile.editprofile

import app.di2.ErrorMessages
import app.di2.OrderListIds
import app.recipes2.RecipeActionType

/**
 * Action to delete a photo with confirmation popup.
 */
public enum class DeletePhotoAction(
    override val titleRes: Int,
    override val iconRes: Int,
    override val showConfirmation: Boolean = true,
) : RecipeActionType {
    DELETE_PHOTO(
        titleRes = OrderListIds.j,
        iconRes = ErrorMessages.M,
    ),
}
