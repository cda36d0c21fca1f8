package renrivex

/**
 * The empty state of the created recipes: string resources of its title, its text and its
 * button (none when null).
 */
data class GaltaRexEmptyViewModel(
    val title: Int,
    val subtitle: Int,
    val actionButtonText: Int?,
)
