/*
 * Tells Koin how the shopping list's presenters and their helpers are built. Factory entries make
 * a new object on each request and take runtime arguments (the view or page, and the activity)
 * through parametersOf. Single entries are made once per container and shared. A page presenter
 * resolves its ShoppingListViewModelParams from this same module, passing its page on. Each
 * presenter resolves its MvpPresenterParams from the activity. Callers must pass parameters in the
 * declared order and with the declared types.
 */
package app.shoppinglist

import app.home.status.RepositoryStatusReader
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.core.qualifier.named
import org.koin.core.parameter.parametersOf

/**
 * The shopping-list screens' presenters and their parameters, and the action handler. Loaded with
 * [koinModule], which holds what they are built from.
 */
val presenterModule = org.koin.dsl.module {
    // Bound to ShoppingListPresenterContract, so callers request the contract type with a
    // ShoppingListView and an MvpActivity; the ShoppingListView becomes the presenter's view.
    factory<ShoppingListPresenterContract> { (params: ShoppingListView, activity: MvpActivity) ->
        ShoppingListPresenter(
            observeShoppingListUseCase = get(),
            checkOrderIngredientsServiceUseCase = get(),
            loadShoppingListTextUseCase = get(),
            loadOrderIngredientsUrlWithServiceWhiskUseCase = get(),
            loadOrderIngredientsUrlWithServiceNorthforkUseCase = get(),
            clearShoppingListUseCase = get(),
            byCategoryMapper = get(),
            byRecipeMapper = get(),
            printMapper = get(),
            view = params,
            activity = activity
        )
    }
    // The action sheet delegate is resolved with the same view and activity, so it acts on the
    // screen this presenter drives.
    factory { (params: ShoppingListView, activity: MvpActivity) ->
        ShoppingListPresenter2(
            viewContract = params,
            observeShoppingListUseCase = get(),
            actionSheetDelegate = get { parametersOf(params, activity) },
            mvpPresenterParams = get { parametersOf(activity) },
            addAdditionalItemUseCase = get()
        )
    }
    // The params are a factory too, so each presenter gets its own ShoppingListViewModelParams
    // built from the OrderParams passed here.
    factory { (orderParams: OrderParams, activity: MvpActivity) ->
        ShoppingListByCategoryPresenter(
            mapper = get(),
            params = get() { parametersOf(orderParams) },
            mvpPresenterParams = get { parametersOf(activity) })
    }
    // Like the by-category presenter, it gets its own ShoppingListViewModelParams, tied to the
    // page passed here.
    factory { (orderParams: OrderParams, activity: MvpActivity) ->
        ShoppingListByRecipePresenter(
            removeRecipeFromShoppingListUseCase = get(),
            reduceRecipeCountUseCase = get(),
            increaseRecipeCountUseCase = get(),
            mapper = get(),
            recipeHeaderItemMapper = get(),
            params = get { parametersOf(orderParams) },
            mvpPresenterParams = get { parametersOf(activity) }
        )
    }
    // The page passed in is kept as presentable; the other fields are resolved from the container.
    factory { (orderParams: OrderParams) ->
        ShoppingListViewModelParams(
            toRefreshShoppingList = get(),
            toLoadShoppingList = get(),
            ingredientOwnedShoppingList = get(),
            additionalItemOwnedShoppingList = get(),
            deleteAdditionalItem = get(),
            addAdditionalItem = get(),
            ingredientItemMapper = get(),
            additionalItemMapper = get(),
            presentable = orderParams
        )
    }
    // The image size is the entry registered under the name "imageSize"; without that entry this
    // resolution fails.
    single { ShoppingListMapper(imageSize = get(named("imageSize"))) }
    single { RepositoryStatusReader(repository = get()) }
    single { ShoppingListHtmlFormatter(context = get(), loadLocaleUseCase = get()) }
    single { ShoppingListMapper2(context = get(), loadLocaleUseCase = get()) }
    single { IngredientItemMapper() }
    single { IngredientItemRenamer() }
    single { ShoppingListItemMapper() }
    // Both constructor arguments are resolved by their parameter types.
    single { ShoppingListSyncReceiver(get(), get()) }
}
