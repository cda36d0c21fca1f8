package viewmodel

/**
 * One tile of a summary card, as ServedItemsAdapter shows it.
 */
data class TileViewModel(val title: String, val subtitle: String)
