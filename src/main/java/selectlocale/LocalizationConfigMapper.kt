/*
 * Flattens a localization config into one Market per country of each market, copying the market's
 * code, URL and AWS region. Only languages allowed by base language or by exact tag are kept, and
 * entries left with no languages are dropped.
 */
package selectlocale

import app.data.Mapper
import app.recipe.repository.Market
import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import java.util.Locale

class LocalizationConfigMapper(
    private val allowedLanguages: Array<String>,
    private val allowedLanguageTags: Array<String>
) : Mapper<LocalizationConfigDto, List<Market>> {

    /**
     * Example: with allowedLanguages ["de"] and allowedLanguageTags ["en-GB"], the tags "de-AT",
     * "en-GB" and "en-US" keep the first two. Since all countries of a market share its languages,
     * they are dropped together when none match.
     */
    override fun map(dataModel: LocalizationConfigDto): List<Market> {
        return dataModel.markets
            .flatMap { market ->
                market.countries.map { country ->
                    Market(
                        marketCode = market.code,
                        countryCode = country.code,
                        languages = market.languages.filter { languageTag ->
                            Locale.forLanguageTag(languageTag).language in allowedLanguages
                                    || languageTag in allowedLanguageTags
                        },
                        marketUrl = market.market,
                        awsRegion = market.awsRegion
                    )
                }
            }
            .filter { it.languages.isNotEmpty() }
    }
}
