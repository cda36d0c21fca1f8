package urls

import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named

/**
 * The addresses of the in-app web pages of the home tabs, on the app's base URL; "{lang}" stands
 * for the user's language.
 */
class WebUrls {
    companion object {
        private fun baseUrl(): String = GlobalContext.get().get<String>(named("default base url")).trimEnd('/')

        fun homePageUrl(): String = "${baseUrl()}/{lang}/pages/home"

        fun categoryPageUrl(): String = "${baseUrl()}/{lang}/pages/categories"

        fun recipePageUrl(): String = "${baseUrl()}/{lang}/pages/recipes"
    }
}
