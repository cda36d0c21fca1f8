/*
 * Holds a market, a saved language string and an optional selected market.
 */
package app.account2

import app.recipe.repository.Market

data class MarketSettings(
    val market: Market,
    val savedLanguage: String,
    val selectedMarket: Market?
)
