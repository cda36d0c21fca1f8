/*
 * Carries one what's-new page's resource ids, numeric id and toggle name.
 */
package app.whatsnew

data class WhatsNewPageDto(
    val image: Int,
    val title: Int,
    val text: Int,
    val backgroundColor: Int,
    val animation: Int,
    val illustration: Int,
    val id: Int,
    val featureToggleName: String,
)
