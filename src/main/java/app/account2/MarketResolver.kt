package app.account2

import Fg.w_2
import app.locale.LocaleRepository
import app.recipe.repository.Market
import app.recipe.repository.MarketSelector
import app.recipe.repository.RecipeDataProvider

class MarketResolver(
    private val localizationConfigRepository: RecipeDataProvider,
    private val localeRepository: LocaleRepository,
) {
    /**
     * Falls back to the first market when the selector finds no match; an empty market list makes
     * first() throw NoSuchElementException.
     */
    fun resolveMarket(fallbackMarket: String): w_2<Market> {
        return localizationConfigRepository.getMarkets()
            .z { marketList ->
                MarketSelector.findMarket(marketList, localeRepository.getLanguage(), fallbackMarket) ?: marketList.first()
            }
    }
}
