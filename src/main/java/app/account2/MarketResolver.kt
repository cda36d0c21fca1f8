/*
 * Picks a market from the observed market list by the current language, with a fallback market
 * name.
 */
package app.account2

import io.reactivex.rxjava3.core.Single
import app.locale.LocaleRepository
import app.recipe.repository.Market
import app.recipe.repository.findMarket
import app.recipe.repository.RecipeDataProvider

class MarketResolver(
    private val localizationConfigRepository: RecipeDataProvider,
    private val localeRepository: LocaleRepository,
) {
    /**
     * If findMarket returns null, the list's first entry is used. first() throws on an empty list,
     * so an empty list fails the Single.
     */
    fun resolveMarket(fallbackMarket: String): Single<Market> {
        return localizationConfigRepository.observeMarkets()
            .map { marketList ->
                marketList.findMarket(localeRepository.getLanguage(), fallbackMarket) ?: marketList.first()
            }
    }
}
