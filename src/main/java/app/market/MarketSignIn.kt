package app.market

import Fg.w_2
import app.data.market.MarketCodeRepository
import app.login2.SignInRepository

class MarketSignIn(
    private val marketCodeRepository: MarketCodeRepository,
    private val signInRepository: SignInRepository
) {

  /**
   * The loaded market code is the argument passed to signInForMarket.
   */
  fun observeSignIn(): w_2<*> {
    return marketCodeRepository.loadMarketCode()
      .r { market: String -> signInRepository.signInForMarket(market) }
  }
}
