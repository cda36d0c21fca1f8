package served.presentation

/**
 * The content information used to represent the served view model
 *
 * @property name The name of the served card.
 * @property title The title of the served card.
 * @property subtitle The subtitle of the served card.
 * @property footer The footer of the served card.
 * @property accentColor The accent color of the served card.
 * @property backgroundColor The background color of the served card.
 * @property highlightColor The highlight color of the served card.
 * @property template The template of the served card.
 * @property duration The duration of the served card.
 */
data class CommonDataViewModel(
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
