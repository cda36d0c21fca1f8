/*
 * Turns the variants and the selected recipe id into view models sorted by ascending quantity.
 * Each is labelled with the text of quantity.toInt() and is selected only when its recipe id
 * equals the given id, so a null id selects none.
 */
package servingsize

import kotlin.Pair
import app.recipe.RecipeVariant
import app.data.Mapper

class ServingSizeVariantMapper : Mapper<Pair<List<RecipeVariant>, String?>, List<ServingSizeVariantViewModel>> {
    override fun map(domainModel: Pair<List<RecipeVariant>, String?>): List<ServingSizeVariantViewModel> {
        val (recipeVariants, selectedId) = domainModel
        return recipeVariants.sortedBy { it.quantity }
            .map {
                ServingSizeVariantViewModel(
                    recipeId = it.recipeId,
                    servingSize = it.quantity.toInt().toString(),
                    isSelected = selectedId == it.recipeId
                )
            }
    }
}
