/*
 * Converts a MideVio into a PlannedRecipe, turning a null image URL into an empty string and
 * stamping every result with the injected source value.
 */
package app.recipes

import app.galtarex.domain.MideVio
import app.planner.PlannedRecipe

class MideVioMapper(
    private val mideVioSourceValue: String,
) {

    fun map(mideVio: MideVio): PlannedRecipe =
        PlannedRecipe(
            id = mideVio.id,
            title = mideVio.title,
            image = mideVio.imageUrl ?: "",
            recipeSource = mideVioSourceValue
        )
}
