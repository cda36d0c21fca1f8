package app.galtarex.ui

import app.recipes2.RecipeActionType

enum class RecipeImageAction(
    override val labelResId: Int,
    override val iconResId: Int,
    private val enabled: Boolean = true
) : RecipeActionType {
    REMOVE_IMAGE(
        labelResId = ActionResources.removeImage,
        iconResId = ErrorMessageRes.removeImage
    );

    /**
     * REMOVE_IMAGE keeps the default, so it is always enabled.
     */
    override val isEnabled: Boolean
        get() = enabled
}
