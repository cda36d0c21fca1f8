/*
 * Declares one recipe action type, for choosing an avatar, whose showConfirmation keeps its
 * default of false because the entry never overrides it.
 */
package app.profile.editprofile

import app.di2.ErrorMessages
import app.di2.OrderListIds
import app.recipes2.RecipeActionType

/**
 * Action to choose an avatar.
 */
public enum class ChooseAvatarAction(
    override val titleRes: Int,
    override val iconRes: Int,
    override val showConfirmation: Boolean = false,
) : RecipeActionType {
    CHOOSE_AVATAR(
        titleRes = OrderListIds.y,
        iconRes = ErrorMessages.A0,
    ),
}
