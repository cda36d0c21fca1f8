/*
 * Maps server additional-item DTOs to RemoteAdditionalItem, turning a null id or name into an
 * empty string and a null owned flag into false.
 */
package app.shoppinglist.mapping

import app.shoppinglist.domain.RemoteAdditionalItem
import com.evromex.android.shoppinglist.data.AdditionalItemDto

class AdditionalItemMapper {
    fun mapList(items: List<AdditionalItemDto>): List<RemoteAdditionalItem> =
        items.map { RemoteAdditionalItem(id = it.id.orEmpty(), name = it.name.orEmpty(), isOwned = it.isOwned ?: false) }
}
