/*
 * Returns the recipe id string held by a stored ownership record.
 */
package app.recipe.mapping

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb

internal class OwnedRecipeIdFromDbMapper {

    fun toRecipeId(dbModel: OwnedRecipeIdDb): String = dbModel.recipeId
}
