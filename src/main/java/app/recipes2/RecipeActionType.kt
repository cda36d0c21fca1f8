package app.recipes2

/**
 * An entry of an action sheet: its icon and title, and whether it shows enabled or highlighted.
 */
interface RecipeActionType {
    val iconRes: Int
    val titleRes: Int
    val isEnabled: Boolean get() = true
    val isRequiresPermission: Boolean get() = false
    val showConfirmation: Boolean get() = false

    fun isHighlighted(): Boolean = false
}
