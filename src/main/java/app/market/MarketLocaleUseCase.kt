/*
 * Resolves a market by passing the injected fallbackMarket code to resolveMarket, then pairs the
 * result with a string from the status reader.
 */
package app.market

import io.reactivex.rxjava3.core.Single
import app.account2.MarketResolver
import app.home.status.RepositoryStatusReader
import app.recipe.repository.Market

class MarketLocaleUseCase(
    private val loadDefaultMarketUseCase: MarketResolver,
    private val fallbackMarket: String,
    private val loadLocaleUseCase: RepositoryStatusReader
) {

  fun observeMarketWithLocale(): Single<Pair<Market, String>> {
    return loadDefaultMarketUseCase.resolveMarket(fallbackMarket)
      .map { selectedMarket: Market ->
        Pair(selectedMarket, loadLocaleUseCase.getStatus())
      }
  }
}
