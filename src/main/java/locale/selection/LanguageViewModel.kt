/*
 * One language option of a market, with its name resource and preselection flag.
 */
package locale.selection

data class LanguageViewModel(
    val languageCode: String,
    val displayLanguageNameResId: Int,
    val selected: Boolean,
)
