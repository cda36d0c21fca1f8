package menu

import app.recipes2.AddToListAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction

/** The action sheet of a recipe tile: bookmark (as its state is), cook today, and the add-to actions. */
object MenuItemsFactory {
    fun build(isBookmarked: Boolean): List<RecipeActionItem> =
        arrayListOf<RecipeActionItem>()
            .addBookmarkAction(isBookmarked)
            .addCookTodayAction(1)
            .apply {
                add(RecipeActionItem(AddToListAction.ADD_TO_MY_WEEK))
                add(RecipeActionItem(AddToListAction.ADD_TO_COLLECTION))
                add(RecipeActionItem(AddToListAction.ADD_TO_SHOPPING_LIST))
            }
}
