/*
 * Pairs the loaded market list with the country code loaded alongside it.
 */
package app.recipe.repository

data class MarketListAndCountryCode(
    val marketList: List<Market>,
    val currentCountryCode: String,
)
