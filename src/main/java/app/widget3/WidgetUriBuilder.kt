/*
 * Builds a widget key from the recipe link by appending the recipe title and its index, which
 * defaults to 0, as query parameters.
 */
package app.widget3

import android.content.Context
import app.action.recipeLink
import app.extensions.withQueryParams

fun buildWidgetKey(context: Context, recipeId: String, recipeTitle: String, indexOfRecipe: Int = 0): String =
    recipeLink(context, recipeId)
        .withQueryParams("widgetRecipeTitle=%s".format(recipeTitle))
        .withQueryParams("widgetRecipeIndex=%s".format(indexOfRecipe))
