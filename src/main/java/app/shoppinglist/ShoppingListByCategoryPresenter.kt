/*
 * Presenter for the by-category shopping list; it narrows the mapper type to ShoppingListMapper2
 * and supplies a fixed screen name.
 */
package app.shoppinglist

import app.presentation.base.MvpPresenterParams

class ShoppingListByCategoryPresenter(
    mapper: ShoppingListMapper2,
    params: ShoppingListViewModelParams,
    mvpPresenterParams: MvpPresenterParams
) : ShoppingListPresenter3(
    mapper,
    params,
    mvpPresenterParams,
) {
    override val mapper: ShoppingListMapper2 = mapper
    override fun getScreenName(): String = "shopping_list_bycategory"
}
