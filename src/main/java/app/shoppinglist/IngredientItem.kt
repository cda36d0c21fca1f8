/*
 * Represents one ingredient row backed by one or more ingredient refs. Its checked state and
 * recipe id stay mutable, and custom items default to sort order 1 while the others default to 0.
 */
package app.shoppinglist

import app.shoppinglist.domain.IngredientRef
import app.ui.extensions.formatOptionalLabel

class IngredientItem(
    val ingredientItemIds: List<IngredientRef>,
    val ingredientName: String,
    val quantity: String?,
    val unit: String? = "",
    var checked: Boolean,
    var recipeId: Long?,
    val isCustom: Boolean,
    val categoryRef: String = "",
    val sortOrder: Int = if (isCustom) 1 else 0,
    val showQuantity: Boolean = false,
) : ShoppingListBaseItem {

    /**
     * Joins the name, the unit (null becomes empty) and the optional label with spaces, then trims
     * only the outer ends.
     */
    fun formatDisplayName(recipeLabelOptional: String): String = listOf(
        ingredientName,
        unit.orEmpty(),
        formatOptionalLabel(showQuantity && !isCustom, recipeLabelOptional)
    ).joinToString(" ").trim()

    /**
     * Taken from the first ref, so an empty ref list throws while the row is being constructed.
     */
    override val stableId = ingredientItemIds.first().ingredientId
    override val viewType = ShoppingListViewTypes.TYPE_ITEM

    private companion object
}
