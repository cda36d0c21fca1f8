/*
 * Fields shared by every served card variant; footer, accent color and duration may be absent.
 */
package app.network

data class EvromexServedItemCommonData(
        val name: String,
        val title: String,
        val subtitle: String,
        val footer: String?,
        val accentColor: String?,
        val backgroundColor: String,
        val highlightColor: String,
        val template: String,
        val duration: Int?
)
