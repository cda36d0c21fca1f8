/*
 * Wraps a recipe id string in a new Realm ownership record.
 */
package app.recipe.mapping

import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb

internal class OwnedRecipeIdToDbMapper {

    fun toDbModel(recipeId: String): OwnedRecipeIdDb = OwnedRecipeIdDb(recipeId)
}
