package app.market

import Fg.w_2
import app.account2.MarketResolver
import app.home.status.RepositoryStatusReader
import app.recipe.repository.Market

class MarketLocaleUseCase(
    private val loadDefaultMarketUseCase: MarketResolver,
    private val fallbackMarket: String,
    private val loadLocaleUseCase: RepositoryStatusReader
) {

  fun observeMarketWithLocale(): w_2<*> {
    // The status is read inside the lambda, so each Market is paired with the status current then.
    return loadDefaultMarketUseCase.resolveMarket(fallbackMarket)
      .z { selectedMarket: Market ->
        Pair(selectedMarket, loadLocaleUseCase.status)
      }
  }
}
