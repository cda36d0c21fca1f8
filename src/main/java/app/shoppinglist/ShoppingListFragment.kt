/*
 * Shows a shopping list as a tabbed pager with a Compose bottom sheet for adding items, and hands
 * the list's actions to a presenter and a menu handler. onCreateView stores the binding, and
 * onViewCreated then builds the menu handler, tabs, insets and sheet from it. onResume attaches
 * the click listeners and the menu-dismiss callback, and onPause removes them, so they are only
 * active while the fragment is resumed. The presenter calls back through the view methods to
 * update tab counters, print HTML, share text, open links and supply the more-menu items.
 */
package app.shoppinglist

import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.presentation.base.BaseFragment
import zallevo.ZalleVo
import zallevo.BottomSheetUiState
import fsb.ButtonStatus
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.shoppinglist.presentation.ShoppingListTabTitle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.garrorio.uicomponents.android.LoadingView
import databinding.ShoppingListBinding
import app.shoppinglist.domain.OrderIngredientService
import app.ui.extensions.setInsetsListener
import app.recipes2.RecipeActionItem
import com.garrorio.evromex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import theme.setThemedContent

class ShoppingListFragment : BaseFragment(), ShoppingListView {
    /**
     * Resolved lazily on first access with this fragment and its host activity as parameters, so
     * that access must happen while the fragment is attached.
     */
    override val presenter: ShoppingListPresenter2 by inject<ShoppingListPresenter2>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    ) { createPresenterParameters() }

    /**
     * Set in onCreateView; any method reading it before then throws an uninitialized-property
     * exception.
     */
    private lateinit var binding: ShoppingListBinding
    /**
     * Built in onViewCreated, which runs before onResume and onPause use it.
     */
    private lateinit var shoppingListActionSheetViewHelper: ShoppingListMenuHandler
    /**
     * Holds the WebView made by printDocument until its page finishes loading, then goes back to
     * null.
     */
    private var webView: WebView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ShoppingListBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be created here, before onResume installs the dismiss callback on it.
        shoppingListActionSheetViewHelper = ShoppingListMenuHandler(this)
        binding.apply {
            pager.adapter = ShoppingListPagerAdapter(this@ShoppingListFragment)
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The custom view comes from configureTab; a null tab or a view of another type
                // makes this cast throw.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as ShoppingListTabTitle).applySelectedStyle(true)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as ShoppingListTabTitle).applySelectedStyle(false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // The mediator calls configureTab once per pager position, giving each tab its custom
            // title view.
            TabLayoutMediator(tabs, pager) { tab, position ->
                configureTab(tab, position)
            }.attach()

            // The status-bar height becomes the root's top margin instead of padding.
            root.setInsetsListener { insets ->
                applyTopInset(view, insets)
            }
            // Ties the composition's lifetime to the fragment's view rather than to the fragment
            // itself.
            compose.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            compose.setThemedContent {
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val coroutineScope = rememberCoroutineScope()
                // The sheet is hidden whenever the presenter's expanded state turns false, and the
                // effect restarts on each change of that value.
                val isFocussed by presenter.expanded.collectAsStateWithLifecycle()
                LaunchedEffect(isFocussed) {
                    if (!isFocussed) {
                        sheetState.hide()
                    }
                }
                // These values are read again on every recomposition, so the uiState below is
                // rebuilt each time.
                val canSend = presenter.canAddItem()
                val text: String = presenter.itemName.value
                val buttonUiState: ButtonStatus = presenter.loadingStateRead.value
                val textFieldPlaceholder = getString(R.string.shopping_list_placeholder)
                val titleHeader = getString(R.string.shopping_list_header)

                val uiState = BottomSheetUiState(
                    header = titleHeader,
                    trailingIcon = R.drawable.ic_shopping_list_add,
                    buttonState = buttonUiState,
                    isTextFieldEnabled = canSend,
                    groceryItemName = text,
                    placeHolderText = textFieldPlaceholder,
                    onCloseClick = {
                        presenter.trackScreenWithFormat(
                            screenName = ShoppingListTab.entries[tabs.selectedTabPosition].trackingName,
                        )
                        coroutineScope.launch {
                            // hide() suspends until the sheet is hidden, and invokeOnCompletion
                            // also runs if the coroutine is cancelled.
                            sheetState.hide()
                        }.invokeOnCompletion {
                            // Collapse only if the sheet was hidden while the input still counts as focused
                            if (!sheetState.isVisible && isFocussed) {
                                // isFocussed is the value captured when this lambda was composed,
                                // not a fresh read.
                                presenter.collapse()
                            }
                        }
                    },
                    onGroceryItemNameChanged = {
                        presenter.updateItemName(it)
                    },
                    onAddAdditionalItemClicked = {
                        presenter.addAdditionalItem(it)
                    },
                    onResetGroceryItemNameClicked = {
                        presenter.expand()
                    },
                )
                // Renders the sheet from the state and callbacks assembled above.
                ZalleVo(
                    bottomSheetUIState = uiState,
                    sheetState = sheetState,
                )
            }
        }
    }

    private fun configureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Tab positions index ShoppingListTab.entries directly, so position 0 uses the first
        // entry; the pager must have no more pages than there are entries.
        val groupingOption = ShoppingListTab.entries[position]
        val tabTitle =
            ShoppingListTabTitle(context = requireContext()).apply {
                bindTab(groupingOption, tab.isSelected)
            }
        tab.customView = tabTitle
    }

    private fun applyTopInset(
        view: View,
        insets: WindowInsetsCompat,
    ) {
        // For example, a 24px status bar gives a 24px top margin.
        val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Assumes the root's layout params support margins; other types make the cast throw.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topInset
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the selection listener added in onViewCreated when the view goes away.
        binding.tabs.clearOnTabSelectedListeners()
    }

    override fun onPause() {
        super.onPause()
        binding.apply {
            // The more button is wired again only when showMenuItems is called next, not in
            // onResume.
            addItemButton.setOnClickListener(null)
            moreButton.setOnClickListener(null)
        }
        shoppingListActionSheetViewHelper.setOnDismissValue(null)
    }

    override fun onResume() {
        super.onResume()
        presenter.checkOrderIngredientsService()
        // Dismissing the menu disposes the presenter's current work.
        shoppingListActionSheetViewHelper.setOnDismissValue {
            presenter.dispose()
        }
        binding.addItemButton.setOnClickListener {
            addItem()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The presenter receives the fragment first and the activity second.
     */
    private fun createPresenterParameters() = parametersOf(this, requireActivity())

    override fun showRecipeCount(recipeAmount: Int){
        binding.let {
            // The range excludes tabCount, so with two tabs idx takes 0 and 1, and every tab shows
            // the same amount.
            for (idx in 0..<it.tabs.tabCount) {
                val tab = it.tabs.getTabAt(idx)
                val shoppingListTabTitle = (tab?.customView as ShoppingListTabTitle)
                shoppingListTabTitle.updateAmountIndicator((recipeAmount))
            }}
    }

    /**
     * An off-screen WebView loads the HTML, and printing starts once loading finishes.
     */
    override fun printDocument(htmlDocument: String) {
        val view = WebView(requireContext())
        webView = view
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView,
                url: String,
            ) {
                printWebView(view)
                // Drops the field's reference once the print job has been handed the view.
                webView = null
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning false keeps any navigation inside this WebView.
                return false; // The method should return false for loading the URL inside the WebView
            }
        }
        // The analytics hook gets the same arguments just before the real load, with a null base
        // URL and UTF-8 encoding.
        JSHookAop.loadDataWithBaseURL(view, null, htmlDocument, "text/HTML", "UTF-8", null)
        view.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null)
    }

    /**
     * The print manager comes from the MvpActivity's attached context; if that context is null or
     * the service is not a PrintManager, nothing is printed. The app name serves as the job name.
     */
    private fun printWebView(webView: WebView) {
        (activity as MvpActivity).getAttachedContext()
            ?.getSystemService(Context.PRINT_SERVICE)
            ?.let { it as? PrintManager }
            ?.let { printManager ->
                requireActivity().getString(R.string.app_name).let { jobName ->
                    val printAdapter = webView.createPrintDocumentAdapter(jobName)
                    // Default print attributes leave paper size and similar options to the system
                    // print dialog.
                    printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
                }
            }
    }

    override fun openOrderIngredientsUrl(url: String) {
        shoppingListActionSheetViewHelper.confirmOpenWebBrowser(url)
    }

    override fun showShoppingListText(list: String) {
        shoppingListActionSheetViewHelper.shareList(list)
    }

    private fun addItem() {
        // Runs in lifecycleScope, so the collapse, the 100 ms pause and the expand stop if the
        // fragment's lifecycle is destroyed partway through.
        lifecycleScope.launch {
            presenter.collapse()
            delay(100)
            presenter.expand()
            // Tracked only after the sheet has been expanded again.
            presenter.trackScreenWithFormat(screenName = "shopping_list_additem")
        }
    }

    override fun showMenuItems(
        actionItemList: List<RecipeActionItem>,
        orderIngredientService: OrderIngredientService?,
    ) {
        binding.apply {
            // Replaces the previous listener, so the menu always uses the most recent item list
            // and service.
            moreButton.setOnClickListener {
                showMoreMenu(this, actionItemList, orderIngredientService, it)
            }
        }
    }

    private fun showMoreMenu(
        binding: ShoppingListBinding,
        actionItemList: List<RecipeActionItem>,
        orderIngredientService: OrderIngredientService?,
        view: View,
    ) {
        // The menu takes its tracking name from the selected tab, while onPrint reads the pager's
        // current item instead.
        val groupingOption: ShoppingListTab =
            ShoppingListTab.entries[binding.tabs.selectedTabPosition]
        // A copy of the list is passed, together with bound references to this fragment's handlers
        // for the menu entries.
        shoppingListActionSheetViewHelper.showMenu(
            ArrayList(actionItemList),
            orderIngredientService,
            ::onLoadShoppingListText,
            ::onOrderIngredients,
            ::onPrint,
            ::onClearAll,
            groupingOption.trackingName,
            "shopping_list_more",
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onClearAll(
        view: LoadingView,
        onSuccessUpdate: () -> Unit,
    ) {
        // The LoadingView and the success callback pass unchanged to the presenter, which decides
        // when to call onSuccessUpdate.
        presenter.clearShoppingList(view, onSuccessUpdate)
    }

    private fun onLoadShoppingListText(view: LoadingView) {
        // As in onOrderIngredients and the dismiss callback, dispose() runs before the new request
        // starts.
        presenter.dispose()
        presenter.loadShoppingListText(view)
    }

    private fun onPrint() {
        // With pager page 1 showing, grouping is ShoppingListTab.entries[1].
        val grouping = ShoppingListTab.entries[binding.pager.currentItem]
        (activity as MvpActivity).getAttachedContext()
            ?.also { presenter.printShoppingList(it, grouping) }
    }

    private fun onOrderIngredients(
        view: LoadingView,
        orderIngredientsService: OrderIngredientService?,
    ) {
        // The service may be null and is passed to the presenter as-is.
        presenter.dispose()
        presenter.orderIngredients(view, orderIngredientsService)
    }
}
