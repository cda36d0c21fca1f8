package locale.markets

import Fg.w_2
import android.content.Context
import app.data.ResourceTextReader
import app.recipe.repository.RecipeDataProvider
import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.squareup.moshi.Moshi
import selectlocale.LocalizationConfigMapper

class LocalizationMarketsRepository(
    private val moshi: Moshi,
    private val context: Context,
    private val siteIndex: Int,
    private val localizationConfigDtoToMarketListMapper: LocalizationConfigMapper
) : RecipeDataProvider {

    override fun observeMarkets(): w_2<List<Market>> =
        w_2.w {
            // The raw resource chosen by siteIndex is read and parsed each time this block runs.
            localizationConfigDtoToMarketListMapper.toMarkets(
                parseLocalizationConfig(
                    ResourceTextReader.readRawText(context, siteIndex)
                )
            )
        }

    /**
     * Throws when the JSON is the literal null; malformed JSON also throws from the adapter.
     */
    private fun parseLocalizationConfig(json: String): LocalizationConfigDto =
        moshi.adapter(LocalizationConfigDto::class.java).fromJson(json)!!
}
