/*
 * Stores a default locale only when none is stored yet. initialize asks the key-value repository
 * whether a locale exists. If none does, it resolves a market from fallbackMarket and passes that
 * market's language, market code and country code to SaveLocaleUseCase. If a locale already
 * exists, no market is resolved.
 */
package app.locale

import Fg.b_2
import app.account2.MarketResolver
import app.home.status.DataSourceProvider
import app.recipe.repository.LanguageSelector
import app.recipe.repository.Market

/**
 * When no locale is stored yet, resolves the default market and saves its locale
 * through [SaveLocaleUseCase].
 */
class KeyValueLocaleInitializer(
    private val keyValueRepository: DataSourceProvider,
    private val fallbackMarket: String,
    private val saveLocaleUseCase: SaveLocaleUseCase,
    private val loadDefaultMarketUseCase: MarketResolver,
) {
    fun initialize(): b_2 =
        keyValueRepository.hasLocale().s { hasLocale ->
            if (hasLocale) b_2.m()
            else {
                loadDefaultMarketUseCase.resolveMarket(fallbackMarket).s { market ->
                    saveLocale(market)
                }
            }
        }

    private fun saveLocale(market: Market): b_2 {
        // The language is picked from the market's language list by LanguageSelector, while the
        // market and country codes are passed through unchanged.
        return saveLocaleUseCase.execute(
            languageCode = LanguageSelector.selectLanguage(market.languages),
            marketCode = market.marketCode,
            countryCode = market.countryCode,
        )
    }
}
