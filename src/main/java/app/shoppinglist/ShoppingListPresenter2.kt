/*
 * Holds the add-item input state for the shopping-list screen: the entered name, the add button
 * status and an expanded flag, read by Compose through read-only State and StateFlow. onStart
 * creates the coroutine scope and subscribes to the shopping list, reporting its recipe count to
 * the view. Action-sheet calls are forwarded to actionSheetDelegate. onStart must run before an
 * add completes or dispose is called, because both use the lateinit coroutineScope. An add moves
 * the button through Loading and Success, then clears the name.
 */
package app.shoppinglist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import android.content.Context
import logging.AppLogger
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.shoppinglist.domain.AddAdditionalItemUseCase
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.shoppinglist.domain.OrderIngredientService
import app.shoppinglist.domain.ShoppingList
import fsb.ButtonStatus
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain
import com.garrorio.uicomponents.android.LoadingView
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShoppingListPresenter2(
    viewContract: ShoppingListView,
    private val observeShoppingListUseCase: ObserveShoppingListUseCase,
    private val addAdditionalItemUseCase: AddAdditionalItemUseCase,
    private val actionSheetDelegate: ShoppingListPresenterContract,
    mvpPresenterParams: MvpPresenterParams
) : BasePresenter(params = mvpPresenterParams, view = viewContract),
    ShoppingListPresenterContract {
    private val view = viewContract
    /**
     * Assigned in onStart; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    private val itemNameState: MutableState<String> = mutableStateOf("")
    val itemName: State<String> = itemNameState
    private val loadingState = mutableStateOf<ButtonStatus>(ButtonStatus.Disabled)
    val loadingStateRead: State<ButtonStatus> = loadingState
    private val expandedFlow = MutableStateFlow(false)
    val expanded: StateFlow<Boolean> = expandedFlow

    private fun showLoading() {
        loadingState.value = ButtonStatus.Loading
    }

    private fun showSuccess() {
        loadingState.value = ButtonStatus.Success
    }

    private fun handleAddItemError(error: Throwable) {
        AppLogger.error(
            error, "Error while trying to add additional item"
        )
        // The button status is recomputed from whether the current name is non-blank, so the user
        // can retry without retyping.
        loadingState.value = ButtonStatus.fromFlag(itemNameState.value.isNotBlank())
    }

    private fun onAddItemSuccess() {
        // Success shows 500 ms after completion and the name clears 700 ms later. Until then
        // canAddItem is false, so typing is ignored for about 1.2 s. dispose cancels the scope and
        // stops this sequence; the debug log below runs at once.
        coroutineScope.launch {
            delay(500.milliseconds)
            showSuccess()
            delay(700.milliseconds)
            clearItemName()
        }
        AppLogger.debug("Add additional item was completed!")
    }

    private fun handleLoadError(error: Throwable) {
        AppLogger.error(error, "Error while loading shoppingList")
    }

    private fun onShoppingListLoaded(it: ShoppingList) {
        view.showRecipeCount(it.recipes.size)
    }

    fun updateItemName(groceryItemName: String) {
        // Input longer than 100 characters is dropped whole rather than truncated, and all input
        // is ignored while an add is loading or showing success.
        if (groceryItemName.length <= 100 && canAddItem()) {
            itemNameState.value = groceryItemName
            loadingState.value = ButtonStatus.fromFlag(groceryItemName.isNotBlank())
        }
    }

    fun clearItemName() {
        itemNameState.value = ""
        loadingState.value = ButtonStatus.fromFlag(false)
    }

    fun expand() {
        expandedFlow.update { true }
    }

    fun collapse() {
        expandedFlow.update { false }
    }

    fun canAddItem(): Boolean {
        // Both names read the same state, so this is false only during Loading or Success.
        return !((loadingState.value == ButtonStatus.Loading) || loadingStateRead.value == ButtonStatus.Success)
    }

    /**
     * Loading shows on subscribe; errors are logged and the button returns to its idle state.
     */
    fun addAdditionalItem(itemValue: String) {
        // The positional arguments of subscribeBy are onError then onComplete. The subscription
        // joins disposables, so dispose stops an add still in flight.
        disposables.add(
            addAdditionalItemUseCase.execute(itemValue)
                .completableIoToMain()
                .doOnSubscribe { showLoading() }
                .doOnComplete { }
                .doOnDispose { }
                .subscribeBy(
                    ::handleAddItemError,
                    { onAddItemSuccess() })
        )
    }

    override fun orderIngredients(
        loadingView: LoadingView, service: OrderIngredientService?
    ) = actionSheetDelegate.orderIngredients(loadingView, service)


    override fun dispose() {
        // Stops this presenter's subscriptions, then the delegate's, then any pending post-add
        // delay.
        super.dispose()
        actionSheetDelegate.clearDisposables()
        coroutineScope.cancel()
    }

    override fun cancelPendingRequest() = actionSheetDelegate.cancelPendingRequest()

    /**
     * Routed through dispose so the coroutine scope is cancelled as well.
     */
    override fun clearDisposables() = dispose()

    override fun onStart() {
        super.onStart()
        actionSheetDelegate.onStart()
        // SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate
        // lets the state writes run on the main thread without a re-dispatch when already on it.
        coroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        disposables.add(
            observeShoppingListUseCase.execute()
                .flowableIoToMain()
                .subscribeBy(
                    onError = ::handleLoadError,
                    onNext = ::onShoppingListLoaded
                )
        )
    }

    override fun printShoppingList(activityContext: Context, currentTab: ShoppingListTab) =
        actionSheetDelegate.printShoppingList(activityContext, currentTab)

    override fun checkOrderIngredientsService() = actionSheetDelegate.checkOrderIngredientsService()

    override fun loadShoppingListText(loadingView: LoadingView) = actionSheetDelegate.loadShoppingListText(loadingView)

    override fun clearShoppingList(loadingView: LoadingView, onSuccess: () -> Unit) =
        actionSheetDelegate.clearShoppingList(loadingView, onSuccess)

    companion object
}
