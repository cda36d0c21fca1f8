/*
 * Declares the calls a shopping-list screen makes on its presenter: hooks for starting work and
 * releasing subscriptions, and actions that take a LoadingView to show progress while they run.
 */
package app.shoppinglist

import android.content.Context
import app.shoppinglist.domain.OrderIngredientService
import com.garrorio.uicomponents.android.LoadingView

/** The shopping list's more menu: print, share, order online and clear. */
interface ShoppingListPresenterContract {
    fun cancelPendingRequest()

    fun clearDisposables()

    fun onStart()

    fun printShoppingList(activityContext: Context, currentTab: ShoppingListTab)

    fun checkOrderIngredientsService()

    fun orderIngredients(loadingView: LoadingView, service: OrderIngredientService?)

    fun loadShoppingListText(loadingView: LoadingView)

    fun clearShoppingList(loadingView: LoadingView, onSuccess: () -> Unit)
}
