/*
 * Converts a stored additional-item row into the domain model used for edits, copying each field
 * across.
 */
package app.shoppinglist.data

import app.shoppinglist.domain.AdditionalItemModificationModel
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb

class AdditionalItemMapper {
    /**
     * The row's id is passed on as ingredientId, while localId keeps the key generated on the
     * device.
     */
    fun toDomain(dataModel: ShoppingListAdditionalItemDb): AdditionalItemModificationModel =
        AdditionalItemModificationModel(
            localId = dataModel.localId,
            isOwned = dataModel.isOwned,
            name = dataModel.name,
            ingredientId = dataModel.id,
            ownedTimestamp = dataModel.ownedTimestamp,
        )
}
