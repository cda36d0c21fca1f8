package app.galtarex.ui

import app.galtarex.domain.GaltaRexConfig
import app.presentation.base.Mapper
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

/**
 * Copies each GaltaRexConfig flag to the field of the same name; a new config flag reaches
 * the view model only once added here.
 */
class RecipePrivilegesMapper : Mapper<GaltaRexConfig, RecipePrivilegesViewModel> {

    override fun toViewModel(domainModel: GaltaRexConfig): RecipePrivilegesViewModel {
        return RecipePrivilegesViewModel(
            recipeLimit = domainModel.recipeLimit,
            addToShoppingList = domainModel.addToShoppingList,
            addToMyWeek = domainModel.addToMyWeek,
            addToCookToday = domainModel.addToCookToday,
            create = domainModel.create,
            `import` = domainModel.import,
            update = domainModel.update,
            delete = domainModel.delete
        )
    }
}
