/*
 * Abstract presenter for the shopping list. On each start it fires a one-shot refresh and
 * subscribes to the list stream, mapping every emitted list and handing it to the presentable. The
 * item actions map the row back to a domain form, then run a completable use case taken from
 * params. Every subscription goes into disposables. Failures are logged, and failed item actions
 * also put the view into the ADDITIONAL_ITEM_ERROR state.
 */
package app.shoppinglist

import logging.Logger
import app.shoppinglist.domain.ShoppingList
import app.presentation.base.BasePresenter
import app.presentation.base.Mapper
import app.presentation.base.MvpPresenterParams
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain

abstract class ShoppingListPresenter3(
    open val mapper: Mapper<ShoppingList, ShoppingListViewModel>,
    val params: ShoppingListViewModelParams,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.presentable) {


    override fun onStart() {
        super.onStart()
        // The load is subscribed right after the refresh starts and does not wait for it to
        // finish.
        syncShoppingList()
        loadShoppingList()
    }

    private fun syncShoppingList() {
        // A refresh failure is only logged; the view gets no error state.
        disposables.add(
            params.toRefreshShoppingList.execute()
                .completableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error(error, "Error while syncing shoppingList")
                }, onComplete = {
                    Logger.info("ShoppingList sync successful")
                })
        )
    }

    private fun loadShoppingList() {
        // Each emission replaces the shown list; an error ends the subscription, and after
        // logging, nothing resubscribes until the next onStart.
        disposables.add(
            params.toLoadShoppingList.execute()
                .flowableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error(error, "Error while loading shoppingList")
                }, onNext = { shoppingList ->
                    params.presentable.showShoppingList(mapper.map(shoppingList))
                })
        )
    }

    fun setIngredientOwned(ingredientItem: IngredientItem) {
        disposables.add(
            params.ingredientOwnedShoppingList.execute(params.ingredientItemMapper.toDomainModel(ingredientItem))
                .completableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error("error setting ingredient item as is owned", error)
                    params.presentable.setState(PlannerState.ADDITIONAL_ITEM_ERROR)
                }, onComplete = {
                    Logger.info("ingredient ${ingredientItem.ingredientName} successfully set as owned")
                })
        )
    }

    fun setAdditionalItemOwned(additionalItem: IngredientItem) {
        disposables.add(
            params.additionalItemOwnedShoppingList
                .execute(params.additionalItemMapper.renameIngredient(additionalItem))
                .completableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error("error setting additional item as is owned", error)
                    params.presentable.setState(PlannerState.ADDITIONAL_ITEM_ERROR)
                }, onComplete = {
                    Logger.info("item ${additionalItem.ingredientName} successfully set as owned")
                })
        )
    }

    fun deleteAdditionalItem(additionalItem: IngredientItem) {
        disposables.add(
            params.deleteAdditionalItem
                .execute(params.additionalItemMapper.renameIngredient(additionalItem))
                .completableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error("error deleting additional item", error)
                    params.presentable.setState(PlannerState.ADDITIONAL_ITEM_ERROR)
                }, onComplete = {
                    Logger.info("item ${additionalItem.ingredientName} successfully deleted")
                })
        )
    }

    fun editAdditionalItem(item: IngredientItem, newName: String) {
        disposables.add(
            params.addAdditionalItem.execute(params.additionalItemMapper.renameIngredient(item, newName))
                .completableIoToMain()
                .subscribeBy(onError = { error ->
                    Logger.error("error while trying to add additional item", error)
                    params.presentable.setState(PlannerState.ADDITIONAL_ITEM_ERROR)
                }, onComplete = {
                    Logger.info("edit additional item successful")
                })
        )
    }
}
