package renrivex

import app.collection.model.CollectionItem
import app.myrecipes.filterByPrivileges
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

class GaltaRexCreationOptionsMapper(
  private val isRecipeCreationActionsEnabled: Boolean,
) {
  fun createOptions(
    actionItemList: List<CollectionItem>,
    recipePrivileges: RecipePrivilegesViewModel?,
    isUserEntitledToCreateRecipes: Boolean,
  ): GaltaRexCreationOptionsViewModel {
    // Without privileges no actions are offered. A null filter result also gives an empty list.
    val list: List<CollectionItem> = if (recipePrivileges != null) {
      filterByPrivileges(
        actionItemList,
        recipePrivileges,
        isRecipeCreationActionsEnabled,
      ).orEmpty()
    } else emptyList()
    // Shown only if some action passes filtering and either creation actions are enabled or the
    // user is entitled.
    val showCreationOptions =
      list.isNotEmpty() && (isRecipeCreationActionsEnabled || isUserEntitledToCreateRecipes)
    return GaltaRexCreationOptionsViewModel(showCreationOptions, list)
  }
}
