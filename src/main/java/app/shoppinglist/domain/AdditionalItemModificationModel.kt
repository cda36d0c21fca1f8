/*
 * Carries the data sent to the repository when an additional item is edited or removed.
 */
package app.shoppinglist.domain

data class AdditionalItemModificationModel(
    val localId: String,
    val isOwned: Boolean,
    val name: String,
    val ingredientId: String,
    val ownedTimestamp: Long?
)
