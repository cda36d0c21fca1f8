/*
 * Domain model for a notification-center entry: the three constructor fields come from the source
 * notice, while id, timestamps, visibility, dismissal and type are set afterwards, as the mapper
 * does. The derived flags build on each other: isComplete needs an id, a title and a message;
 * isActive also needs the item not to be dismissed; isVisible also rejects an explicit visibility
 * of false. Equality and hashing look only at title, message and link.
 */
package app.domain

class NotificationCenterItem(
    val title: String?,
    val message: String?,
    val link: String?
) {
    var notificationId: String? = null

    var createdAt: Long? = null

    var expiresAt: Long? = null

    var visibility: Boolean? = null

    var dismissed: Boolean = false

    var type: Int? = null

    /**
     * A null visibility counts as visible, so only an explicit false hides an active item.
     */
    val isVisible get() = isActive && visibility != false

    val isActive get() = isComplete && !dismissed

    /**
     * The link is optional, so an item with a null link can still be complete. Example: id "a",
     * title "T", message null gives an incomplete item, which is then neither active nor visible.
     */
    val isComplete get() = notificationId != null && title != null && message != null

    /**
     * Two items with the same title, message and link are equal even when their ids, timestamps or
     * dismissal differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationCenterItem) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Hashes the same three fields as equals, with null counted as 0, so equal items always share
     * a hash.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationCenterItem(title=$title, message=$message, link=$link)"
    }
}
