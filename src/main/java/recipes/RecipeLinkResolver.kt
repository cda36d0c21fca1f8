/*
 * Builds a full recipe URL by zipping the market base URL with a link resolved for the recipe id
 * under the key "id". Both Singles must succeed, and an error from either fails the result.
 */
package recipes

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import app.data.config.LoadMarketUrlUseCase
import deeplink.LinkResolver

class RecipeLinkResolver(
    private val resolveUrlUseCase: LinkResolver,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase,
) {
    fun resolveRecipeUrl(linkIdentifier: String, recipeId: String): Single<String> =
        Single.zip(
            loadMarketUrlUseCase.execute(),
            resolveUrlUseCase.resolve(linkIdentifier, mapOf("id" to recipeId)),
            UrlCombiner
        )

    private object UrlCombiner : BiFunction<String, String, String> {
        // Plain concatenation: no slash is added or removed between the two parts.
        override fun apply(marketUrl: String, recipeUrl: String) = "$marketUrl$recipeUrl"
    }
}
