package app.account2

import app.market.LocaleSelectionSource
import app.data.config.LoadMarketUrlUseCase

class MarketUrlLoader(private val loadMarketUrlRepository: LocaleSelectionSource) : LoadMarketUrlUseCase {

    /**
     * The source supplies a bare domain, which gets the https scheme prepended.
     */
    override fun execute() = loadMarketUrlRepository.getMarketDomain().z { MarketUrlMapper.toHttpsUrl(it) }
}
