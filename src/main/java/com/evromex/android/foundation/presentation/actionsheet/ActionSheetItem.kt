package com.evromex.android.foundation.presentation.actionsheet

import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem
import app.resources2.LayoutIds

// The view type of each item is the id of the layout it is shown with.
sealed class ActionSheetItem(val viewType: Int) {

    data class Description(val description: String) : ActionSheetItem(LayoutIds.description)

    data class Recipe(val recipeItem: RecipeItem) : ActionSheetItem(LayoutIds.recipe)

    data class Action(val actionItem: RecipeActionItem) : ActionSheetItem(LayoutIds.action)

    /**
     * Shown with the close layout, so this is the close row; being an object, it is one shared
     * instance.
     */
    object Separator : ActionSheetItem(LayoutIds.close)

}
