/*
 * Identifies a recipe entry, with flags that default to synced-added and not marked for deletion.
 */
package app.shoppinglist.domain

data class ShoppingListRecipeModel(
    val recipeId: String,
    val id: String,
    val localId: String,
    val isSyncedAdd: Boolean = true,
    val markedForDeletion: Boolean = false
)
