/*
 * Maps one market, plus the saved language and the preselected market, into a MarketViewModel.
 */
package locale.selection

import app.account2.MarketSettings
import app.presentation.base.Mapper
import app.ui.extensions.countryLabelRes
import app.ui.extensions.languageFromTag
import app.ui.extensions.languageLabelRes

class MarketMapper : Mapper<MarketSettings, MarketViewModel> {
    override fun map(domainModel: MarketSettings): MarketViewModel {
        val market = domainModel.market
        val preSelectedLanguage = domainModel.savedLanguage.languageFromTag()
        // languageFromTag is applied to both sides, so a saved tag matches a market entry that
        // reduces to the same value, and the raw entry is kept for comparison below.
        val selectedLanguage = market.languages.firstOrNull { it.languageFromTag() == preSelectedLanguage }
        return market.run {
            // Entries equal to the matched entry get selected, or index 0 when nothing matches.
            // For example, with languages [fr, de], a saved de selects de and a saved it selects
            // fr. The !! depends on MarketListMapper's filter, and isDefaultSelected compares the
            // market with == against the preselected one.
            MarketViewModel(
                marketCode = marketCode,
                countryCode = countryCode,
                displayNameResId = countryCode.countryLabelRes()!!,
                isDefaultSelected = market == domainModel.selectedMarket,
                languages = market.languages.mapIndexed { index, languageCode ->
                    LanguageViewModel(
                        languageCode = languageCode,
                        displayLanguageNameResId = languageCode.languageLabelRes(),
                        selected = (selectedLanguage == null && index == 0) || (selectedLanguage == languageCode)
                    )
                }
            )
        }
    }
}
