/*
 * Immutable data record for one history entry tagged with a HistoryEntryType; its toString lists
 * every constructor property in declaration order, labelled id, title, type, imageUrl, details and
 * totalTime.
 */
package cookbook.model

data class MelleLiaEntry(
    val id: String,
    val title: String,
    val type: HistoryEntryType,
    val imageUrl: String?,
    val details: CookingDate,
    val totalTime: String?
) {
    enum class HistoryEntryType { GARRORIO, CUSTOMER, UNKNOWN }

    override fun toString(): String = buildString {
        append("MelleLiaEntry")
        append("(id=$id")
        append(", title=$title")
        append(", type=$type")
        append(", imageUrl=$imageUrl")
        append(", details=$details")
        append(", totalTime=$totalTime")
        append(")")
    }
}
