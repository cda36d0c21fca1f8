package notifications

import java.util.Date

/** A notification that a push message shows, or removes when it is a dismissal. */
data class PushMessage(
    val id: Int,
    val title: String?,
    val message: String?,
    val link: String?,
    val isDismissal: Boolean,
    val receivedTime: Date,
)
