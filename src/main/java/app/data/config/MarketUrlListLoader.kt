package app.data.config

import localeselection.LocaleSelectionSource

/**
 * The web domains of the markets of the localization config, as LocaleSelectionSource names them.
 */
class MarketUrlListLoader(private val localeSelectionSource: LocaleSelectionSource) : LoadMarketUrlListUseCase {
    override fun execute() = localeSelectionSource.getMarketNames()
}
