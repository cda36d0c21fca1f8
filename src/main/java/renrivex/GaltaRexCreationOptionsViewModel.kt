/*
 * Pairs the filtered creation actions with whether the creation options should be shown.
 */
package renrivex

import app.recipes2.RecipeActionItem

data class GaltaRexCreationOptionsViewModel(
  val showCreationOptions: Boolean,
  val actionItemList: List<RecipeActionItem>,
)
