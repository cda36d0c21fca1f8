package parsing

import notifications.PushMessage
import java.util.Date

/**
 * Reads a notification from a push message's data: "id" (a number), "title", "message" and an
 * optional "link", as the notification centre's items; "dismiss" = "true" removes the shown
 * notification with that id instead. A message without a numeric id, or a shown one without title
 * or message, holds no notification.
 */
class PushMessageParser {
    fun parseMessage(data: Map<String, String>, receivedTime: Date): PushMessage? {
        val id = data["id"]?.toIntOrNull() ?: return null
        val isDismissal = data["dismiss"].toBoolean()
        val title = data["title"]
        val message = data["message"]
        if (!isDismissal && (title == null || message == null)) return null
        return PushMessage(id, title, message, data["link"], isDismissal, receivedTime)
    }
}
