package app.shoppinglist

import app.presentation.base.MvpPresenterParams

class ShoppingListByCategoryPresenter(
    mapper: ByCategoryMapper,
    params: RecipeResponse,
    mvpPresenterParams: MvpPresenterParams
) : ShoppingListPresenter3(
    mapper,
    params,
    mvpPresenterParams,
) {
    /**
     * Exposes the constructor's mapper under its narrower ByCategoryMapper type.
     */
    override val mapper3: ByCategoryMapper = mapper
    /**
     * A fixed name used when this presenter tracks its screen.
     */
    override val screenName: String
        get() = "shopping_list_bycategory"
}
