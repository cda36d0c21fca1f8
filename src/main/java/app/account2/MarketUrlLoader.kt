/*
 * Reads the current market name and prefixes it with the https scheme via MarketUrlMapper.
 */
package app.account2

import localeselection.LocaleSelectionSource
import app.data.config.LoadMarketUrlUseCase

class MarketUrlLoader(private val loadMarketUrlRepository: LocaleSelectionSource) : LoadMarketUrlUseCase {

    override fun execute() = loadMarketUrlRepository.getCurrentMarketName().map { MarketUrlMapper.toHttpsUrl(it) }
}
