package locale.selection

/**
 * isDefaultSelected is true for the market equal to the settings' selectedMarket.
 */
data class MarketViewModel(
    val marketCode: String,
    val countryCode: String,
    val displayNameResId: Int,
    val isDefaultSelected: Boolean,
    val languages: List<LanguageViewModel>,
)
