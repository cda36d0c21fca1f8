/*
 * Drives the shopping list's more-menu sheet for a fragment. showMenu opens the action sheet,
 * routes the chosen item to handleMenuOption, and tracks screens through the fragment's presenter.
 * Each option either passes the sheet's loading view to a caller-supplied callback, or runs the
 * stored dismiss callback and closes the screen. The dismiss callback is read when the sheet is
 * dismissed, so it must be set before then. shareList and confirmOpenWebBrowser close the screen
 * before sharing text or asking to open a link.
 */
package app.shoppinglist

import androidx.appcompat.app.AppCompatActivity
import app.presentation.base.BaseFragment
import app.presentation.base.BasePresenter
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeActionType
import app.shoppinglist.domain.OrderIngredientService
import com.garrorio.evromex.R
import timber.log.Timber
import app.ui.extensions.shareContent
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.GarrorioButton
import dialogs.DialogManager
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig

internal class ShoppingListMenuHandler(
    private val fragment: BaseFragment
) {
    /**
     * The wrapped fragment's presenter, read once at construction and used for screen tracking and
     * the browser link action.
     */
    private val screenTracker: BasePresenter = fragment.presenter

    /**
     * Runs on sheet dismissal, and before print or clear-all close the screen; when null, nothing
     * runs.
     */
    private var onDismiss: (() -> Unit)? = null

    private fun closeMenu() {
        fragment.closeScreen()
    }

    /**
     * Invokes the dismiss callback, if any, and only then closes the screen.
     */
    private fun closeMenuAndRunDismiss() {
        onDismiss?.invoke()
        closeMenu()
    }

    private fun handleMenuOption(
        actionItem: RecipeActionItem,
        loadingView: LoadingView,
        orderIngredientUseCase: OrderIngredientService?,
        onLoadShoppingListText: (LoadingView) -> Unit,
        onOrderIngredientses: (LoadingView, OrderIngredientService?) -> Unit,
        onPrintShoppingList: (() -> Unit)?,
        onClearAll: (GarrorioButton, () -> Unit) -> Unit
    ) {
        when (actionItem.content) {
            ShoppingListMenuItem.PRINT -> {
                // Closes first, then prints; if the print callback is null, nothing is printed.
                closeMenuAndRunDismiss()
                onPrintShoppingList?.invoke()
            }

            ShoppingListMenuItem.SHARE -> {
                // Share and order keep the screen open and pass the sheet's loading view to their
                // callbacks.
                onLoadShoppingListText(loadingView)
            }

            ShoppingListMenuItem.ORDER_INGREDIENTS -> {
                onOrderIngredientses(loadingView, orderIngredientUseCase)
            }

            ShoppingListMenuItem.CLEAR_ALL -> {
                closeMenuAndRunDismiss()
                fragment.showCustomSheet(ShoppingListViewTypes.clearAllSheet, { _ ->
                    val button = findViewById<GarrorioButton>(
                        ShoppingListViewIds.clearAllButton
                    )
                    // The clear-all callback receives the button and a closer that only closes the
                    // screen, without running the dismiss callback a second time.
                    button.setOnClickListener { onClearAll(button) { closeMenu() } }
                })
            }

            else -> Timber.w("Invalid menu option " + actionItem.content)
        }
    }

    fun showMenu(
        actionItemList: ArrayList<RecipeActionItem>,
        orderIngredientUseCase: OrderIngredientService?,
        onLoadShoppingListText: (LoadingView) -> Unit,
        onOrderIngredientses: (LoadingView, OrderIngredientService?) -> Unit,
        onPrintShoppingList: (() -> Unit)?,
        onClearAll: (GarrorioButton, () -> Unit) -> Unit,
        screenTrackingConstantShoppingList: String,
        screenTrackingConstantMoreMenu: String
    ) {
        // Holds the last chosen action so onClose can decide whether to track the list screen
        // again; it stays null if the sheet closes without a choice.
        var selectedType: RecipeActionType? = null
        fragment.showRecipeActionSheet(
            onActionItemClick = { _, actionItem, loadingView ->
                selectedType = actionItem.content

                handleMenuOption(
                    actionItem = actionItem,
                    loadingView = loadingView,
                    orderIngredientUseCase = orderIngredientUseCase,
                    onLoadShoppingListText = onLoadShoppingListText,
                    onOrderIngredientses = onOrderIngredientses,
                    onPrintShoppingList = onPrintShoppingList,
                    onClearAll = onClearAll
                )
            },
            onDismissBlock = { onDismiss?.invoke() },
            actionItemList = actionItemList,
            onClose = {
            // Tracks the shopping list screen again, except after print or share
            if (selectedType == null
                || selectedType == ShoppingListMenuItem.ORDER_INGREDIENTS
                || selectedType == ShoppingListMenuItem.CLEAR_ALL
            ) {
                screenTracker.trackScreenWithFormat(
                    screenName = screenTrackingConstantShoppingList
                )
            }
        })
        // The more-menu screen is tracked as soon as showRecipeActionSheet returns; onClose may
        // later track the list screen again.
        screenTracker.trackScreenWithFormat(
            screenName = screenTrackingConstantMoreMenu
        )
    }

    fun setOnDismissValue(onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
    }

    /**
     * Closes the screen, then shares the text as plain text, using the localized share title as
     * both title and subject.
     */
    fun shareList(list: String) {
        closeMenu()
        val activity = fragment.requireActivity()
        val stringRes = fragment.requireContext().getString(R.string.shopping_list_share_title)
        activity.shareContent(title = stringRes, subject = stringRes, content = list, contentType = "text/plain")
    }

    fun confirmOpenWebBrowser(url: String) {
        closeMenu()
        val activity = fragment.requireActivity() as AppCompatActivity
        val message = fragment.requireContext().getString(R.string.shopping_list_open_browser_message, url)
        // Confirming passes the URL to the presenter as a browser-start action; the dialog also
        // shows a dismiss button.
        val positiveAction = ActionConfig(
            text = R.string.shopping_list_open_browser_confirm,
            block = {
                screenTracker.performActionWithLink(
                    "com.garrorio.evromex.ACTION_START_WEB_BROWSER",
                    url
                )
            },
        )
        DialogManager.show(
            activity,
            DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = positiveAction,
                switch = null,
                content = message
            ),
        )
    }
}
