/*
 * Presenter for the by-recipe shopping list screen. It maps a recipe header row to an ingredient
 * model and runs one of three use cases on it: increase, reduce or delete. Each call goes through
 * completableIoToMain and adds its subscription to the inherited disposables. Failures are logged
 * and show the generic error message through the presentable, while success is only logged and
 * triggers nothing else here.
 */
package app.shoppinglist

import logging.Logger
import com.garrorio.evromex.R as ResourcesR
import app.presentation.base.MvpPresenterParams
import app.shoppinglist.domain.RemoveRecipeFromShoppingListUseCase
import app.shoppinglist.domain.DeleteRecipeUseCase
import app.shoppinglist.domain.UpdateShoppingListRecipeUseCase
import app.ui.extensions.completableIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy

class ShoppingListByRecipePresenter(
    mapper: ShoppingListMapper,
    private val removeRecipeFromShoppingListUseCase: RemoveRecipeFromShoppingListUseCase,
    private val reduceRecipeCountUseCase: DeleteRecipeUseCase,
    private val increaseRecipeCountUseCase: UpdateShoppingListRecipeUseCase,
    private val recipeHeaderItemMapper: ShoppingListItemMapper,
    mvpPresenterParams: MvpPresenterParams,
    params: ShoppingListViewModelParams
) : ShoppingListPresenter3(mapper, params, mvpPresenterParams) {
    override fun getScreenName(): String = "shopping_list_byrecipe"
    override val mapper: ShoppingListMapper = mapper
    /**
     * Hands the mapped header to the update use case; completion does not refresh anything from
     * this method.
     */
    fun increaseRecipeCount(recipeHeaderItem: ShoppingListItemModel) {
        disposables.add(increaseRecipeCountUseCase.execute(recipeHeaderItemMapper.toIngredientModel(recipeHeaderItem))
            .completableIoToMain()
            .subscribeBy(onError = {
            Logger.error("error increasing recipe count for ${recipeHeaderItem.title}", it)
            params.presentable.showErrorMessage(ResourcesR.string.error_message)
        }, onComplete = {
            Logger.info("successfully increased recipe count for ${recipeHeaderItem.title}")
        }))
    }

    /**
     * Runs the DeleteRecipeUseCase instance, whereas deleteRecipe below runs
     * RemoveRecipeFromShoppingListUseCase instead.
     */
    fun reduceRecipeCount(recipeHeaderItem: ShoppingListItemModel) {
        disposables.add(reduceRecipeCountUseCase.execute(recipeHeaderItemMapper.toIngredientModel(recipeHeaderItem))
            .completableIoToMain()
            .subscribeBy(onError = {
                Logger.error("error reducing recipe count for ${recipeHeaderItem.title}", it)
                params.presentable.showErrorMessage(ResourcesR.string.error_message)
            }, onComplete = {
                Logger.info("successfully reduced recipe count for ${recipeHeaderItem.title}")
            }))
    }

    /**
     * Removes the recipe through the remove use case; an error shows the same generic message as
     * the other two actions.
     */
    fun deleteRecipe(recipeHeaderItem: ShoppingListItemModel) {
        disposables.add(removeRecipeFromShoppingListUseCase.execute(recipeHeaderItemMapper.toIngredientModel(recipeHeaderItem))
            .completableIoToMain()
            .subscribeBy(onError = {
                Logger.error("error deleting recipe for ${recipeHeaderItem.title}", it)
                params.presentable.showErrorMessage(ResourcesR.string.error_message)
            }, onComplete = {
                Logger.info("successfully deleted recipe ${recipeHeaderItem.title}")
            }))
    }
}
