package app.shoppinglist

import app.presentation.base.MvpView
import app.recipes2.RecipeActionItem
import app.shoppinglist.domain.OrderIngredientService

/** The shopping list screen (tabs, add-item field, more menu) as its presenters see it. */
interface ShoppingListView : MvpView {
    fun showError(state: PlannerState) = showErrorMessage(state.messageRes)

    fun showShoppingListText(shoppingListText: String)

    fun printDocument(htmlDocument: String)

    fun openOrderIngredientsUrl(url: String)

    fun showMenuItems(items: List<RecipeActionItem>, orderIngredientService: OrderIngredientService?)

    fun showRecipeCount(recipeCount: Int)
}

/** A page of the shopping list (by category, by recipe) as its presenter sees it. */
interface OrderParams : MvpView {
    fun showShoppingList(shoppingListViewModel: ShoppingListViewModel)

    fun setState(state: PlannerState) = showErrorMessage(state.messageRes)
}
