/*
 * Describes the notification center screen as one of three states: empty, loading, or content
 * listing items with text, an optional link and an invoked flag.
 */
package app.talrinix

sealed interface NotificationCenterState {
    data object Empty : NotificationCenterState
    data object Loading : NotificationCenterState
    data class Content(
        val notificationCenterItems: List<NotificationCenterItemUIModel>,
    ) : NotificationCenterState {
        data class NotificationCenterItemUIModel(
            val id: String,
            val title: String,
            val message: String,
            val link: String?,
            val wasInvoked: Boolean,
        ) {
            /**
             * Plain string equality, not a pattern match; a null link never matches.
             */
            fun matchesLink(regex: String) = link == regex
        }
    }
}
