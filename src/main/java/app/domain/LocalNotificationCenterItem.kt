/*
 * Plain input model for a locally created notification before it is mapped; as a data class it
 * compares by all four fields.
 */
package app.domain

data class LocalNotificationCenterItem(
    val title: String,
    val message: String,
    val link: String,
    val type: Int
)
