package app.recipes2

/**
 * One row of an action sheet (MvpActivity.showDefaultActionSheet).
 */
data class RecipeActionItem(val content: RecipeActionType)
