package recipes

import Fg.w_2
import Ig.c_2
import app.data.config.LoadMarketUrlUseCase
import deeplink.LinkResolver

class RecipeLinkResolver(
    private val resolveUrlUseCase: LinkResolver,
    private val loadMarketUrlUseCase: LoadMarketUrlUseCase,
) {
    /**
     * The recipe id reaches the resolver under the key "id".
     */
    fun resolveRecipeUrl(linkIdentifier: String, recipeId: String): w_2<String> =
        w_2.S(
            loadMarketUrlUseCase.execute(),
            resolveUrlUseCase.resolve(linkIdentifier, mapOf("id" to recipeId)),
            UrlCombiner
        )

    private object UrlCombiner : c_2<String, String, String> {
        // Joined as is with no separator, so "A" and "B" give "AB".
        override fun a(marketUrl: String, recipeUrl: String) = "$marketUrl$recipeUrl"
    }
}
