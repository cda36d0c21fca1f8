/*
 * Builds the market list by reading a raw text resource chosen by siteIndex, parsing it as
 * LocalizationConfigDto with Moshi and mapping the result to markets.
 */
package locale.markets

import android.content.Context
import app.data.ResourceTextReader.Companion.readRawText
import app.recipe.repository.Market
import app.recipe.repository.RecipeDataProvider
import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import selectlocale.LocalizationConfigMapper

class LocalizationMarketsRepository(
    private val moshi: Moshi,
    private val context: Context,
    private val siteIndex: Int,
    private val localizationConfigDtoToMarketListMapper: LocalizationConfigMapper
) : RecipeDataProvider {

    override fun observeMarkets(): Single<List<Market>> =
        Single.fromCallable {
            localizationConfigDtoToMarketListMapper.map(
                parseLocalizationConfig(
                    context.readRawText(siteIndex)
                )
            )
        }

    private fun parseLocalizationConfig(json: String): LocalizationConfigDto =
        moshi.adapter(LocalizationConfigDto::class.java).fromJson(json)!!
}
