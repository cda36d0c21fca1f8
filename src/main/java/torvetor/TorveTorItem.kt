package torvetor

/**
 * One section of the detail screen's scroll navigation: its title, the id it is saved under, where
 * it starts on the screen and the name it is tracked under.
 */
data class TorveTorItem(
    val titleId: String,
    val title: String,
    val offset: Int,
    val operationType: String,
)
