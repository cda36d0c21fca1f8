/*
 * Turns a list of recipe tags into at most one device banner: if the list contains the TMFriend
 * tag, it builds an unselected entry whose title and content description both come from that tag's
 * label resource, and otherwise it returns null.
 */
package recipe.presentation

import android.content.Context
import app.presentation.base.Mapper
import altedex.AlteDexViewModel as DevicesAccessoriesViewModel

class FriendBannerMapper(
    private val context: Context
) : Mapper<List<RecipeTag>, DevicesAccessoriesViewModel?> {

    override fun mapDomainModel(domainModel: List<RecipeTag>): DevicesAccessoriesViewModel? {
        val tmFriendDevice = domainModel.find { it == RecipeTag.TMFriend } ?: return null

        return DevicesAccessoriesViewModel(
            name = tmFriendDevice.apiName,
            title = context.getString(tmFriendDevice.labelRes),
            imageResId = tmFriendDevice.iconRes,
            contentDescription = context.getString(tmFriendDevice.labelRes),
            isSelected = false
        )
    }
}
