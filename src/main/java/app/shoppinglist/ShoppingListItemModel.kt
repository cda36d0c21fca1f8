/*
 * Recipe entry of the shopping list, shown as a recipe header row and identified stably by its
 * local id.
 */
package app.shoppinglist

class ShoppingListItemModel(
    val title: String,
    val recipeId: String,
    val localId: String,
    val id: String,
    val image: String,
    val checked: Boolean,
    val count: Int,
    private val sortOrder: Int?
) : ShoppingListBaseItem {
    override val viewType: Int = ShoppingListViewTypes.recipeHeader
    override val stableId: String = localId
}
