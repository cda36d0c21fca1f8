/*
 * Combines a GaltaRexResult and profile info into the view state for the GaltaRex collection.
 * Limit figures and privileges come from the result's config, and GaltaRexListMapper builds the
 * recipe section.
 */
package norrenex

import app.presentation.base.Mapper
import app.usecases.RecipeProfileInfo
import app.galtarex.ui.RecipePrivilegesMapper
import renrivex.GaltaRexCollectionViewModel
import app.galtarex.domain.GaltaRexResult
import kotlin.Pair

class RecipesViewStateMapper(
    private val privilegesViewModelMapper: RecipePrivilegesMapper,
    private val galtaRexMapper: GaltaRexListMapper
): Mapper<Pair<GaltaRexResult, RecipeProfileInfo>, GaltaRexCollectionViewModel> {

    override fun map(domainModel: Pair<GaltaRexResult, RecipeProfileInfo>): GaltaRexCollectionViewModel {
        val (result, profileInfo) = domainModel
        val config = result.config
        val recipeLimit = config?.recipeLimit
        val recipeLimitThreshold = config?.recipeLimitThreshold
        // When config is null, the limit, the threshold and the privileges are all null, but the
        // recipe section is still built.
        val recipePrivileges = config?.let { privilegesViewModelMapper.toViewModel(it) }
        val recipesState = galtaRexMapper.map(result.recipes to profileInfo)
        return GaltaRexCollectionViewModel(recipeLimit, recipeLimitThreshold, recipePrivileges, recipesState)
    }
}
