/*
 * Maps a recipe item to tracking params: catalogue items, meaning those without a recipe source,
 * carry their id and title, and all others carry only the created-recipes event.
 */
package app.di

import calendar.recipes.RecipeItem

object TrackingParamsMapper {
    fun RecipeItem.toTrackingParams(): TrackingParams {
        return if (isCatalogueRecipe()) TrackingParams(
            this.id,
            this.title,
            "my_week_recipe_interaction"
        ) else TrackingParams(event = "my_week_createdrecipes_interaction")
    }

    fun RecipeItem.isCatalogueRecipe(): Boolean {
        return this.recipeSource == null
    }
}
