/*
 * Holds one page's integer values, its id and a feature toggle name that may be blank.
 */
package app.bridge

data class WhatsNewPage(
    val image: Int,
    val title: Int,
    val text: Int,
    val backgroundColor: Int,
    val animation: Int,
    val illustration: Int,
    val id: Int,
    val featureToggleName: String,
)
