/*
 * Reads parts of a recipe import link: query parameters, parsed through Uri and parseQueryParams,
 * and the host of the nested recipe URL. It also checks strings against regex patterns loaded from
 * string resources.
 */
package app.galtarex.ui

import android.content.Context
import android.net.Uri
import app.extensions.parseQueryParams
import app.ui.extensions.findGroupValues

// Value of the "recipeUrl" query parameter
fun String.getRecipeUrl() = this.getQueryParam("recipeUrl")

// Host of the recipe URL without a leading "www."
fun String.getHostFromUrl() = getRecipeUrl()?.let { url -> Uri.parse(url).host?.removePrefix("www.") }

// Value of the "partnerId" query parameter
fun String.getPartnerId() = this.getQueryParam("partnerId")

/**
 * This returns null when the string has no query or lacks the named parameter.
 */
private fun String.getQueryParam(name: String) =
    Uri.parse(this).query?.parseQueryParams()?.get(name)

fun String.matchesImportPattern(
    context: Context,
): Boolean {
    // find matches anywhere in the string, not only the whole string, and the list holds a single
    // pattern.
    return listOf(RecipeResources.import_pattern).any { res ->
        Regex(context.getString(res)).find(input = this) != null
    }
}

fun String.matchErrorMessage(
    context: Context,
) = listOf(RecipeResources.error_message_pattern).firstNotNullOfOrNull {
    // This takes the first value from the returned group list, or null if it is empty.
    findGroupValues(Regex(context.getString(it)), this).getOrNull(0)
}

fun String.matchRecipeError(
    context: Context,
) = listOf(RecipeResources.recipe_error_pattern).firstNotNullOfOrNull {
    // The same first-value lookup is used as for error messages, here with the recipe error
    // pattern.
    findGroupValues(Regex(context.getString(it)), this).getOrNull(0)
}
