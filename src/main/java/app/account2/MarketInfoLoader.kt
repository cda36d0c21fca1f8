/*
 * Exposes LocaleSelectionSource.getMarketInfo unchanged as the LoadMarketInfoUseCase result.
 */
package app.account2

import app.market.LocaleSelectionSource
import app.data.config.LoadMarketInfoUseCase

class MarketInfoLoader(private val repository: LocaleSelectionSource) : LoadMarketInfoUseCase {
    override fun execute() = repository.getMarketInfo()
}
