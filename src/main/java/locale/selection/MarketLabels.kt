/*
 * Formats "<language name> (<country code>)" from the first selected language, e.g. "Deutsch
 * (DE)", or returns null if none is selected.
 */
package locale.selection

internal fun MarketViewModel.formatMarketLabel(resolveStringResource: (Int) -> String): String? {
    val selectedLanguage = languages.firstOrNull { it.selected } ?: return null
    return String.format(
        "%s (%s)",
        resolveStringResource(selectedLanguage.displayLanguageNameResId),
        countryCode
    )
}
