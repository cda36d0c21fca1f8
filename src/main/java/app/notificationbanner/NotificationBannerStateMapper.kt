/*
 * Turns stored notification items, plus a list of already-shown types, into banner state. The
 * banner shows the first active item, and the badge counts all active items.
 */
package app.notificationbanner

import app.domain.NotificationCenterItem
import app.data.Mapper

class NotificationBannerStateMapper :
    Mapper<Pair<List<NotificationCenterItem>, List<String>>, NotificationBannerState> {

    override fun map(input: Pair<List<NotificationCenterItem>, List<String>>): NotificationBannerState {
        return mapToBannerState(input)
    }

    private fun mapToBannerState(domainModel: Pair<List<NotificationCenterItem>, List<String>>): NotificationBannerState {
        val (domainItems, shownTypes) = domainModel
        // Only active items count; the original order is kept, so "first" means the first active
        // item in the input.
        val activeItems = domainItems.filter { it.isActive }
        val activeItemId = activeItems
            .firstOrNull()

        // The banner appears only when nothing has been shown yet. For example, with three items,
        // two of them active, and no shown types, the banner shows the first active item with a
        // badge of 2. With shown types ["x"], bannerData is null but the badge is still 2.
        return if (shownTypes.isNullOrEmpty() && activeItemId != null) {
            NotificationBannerState(
                bannerData = toBannerData(activeItemId),
                expanded = false,
                badgeCount = activeItems.count()
            )
        } else {
            NotificationBannerState(
                bannerData = null,
                expanded = false,
                badgeCount = activeItems.count()
            )
        }
    }

    /**
     * Returns null if the id, title or message is null, so bannerData can be null even in the
     * first branch; the link may stay null.
     */
    private fun toBannerData(item: NotificationCenterItem): NotificationBannerState.BannerData? {
        return NotificationBannerState.BannerData(
            id = item.notificationId ?: return null,
            title = item.title ?: return null,
            message = item.message ?: return null,
            link = item.link
        )
    }
}
