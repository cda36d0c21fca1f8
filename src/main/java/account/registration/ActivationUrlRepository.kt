/*
 * Builds the registration link for a market and country from the market URL, the loaded home links
 * and a feature flag. The home data's registration link gets four query parameters: a client id
 * chosen by the flag, a redirect URI, and the market and country as passed.
 */
package account.registration

import Fg.w_2
import Xg.d_2
import app.account.auth.RecipeRepository
import app.account3.ActivationUrlBuilder
import app.data.config.FeatureToggleRepository
import app.market.LocaleSelectionSource
import app.url.buildUrl
import network.home.ScsHomeSource

class ActivationUrlRepository(
    private val accountWebHomeRepository: ScsHomeSource,
    private val activationUrl: String,
    private val loadMarketUrlRepository: LocaleSelectionSource,
    private val featureToggleRepository: FeatureToggleRepository
) : ActivationUrlBuilder {

    override fun buildActivationUrl(market: String, country: String): w_2<String> {
        // activationUrl is used as a format string with marketUrl as its only argument to form the
        // redirect URI.
        return loadMarketUrlRepository.loadMarketUrl().r { marketUrl ->
            d_2.a(
                accountWebHomeRepository.loadHome(),
                featureToggleRepository.isWS04Enabled()
            ).z { (dto, isWS04Enabled) ->

                buildUrl(
                    dto.links.authRegistration,
                    mapOf(
                        "client_id" to RecipeRepository.clientId(isWS04Enabled, true),
                        "redirect_uri" to String.format(activationUrl, marketUrl),
                        "market" to market,
                        "country" to country
                    )
                )
            }
        }
    }
}
