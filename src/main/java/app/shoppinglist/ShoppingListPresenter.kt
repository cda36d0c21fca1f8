/*
 * Drives the shopping list screen by turning view requests into Rx pipelines built from the
 * injected use cases, then passing their results or errors to ShoppingListView and Timber. Each
 * public method subscribes once and adds the subscription to a shared CompositeDisposable, which
 * clearDisposables empties. Text loading and both order flows also store their subscription in a
 * single field, so cancelPendingRequest can stop the most recent of them. Order requests branch by
 * OrderIngredientService, and both URL results end up in openUrl. Printing maps the first emitted
 * ShoppingList to HTML through the nested ShoppingListFormatter, which reads this presenter's
 * mappers.
 */
package app.shoppinglist

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import android.content.Context
import app.recipes2.RecipeActionItem
import app.shoppinglist.domain.ClearShoppingListUseCase
import app.shoppinglist.domain.GetShoppingListItemsUseCase
import app.shoppinglist.domain.GetShoppingListRecipesUseCase
import app.shoppinglist.domain.GetSubscriptionPlanUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.OrderIngredientService
import app.shoppinglist.domain.OrderIngredientsServiceModel
import app.shoppinglist.domain.ServiceUnavailableException
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ValidateShoppingListUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * The nested formatter reads byCategoryMapper, byRecipeMapper and printMapper directly from this
 * instance, so those three must stay constructor properties.
 */
class ShoppingListPresenter(
    private val observeShoppingListUseCase: ObserveShoppingListUseCase,
    private val checkOrderIngredientsServiceUseCase: GetSubscriptionPlanUseCase,
    private val loadShoppingListTextUseCase: ValidateShoppingListUseCase,
    private val loadOrderIngredientsUrlWithServiceWhiskUseCase: GetShoppingListRecipesUseCase,
    private val loadOrderIngredientsUrlWithServiceNorthforkUseCase: GetShoppingListItemsUseCase,
    private val clearShoppingListUseCase: ClearShoppingListUseCase,
    private val byCategoryMapper: ShoppingListMapper2,
    private val byRecipeMapper: ShoppingListMapper,
    private val printMapper: ShoppingListHtmlFormatter,
    private val view: ShoppingListView,
    private val activity: MvpActivity,
) : ShoppingListPresenterContract {

    /**
     * Holds only the latest subscription from loadShoppingListText, orderWithWhisk or
     * orderWithNorthfork. A new request overwrites it without disposing the previous one, which is
     * then reachable only through disposables.
     */
    private var disposable: Disposable? = null
    /**
     * Collects every subscription this presenter starts, so clearing it stops them all at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Stops only the subscription currently stored in disposable, so work started by
     * printShoppingList, checkOrderIngredientsService and clearShoppingList is not affected.
     * Nothing happens if no such request has run yet.
     */
    override fun cancelPendingRequest() {
        disposable?.dispose()
    }

    /**
     * clear disposes the held subscriptions but, unlike dispose, leaves the container usable, so
     * requests started afterwards are still tracked.
     */
    override fun clearDisposables() {
        disposables.clear()
    }

    override fun onStart() {
    }

    override fun printShoppingList(activityContext: Context, currentTab: ShoppingListTab) {
        // firstOrError takes a single snapshot of the observed list and fails with
        // NoSuchElementException if the stream completes without emitting. That snapshot is then
        // turned into HTML for the selected tab.
        val result: Single<String> = observeShoppingListUseCase.execute().firstOrError().map(ShoppingListFormatter(currentTab, this@ShoppingListPresenter))
        // subscribeBy takes onError first and onSuccess second, so errors are only logged and
        // successful HTML goes to the print view.
        val disposable: Disposable = result.singleIoToMain().subscribeBy(
            this@ShoppingListPresenter::logShoppingListError,
            this@ShoppingListPresenter::showPrintDocument
        )
        disposables.add(disposable)
    }

    override fun checkOrderIngredientsService() {
        // onErrorReturn replaces any failure with an unavailable model that carries a null
        // service. The subscriber therefore normally receives a success and hides the order item
        // instead of failing.
        val checkIfOrderShoppingListIsAvailable: Single<OrderIngredientsServiceModel> = checkOrderIngredientsServiceUseCase.execute().singleIoToMain().onErrorReturn(this@ShoppingListPresenter::toUnavailableServiceModel)
        val disposable: Disposable = checkIfOrderShoppingListIsAvailable.subscribeBy(
            this@ShoppingListPresenter::logCheckServiceError,
            this@ShoppingListPresenter::onCheckOrderIngredientsServiceSuccess
        )
        disposables.add(disposable)
    }

    override fun orderIngredients(loadingView: com.garrorio.uicomponents.android.LoadingView, service: OrderIngredientService?) {
        // A null service, as produced by toUnavailableServiceModel, falls into else and shows a
        // generic error. The Boolean returned by the order helpers is discarded.
        when (service) {
            OrderIngredientService.WHISK -> orderWithWhisk(loadingView)
            OrderIngredientService.NORTHFORK -> orderWithNorthfork(loadingView)
            else -> view.showError(PlannerState.GENERIC_ERROR)
        }
    }

    override fun loadShoppingListText(loadingView: com.garrorio.uicomponents.android.LoadingView) {
        // The loading view is tied to this request through showLoadingWhileSingle. The resulting
        // text goes to the view, and failures show LOAD_SHOPPING_LIST_ERROR.
        val result: Single<String> = loadShoppingListTextUseCase.execute().singleIoToMain().showLoadingWhileSingle(loadingView)
        val disposable: Disposable = result.subscribeBy(
            this@ShoppingListPresenter::onLoadShoppingListError,
            this@ShoppingListPresenter::showShoppingListText
        )
        // The qualified assignment targets the property, because the local val of the same name
        // shadows it.
        this@ShoppingListPresenter.disposable = disposable
        disposables.add(disposable)
    }

    override fun clearShoppingList(loadingView: com.garrorio.uicomponents.android.LoadingView, onSuccess: () -> Unit) {
        // The Completable form of subscribeBy is passed onError and then onComplete, and the
        // lambda holds back the caller's callback until the clear finishes successfully.
        val adjustedSelectionAfterToggledRecipe: Disposable = clearShoppingListUseCase.execute().completableIoToMain().showLoadingWhileCompletable(loadingView).subscribeBy(
            this@ShoppingListPresenter::onClearShoppingListError,
            { onClearShoppingListSuccess(onSuccess) }
        )
        disposables.add(adjustedSelectionAfterToggledRecipe)
    }

    /**
     * Returns whatever CompositeDisposable.add reports about accepting the subscription;
     * orderIngredients ignores this value.
     */
    private fun orderWithNorthfork(loadingView: com.garrorio.uicomponents.android.LoadingView): Boolean {
        val orderIngredientsNorthforkAndOpenUrl: Single<String> = loadOrderIngredientsUrlWithServiceNorthforkUseCase.execute().singleIoToMain().showLoadingWhileSingle(loadingView)
        val disposable: Disposable = orderIngredientsNorthforkAndOpenUrl.subscribeBy(
            this@ShoppingListPresenter::onNorthforkOrderError,
            this@ShoppingListPresenter::onNorthforkUrlLoaded
        )
        // Overwriting the field here means cancelPendingRequest now targets this order rather than
        // any earlier text load or order.
        this@ShoppingListPresenter.disposable = disposable
        return disposables.add(disposable)
    }

    private fun orderWithWhisk(loadingView: com.garrorio.uicomponents.android.LoadingView): Boolean {
        val orderIngredientsWhiskAndOpenUrl: Single<String> = loadOrderIngredientsUrlWithServiceWhiskUseCase.execute().singleIoToMain().showLoadingWhileSingle(loadingView)
        val disposable: Disposable = orderIngredientsWhiskAndOpenUrl.subscribeBy(
            this@ShoppingListPresenter::onWhiskOrderError,
            this@ShoppingListPresenter::onWhiskUrlLoaded
        )
        this@ShoppingListPresenter.disposable = disposable
        return disposables.add(disposable)
    }

    private fun onCheckOrderIngredientsServiceSuccess(model: OrderIngredientsServiceModel) {
        activity.hideLoading()
        // Builds one action item per ShoppingListMenuItem constant, in declaration order, into a
        // mutable list so that entries can be removed below.
        val items: MutableList<RecipeActionItem> = ShoppingListMenuItem.values().mapTo(ArrayList()) { RecipeActionItem(it) }
        // When the service is unavailable, every item whose content is ORDER_INGREDIENTS is
        // dropped. The remaining items keep their order, and the view receives the model's
        // service, which may be null.
        if (!model.isAvailable) {
            items.removeAll { this@ShoppingListPresenter.isOrderIngredientsItem(it) }
        }
        view.showMenuItems(items, model.service)
        Timber.d("check order ingredients service success")
    }

    private fun onWhiskOrderError(it: Throwable) {
        // Only this Whisk path turns ServiceUnavailableException into SERVICE_UNAVAILABLE; the
        // Northfork handler reports every failure as GENERIC_ERROR.
        val state = if (it is ServiceUnavailableException) PlannerState.SERVICE_UNAVAILABLE else PlannerState.GENERIC_ERROR
        view.showError(state)
        Timber.e(it, "order ingredients failed")
    }

    private fun onWhiskUrlLoaded(url: String) {
        openUrl(url)
    }

    private fun onNorthforkOrderError(it: Throwable) {
        view.showError(PlannerState.GENERIC_ERROR)
        Timber.e(it, "order ingredients failed")
    }

    private fun onNorthforkUrlLoaded(url: String) {
        openUrl(url)
    }

    private fun onLoadShoppingListError(throwable: Throwable) {
        view.showError(PlannerState.LOAD_SHOPPING_LIST_ERROR)
        Timber.e(throwable, "load shopping list failed")
    }

    private fun showShoppingListText(shoppingListText: String) {
        view.showShoppingListText(shoppingListText)
    }

    private fun onClearShoppingListError(it: Throwable) {
        view.showError(PlannerState.GENERIC_ERROR)
        Timber.e(it, "clear shopping list failed")
    }

    private fun onClearShoppingListSuccess(onSuccess: () -> Unit) {
        Timber.d("clear shopping list success")
        onSuccess()
    }

    private fun showPrintDocument(htmlDocument: String) {
        view.printDocument(htmlDocument)
    }

    private fun logShoppingListError(it: Throwable) {
        Timber.e(it, "Error while loading shoppingList")
    }

    private fun logCheckServiceError(it: Throwable) {
        Timber.e(it, "check order ingredients service error")
    }

    /**
     * Ignores the throwable's type, so every failure becomes the same unavailable model.
     */
    private fun toUnavailableServiceModel(it: Throwable): OrderIngredientsServiceModel {
        return OrderIngredientsServiceModel(isAvailable = false, service = null)
    }

    private fun isOrderIngredientsItem(it: RecipeActionItem): Boolean {
        return it.content == ShoppingListMenuItem.ORDER_INGREDIENTS
    }

    // An empty URL is reported as an error instead of being opened
    private fun openUrl(serviceUrl: String) {
        // Only the exact empty string counts as missing. A URL of two spaces has length 2 and is
        // passed to the view.
        val state: PlannerState? = if (serviceUrl.length == 0) PlannerState.ORDER_URL_MISSING else null
        if (state != null) {
            view.showError(state)
        } else {
            view.openOrderIngredientsUrl(serviceUrl)
        }
    }

    /**
     * Used as an Rx Function inside map, so apply runs once per printed snapshot, and any
     * exception a mapper throws becomes an error on the Single.
     */
    private class ShoppingListFormatter(
        private val currentTab: ShoppingListTab,
        private val presenter: ShoppingListPresenter,
    ) : Function<ShoppingList, String> {
        override fun apply(shoppingList: ShoppingList): String {
            return formatIngredient(shoppingList)
        }

        private fun formatIngredient(shoppingList: ShoppingList): String {
            // Only BY_CATEGORY selects the category mapper, and every other tab falls through to
            // the recipe mapper. Both results go through the same HTML formatter.
            val viewModel: ShoppingListViewModel = if (currentTab == ShoppingListTab.BY_CATEGORY) {
                presenter.byCategoryMapper.toViewModel(shoppingList)
            } else {
                presenter.byRecipeMapper.mapShoppingList(shoppingList)
            }
            return presenter.printMapper.toHtml(viewModel)
        }
    }
}
