/*
 * Signs in for the current market: it fetches the market code, then chains the sign-in for that
 * market.
 */
package app.market

import io.reactivex.rxjava3.core.Single
import localeselection.MarketCodeRepository
import app.login2.SignInRepository

class MarketSignIn(
    private val marketCodeRepository: MarketCodeRepository,
    private val signInRepository: SignInRepository
) {

  fun observeSignIn(): Single<String> {
    return marketCodeRepository.getCurrentMarketCode()
      .flatMap { market: String -> signInRepository.signInForMarket(market) }
  }
}
