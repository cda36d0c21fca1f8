/*
 * Converts each RecipeVariantDto into a RecipeVariant field by field, keeping list order and size,
 * so an empty list maps to an empty list.
 */
package app.recipe.download

import com.evromex.android.recipe.data.RecipeVariantDto
import app.data.Mapper
import app.recipe.RecipeVariant

class RecipeVariantMapper: Mapper<List<RecipeVariantDto>, List<RecipeVariant>> {
    override fun map(dataModel: List<RecipeVariantDto>): List<RecipeVariant> {
        return dataModel.map { recipeVariantDto ->
            RecipeVariant(recipeId = recipeVariantDto.recipeId, quantity = recipeVariantDto.quantity, notation = recipeVariantDto.notation)
        }
    }
}
