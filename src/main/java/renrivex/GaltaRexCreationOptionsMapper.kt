/*
 * Decides which recipe creation actions to offer and whether to show them at all. Actions are
 * first filtered by the user's privileges and the constructor flag. They are shown only if some
 * survive and either the flag is on or the user is entitled to create recipes.
 */
package renrivex

import app.bookmarks2.CreateItemAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel

class GaltaRexCreationOptionsMapper(
  private val isRecipeCreationActionsEnabled: Boolean,
) {
  fun createOptions(
    actionItemList: List<RecipeActionItem>,
    recipePrivileges: RecipePrivilegesViewModel?,
    isUserEntitledToCreateRecipes: Boolean,
  ): GaltaRexCreationOptionsViewModel {
    // Without privileges nothing is offered, not even the collection action that the filter would
    // otherwise keep.
    val list: List<RecipeActionItem> = if (recipePrivileges != null) {
      filterByPrivileges(
        actionItemList,
        recipePrivileges,
        isRecipeCreationActionsEnabled,
      ).orEmpty()
    } else emptyList()
    // With the flag off, an entitled user still sees only non-recipe actions such as the
    // collection one, because the filter drops create and import.
    val showCreationOptions =
      list.isNotEmpty() && (isRecipeCreationActionsEnabled || isUserEntitledToCreateRecipes)
    return GaltaRexCreationOptionsViewModel(showCreationOptions, list)
  }

  /**
   * Creating and importing a recipe need their privileges and the creation actions; a collection
   * can always be created.
   */
  private fun filterByPrivileges(
    actionItemList: List<RecipeActionItem>,
    recipePrivileges: RecipePrivilegesViewModel,
    isRecipeCreationActionsEnabled: Boolean,
  ): List<RecipeActionItem>? = actionItemList.filter {
    when (it.content) {
      CreateItemAction.CREATE_RECIPE -> isRecipeCreationActionsEnabled && recipePrivileges.create
      CreateItemAction.IMPORT_RECIPE -> isRecipeCreationActionsEnabled && recipePrivileges.import
      else -> true
    }
  }
}
