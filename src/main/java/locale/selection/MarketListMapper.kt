/*
 * Turns the loaded markets into view models. It reads the saved language status once and resolves
 * the preselected market by passing the current country code and fallbackMarket to findMarket. It
 * then drops markets whose country code has no label resource and maps each remaining one through
 * MarketMapper with the same saved language and selected market.
 */
package locale.selection

import app.account2.MarketSettings
import app.home.status.RepositoryStatusReader
import app.presentation.base.Mapper
import app.recipe.repository.Market
import app.recipe.repository.MarketListAndCountryCode
import app.recipe.repository.findMarket
import app.ui.extensions.countryLabelRes

class MarketListMapper(
    private val fallbackMarket: String,
    private val mapper: MarketMapper,
    private val localeUseCase: RepositoryStatusReader,
) : Mapper<MarketListAndCountryCode, List<MarketViewModel>> {
    override fun map(domainModel: MarketListAndCountryCode): List<MarketViewModel> =
        domainModel.run {
            val savedLanguage = localeUseCase.getStatus()
            val selectedMarket = marketList.findMarket(currentCountryCode, fallbackMarket)
            marketList.filter { it.isValidMarket() }.map {
                mapper.map(
                    MarketSettings(
                        market = it,
                        savedLanguage = savedLanguage,
                        selectedMarket = selectedMarket
                    )
                )
            }
        }

    /**
     * This filter is what lets MarketMapper assert a non-null country label resource.
     */
    private fun Market.isValidMarket(): Boolean =
        countryCode.countryLabelRes() != null
}
