package served

/**
 * One tile of a served summary card, as ServedItemMapper copies it from the served data.
 */
data class ServedTile(
    val title: String,
    val subtitle: String,
)
