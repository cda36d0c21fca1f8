/*
 * Defines removing an image as a RecipeActionType, with a title and an icon and an enabled flag
 * that defaults to true.
 */
package app.galtarex.ui

import app.recipes2.RecipeActionType

enum class RecipeImageAction(
    override val titleRes: Int,
    override val iconRes: Int,
    private val enabled: Boolean = true
) : RecipeActionType {
    REMOVE_IMAGE(
        titleRes = ActionResources.removeImage,
        iconRes = ErrorMessageRes.removeImage
    );

    override val isEnabled: Boolean
        get() = enabled
}
