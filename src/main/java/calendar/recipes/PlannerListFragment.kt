/*
 * Shows the cook plan as two lists: `listView` with `todayAdapter` for the cook-today section, and
 * `secondListView` with `adapter` for the planner. `PlannerListPresenter` is injected by Koin and
 * drives the screen through the `PlannerView` callbacks (`showPlanner`, `setRefreshing`,
 * `showRecommendations`, `setProgressVisible`). Click, refresh and adapter callbacks are attached
 * in `onResume` and removed in `onPause`, so user events only reach the presenter while the
 * fragment is resumed. Recipe menus, the delete confirmation and a sliding recommendation sheet
 * send each choice back to the presenter and log interactions with a page and module tracking map.
 * Presenter state is saved as a `Serializable` and restored in `onViewCreated`; on a fresh start a
 * planner sync is triggered instead.
 */
package calendar.recipes

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ActionDialog
import app.analytics.RecipeInteraction
import app.analytics.ViewMode
import app.di.ColorRes
import app.di.DimenRes
import app.di.IntegerRes
import app.di.LayoutIds
import app.di.PlannerMessage
import app.di.RecipeActionFilter
import app.di.RecipeActionType
import app.di.StyleRes
import app.di.TrackingParams
import app.di.ViewIds
import app.di.TrackingParamsMapper.isCatalogueRecipe
import app.di.TrackingParamsMapper.toTrackingParams
import logging.Logger
import app.planner3.CookPlanFragment
import app.presentation.base.BaseFragment
import app.recipes2.AddToListAction
import app.recipes2.BookmarkAction
import app.recipes2.CookTodayAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import app.ui.extensions.applyColorScheme
import app.ui.extensions.requireHostContext
import app.recipe.list.RecipeListItem as RecommendationItemViewModel
import com.garrorio.uicomponents.android.LoadingView
import app.util.date.isToday
import app.util.date.isTomorrow
import analytics2.CalendarAnalytics
import binding.ErrorListBinding
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.planner.presentation.recommendation.RecommendationSheetLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlannerListFragment : BaseFragment(), PlannerView {

    /**
     * Registered through `setListener`. `onCalendarClick` is the only caller of `scrollToTop`, and
     * nothing happens when no listener is set.
     */
    interface Listener {
        fun scrollToTop()
    }

    /**
     * Resolved lazily on first access with the parameters from `createViewModel`, so whichever
     * lifecycle method touches it first needs an attached host context.
     */
    private val viewModel by inject<PlannerListPresenter> { createViewModel() }

    /**
     * Assigned in `onCreateView`; every later lifecycle method and view callback reads it.
     */
    private lateinit var binding: ErrorListBinding
    private var listener: Listener? = null
    /**
     * Holds the sheet opened by `showRecommendationSheet`. It is cleared in
     * `onRecommendationSheetDismissed` and is used to stop a second recommendation sheet from
     * opening on top of the first.
     */
    private var recommendationPopup: SlidingPopupWindow? = null

    // Cooked today adapter
    private lateinit var todayAdapter: CalendarAdapter

    // Adapter of planner
    private lateinit var adapter: CalendarAdapter

    /**
     * Exposes the same injected instance under the name `BaseFragment` expects.
     */
    override val presenter: PlannerListPresenter
        get() = viewModel

    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the fragment is created. The MOVE menu action hands this launcher to the presenter,
     * and the result comes back through `onActivityResult`.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `attachToRoot` is false because the fragment manager adds the returned root itself.
        binding = ErrorListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks both adapters from the destroyed views; `onViewCreated` builds fresh adapters if
        // a view is created again.
        binding.secondListView.adapter = null
        binding.listView.adapter = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.debug("xyz::onHiddenChanged PlannerListFragment: $hidden")
        // Each time the fragment becomes shown again, it reloads with the same false flag that
        // `onResume` and the sheet dismissal pass.
        if (!hidden) {
            presenter.loadData(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Fragments only receive this callback after `setHasOptionsMenu(true)`, which
        // `onViewCreated` calls only when `KEY_SHOW_TOOLBAR_UP_BUTTON` is set; the home item then
        // acts as a back press.
        val result = if (item.itemId == android.R.id.home) {
            activity?.onBackPressedDispatcher?.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        // Tracking runs for every selected item, including the handled home item, after the result
        // has been decided.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter's subscriptions and cancels any sheet slide-up, then detaches the
        // click, refresh and adapter callbacks that `onResume` attaches, plus the app bar's scroll
        // listener.
        presenter.clearSubscription()
        recommendationPopup?.cancelSlideUp()
        binding.headerFrame.setOnClickListener(null)
        binding.contentFrame.setOnClickListener(null)
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.errorView.setOnButtonClickListener(null)
        binding.retryErrorView.setOnButtonClickListener(null)
        // Both lateinit adapters exist here because `onViewCreated` always runs before `onPause`.
        adapter.onItemClick = null
        adapter.onMoreClick = null
        todayAdapter.onItemClick = null
        todayAdapter.onMoreClick = null
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Loads only when an ancestor `CookPlanFragment` is visible; otherwise no load starts from
        // here.
        val isForeground = isParentVisible()
        Logger.debug("xyz::onResume PlannerListFragment: $isForeground")

        binding.headerFrame.setOnClickListener(this::onCalendarClick)
        binding.contentFrame.setOnClickListener(this::onCategorySearchClick)
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh)
        binding.errorView.setOnButtonClickListener(this::onEmptyViewButtonClick)
        binding.retryErrorView.setOnButtonClickListener(this::onMoreInspirationClick)
        // With no item animators, items submitted to either list appear without change animations.
        binding.secondListView.itemAnimator = null
        binding.listView.itemAnimator = null

        binding.appBar.bindViewToAppBar(binding.scrollView)
        if (isForeground) {
            presenter.loadData(false)
        }

        // Adapter callbacks are rebound on every resume because `onPause` set them to null.
        bindAdapter(adapter)
        bindAdapter(todayAdapter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under `KEY_CURRENT_VIEW_MODEL` and read back in `onViewCreated`.
        outState.putSerializable(KEY_CURRENT_VIEW_MODEL, presenter.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // New adapters are created on every view creation, so callbacks bound to the old ones do
        // not carry over.
        todayAdapter = CalendarAdapter()
        adapter = CalendarAdapter()
        binding.listView.adapter = todayAdapter

        // support for grid layout
        var todaySpacing = resources.getDimension(DimenRes.itemSpacing).toInt()
        // Spacing starts at `itemSpacing` and switches to `itemSpacingGrid` only when the inflated
        // layout uses a `GridLayoutManager`.
        val todayLayoutManager = binding.listView.layoutManager
        if (todayLayoutManager is GridLayoutManager) {
            todaySpacing = resources.getDimension(DimenRes.itemSpacingGrid).toInt()
            binding.listView.apply {
                // The span count depends on the measured width. The listener therefore waits for a
                // layout pass with non-zero width and height, then removes itself so it runs only
                // once.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val hasWeight = measuredWidth > 0 && measuredHeight > 0
                        if (hasWeight) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // False because the cook-today list has no full-row headers.
                            configureGridSpans(binding.listView, false)
                        }
                    }
                })
            }
        }

        // The decoration is added once per view creation, on a freshly inflated list.
        binding.listView.addItemDecoration(SpacingItemDecoration(todaySpacing))

        binding.secondListView.adapter = adapter
        var plannerSpacing = resources.getDimension(DimenRes.itemSpacing).toInt()
        val plannerLayoutManager = binding.secondListView.layoutManager
        if (plannerLayoutManager is GridLayoutManager) {
            plannerSpacing = resources.getDimension(DimenRes.itemSpacingGrid).toInt()
            binding.secondListView.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val hasWeight = measuredWidth > 0 && measuredHeight > 0
                        if (hasWeight) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // True because the planner list has header rows that must fill a whole
                            // grid row.
                            configureGridSpans(binding.secondListView, true)
                        }
                    }
                })
            }
        }
        binding.secondListView.addItemDecoration(SpacingItemDecoration(plannerSpacing))

        binding.swipeRefresh.applyColorScheme()

        // A missing argument or bundle counts as false, and the options menu then stays off.
        if (arguments?.getBoolean(KEY_SHOW_TOOLBAR_UP_BUTTON) == true) {
            setHasOptionsMenu(true)
        }

        // With a saved state, the state is restored into the presenter and no sync starts; without
        // one, a planner sync is triggered with false.
        val savedPlannerViewModelState = savedInstanceState?.getSerializable(KEY_CURRENT_VIEW_MODEL)
        if (savedPlannerViewModelState != null) {
            presenter.state = savedPlannerViewModelState as PlannerViewModel
        } else {
            presenter.triggerPlannerSync(false)
        }
    }

    /**
     * Both adapters share the same handlers; this is called from `onResume` and undone in
     * `onPause`.
     */
    private fun bindAdapter(adapter: CalendarAdapter) {
        adapter.onItemClick = ::openRecipeDetail
        adapter.onMoreClick = ::showRecipeMenu
    }

    private fun openRecipeDetail(recipe: RecipeItem) {
        if (recipe.isCatalogueRecipe()) {
            // Catalogue recipes open by id, with the planner page name appended as page_source;
            // created recipes open through MideVioDetailInfo.
            presenter.performActionWithLink(
                ACTION_START_RECIPE_DETAIL,
                recipe.id + "?page_source=$PLANNER_LIST_PAGE_NAME"
            )
        } else {
            presenter.performAction(
                ACTION_START_CUSTOMER_RECIPE_DETAIL,
                MideVioDetailInfo(recipe.id)
            )
        }
    }

    private fun showRecipeMenu(recipe: RecipeItem) {
        // The presenter's subscriptions are cleared before the sheet opens. The tracking params
        // are computed once and reused by both the action handler and the close callback.
        presenter.clearSubscription()
        val trackingParams = recipe.toTrackingParams()

        // The menu lists every `RecipeActionType`, filtered by `RecipeActionFilter` on the current
        // privileges and whether the recipe is a catalogue one. Closing logs a cancel interaction
        // with the same map as a chosen action, whose module name is the recipe's formatted date.
        showRecipeActionSheet(
            actionItemList = with(RecipeActionFilter) {
                RecipeActionType.values().map { RecipeActionItem(it) }.filterByPrivileges(
                    presenter.state.mideVioPrivileges,
                    recipe.isCatalogueRecipe()
                )
            },
            onActionItemClick = { _, item, _ -> handleRecipeMenuAction(item, recipe, trackingParams) },
            onClose = {
                presenter.trackRecipeInteraction(
                    trackingParams.recipeId,
                    trackingParams.recipeTitle,
                    trackingParams.event,
                    RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
                    mapOf(
                        PAGE_SOURCE_KEY to PLANNER_LIST_PAGE_NAME,
                        PAGE_NAME_KEY to PLANNER_LIST_PAGE_NAME,
                        MODULE_NAME_KEY to formatDate(recipe.date)
                    )
                )
            }
        )
    }

    private fun handleRecipeMenuAction(item: RecipeActionItem, recipe: RecipeItem, trackingParams: TrackingParams) {
        // Each handled action starts its work and yields a tracking value; any other content logs
        // an error and yields null, which skips tracking. REMOVE only opens the confirm dialog,
        // yet its interaction is tracked right away.
        val trackingValue = when (item.content) {
            RecipeActionType.MOVE -> {
                // The presenter gets the launcher so it can start another screen; the result code
                // returns through `onActivityResult`.
                presenter.moveToAnotherDay(recipe, activityResultLauncher, requireContext())
                RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
            }
            RecipeActionType.REMOVE -> {
                showDeleteDialog(recipe)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE
            }
            RecipeActionType.ADD_TO_SHOPPING_LIST -> {
                // Null is passed in the slot where `handleRecommendationAction` passes the sheet's
                // `LoadingView`.
                presenter.onAddToShoppingListClicked(recipe.id, null, recipe.title)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
            }
            else -> {
                Logger.error("Invalid menu option ${item.content}")
                null
            }
        }
        if (trackingValue != null)
            presenter.trackRecipeInteraction(
                trackingParams.recipeId,
                trackingParams.recipeTitle,
                trackingParams.event,
                trackingValue,
                mapOf(
                    PAGE_SOURCE_KEY to PLANNER_LIST_PAGE_NAME,
                    PAGE_NAME_KEY to PLANNER_LIST_PAGE_NAME,
                    MODULE_NAME_KEY to formatDate(recipe.date)
                )
            )
    }

    private fun showDeleteDialog(recipe: RecipeItem) {
        // When the fragment is detached, no dialog is built.
        val context = context ?: return

        val dialog = ActionDialog(context, null)
        dialog.setTitle(getString(PlannerMessage.planner_delete_title))
        dialog.setMessage(getString(PlannerMessage.planner_delete_message))
        dialog.setConfirmTextColor(ColorRes.destructive_color)
        dialog.setCancelTextColor(ColorRes.neutral_color)
        dialog.setConfirmAction(
            getString(PlannerMessage.planner_delete_confirm),
            object : ActionDialog.ConfirmListener {
                override fun onClick() {
                    dialog.dismiss()
                    // The dialog is dismissed first, then the entry is identified by id, date and
                    // source for removal.
                    presenter.removeRecipe(recipe.id, recipe.date, recipe.recipeSource)
                }
            }
        )
        dialog.setCancelAction(getString(PlannerMessage.planner_cancel), object : ActionDialog.CancelListener {
            override fun onClick() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /** Shows the current planner content and the matching empty views. */
    override fun showPlanner(viewModel: PlannerViewModel) {
        // Items go to both lists first, then visibility is set. The retry view and the body are
        // shown as opposites: for example, `fullscreenEmptyViewVisible` true shows
        // `retryErrorView` and hides `bodyLayout`.
        adapter.submitItems(viewModel.visibleListItems)
        todayAdapter.submitItems(viewModel.visibleCookTodayListItems)
        binding.retryErrorView.setVisible(viewModel.fullscreenEmptyViewVisible)
        binding.footerLayout.setVisible(viewModel.emptyCookTodayVisible)
        binding.bodyLayout.setVisible(!viewModel.fullscreenEmptyViewVisible)
        binding.secondListView.setVisible(viewModel.listItemsVisible)
        // `errorView` is built and shown only when the cook-today section is empty and the planner
        // list is visible at the same time.
        if (viewModel.emptyCookTodayVisible && viewModel.listItemsVisible) binding.errorView.builder()
            .setImage(StyleRes.errorStyle)
            .setTitle(PlannerMessage.emptyMessage)
            .setButtonText(PlannerMessage.emptyButton)
            .build()
            .show()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    private fun showRecommendationSheet(
        @LayoutRes layout: Int,
        onLayoutInflated: (RecommendationSheetLayout, SlidingPopupWindow) -> Unit
    ) {
        // Do not show recommendations, if there are already active recommendation sheet
        if (recommendationPopup != null) {
            // An open recommendation sheet blocks a new one, while any other content in the popup
            // is dismissed and replaced.
            if (recommendationPopup?.contentView is RecommendationSheetLayout)
                return
            recommendationPopup?.dismiss()
        }
        // Inflated with the host context and a null parent because the sheet is shown as a popup
        // over the activity window, not inside the fragment's view.
        val inflater = requireHostContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val sheetLayout = inflater.inflate(layout, null) as RecommendationSheetLayout
        // The cast requires the host context to be an `AppCompatActivity`, whose window the popup
        // attaches to.
        val activity = requireHostContext() as AppCompatActivity
        val sheet = SlidingPopupWindow(activity.window, sheetLayout)

        // The caller fills the layout and wires its listeners before the sheet is shown.
        onLayoutInflated(sheetLayout, sheet)

        sheet.setOnDismissListener { onRecommendationSheetDismissed() }
        sheet.show()
        // Stored after `show`, so the next call to this method sees the open sheet.
        recommendationPopup = sheet
    }

    /**
     * Runs from the dismiss listener set on each sheet this fragment shows. It reloads the planner
     * and frees the slot for a new sheet.
     */
    private fun onRecommendationSheetDismissed() {
        presenter.loadData(false)
        recommendationPopup = null
    }

    private fun bindRecommendationSheet(
        recommendationViewModelList: List<RecommendationItemViewModel>,
        sheetLayout: RecommendationSheetLayout,
        sheet: SlidingPopupWindow
    ) {
        // The show-more and cancel handlers capture this sheet so they act on it rather than on
        // the field.
        sheetLayout.submitItems(recommendationViewModelList)

        sheetLayout.onRecipeItemClickListener = ::openRecipeFromRecommendation
        sheetLayout.onRecipeItemMenuButtonClickListener = ::showRecommendationMenu
        sheetLayout.onShowMoreItemClickListener = { onShowMoreClicked(sheet) }
        sheetLayout.onCancelButtonClickListener = { dismissSheet(sheet) }
    }

    private fun dismissSheet(sheet: SlidingPopupWindow) {
        sheet.dismiss()
    }

    /**
     * Opens the recipe by id only; unlike `openRecipeDetail`, no `page_source` is appended.
     */
    private fun openRecipeFromRecommendation(recipeId: String, @Suppress("UNUSED_PARAMETER") recipeTitle: String) {
        presenter.performActionWithLink(ACTION_START_RECIPE_DETAIL, recipeId)
    }

    private fun showRecommendationMenu(recipeId: String, recipeTitle: String) {
        // The presenter looks up whether the recipe is a created one and calls back with an
        // untyped value, which is cast to `Boolean` here.
        presenter.onCustomAction(recipeId) { isCreated ->
            showRecipeActionMenu(recipeId, recipeTitle, isCreated as Boolean)
        }
    }

    private fun showRecipeActionMenu(recipeId: String, recipeTitle: String, isCreated: Boolean) {
        // The menu is every `AddToListAction` entry, plus a bookmark action chosen by `isCreated`
        // and a cook-today action. `dismissOnAction` false keeps the sheet open after a choice.
        val items = ArrayList(AddToListAction.values().map { RecipeActionItem(it) })
            .addBookmarkAction(isCreated)
            .addCookTodayAction()
        showRecipeActionSheet(
            actionItemList = items,
            onActionItemClick = { _, item, loadingView ->
                handleRecommendationAction(item, loadingView, recipeId, recipeTitle)
            },
            dismissOnAction = false
        )
    }

    private fun handleRecommendationAction(
        item: RecipeActionItem,
        sheet: LoadingView,
        recipeId: String,
        recipeTitle: String
    ) {
        // Each branch passes the sheet's `LoadingView` to the presenter. The three bookmark
        // variants all toggle, and unknown content only logs.
        when (item.content) {
            CookTodayAction.COOK_TODAY -> {
                presenter.onCookTodayClicked(recipeId, sheet, null)
            }
            AddToListAction.ADD_TO_MY_WEEK -> {
                presenter.onAddToMyWeekClicked(recipeId, recipeTitle, sheet, null)
            }
            AddToListAction.ADD_TO_COLLECTION -> {
                presenter.onAddToCollectionClicked(recipeId, sheet)
            }
            AddToListAction.ADD_TO_SHOPPING_LIST -> {
                presenter.onAddToShoppingListClicked(recipeId, sheet, null)
            }
            BookmarkAction.ADD_BOOKMARK,
            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED,
            BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
                presenter.onToggleBookmarkState(recipeId, sheet, null)
            }
            else -> {
                Logger.error("Invalid menu option ${item.content}")
            }
        }
    }

    private fun onShowMoreClicked(sheet: SlidingPopupWindow) {
        // The sheet is dismissed before the presenter fetches more recommendations.
        sheet.dismiss()
        presenter.showMoreRecommendations()
    }

    // region PlannerView interface
    override fun showRecommendations(recommendationViewModelList: List<RecommendationItemViewModel>) {
        // Called by the presenter; when a recommendation sheet is already open, nothing is shown.
        showRecommendationSheet(LayoutIds.sheet_recommendation) { sheetLayout, sheet ->
            bindRecommendationSheet(recommendationViewModelList, sheetLayout, sheet)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        // Looked up through `view`, so nothing happens once the view is gone.
        view?.findViewById<View>(ViewIds.progressView)?.setVisible(visible)
    }

    // endregion

    fun formatDate(date: Date): String {
        // Tomorrow and today get their labels. Without an activity both labels become an empty
        // string.
        return when {
            date.isTomorrow() -> activity?.resources?.getString(PlannerMessage.yesterday) ?: ""
            date.isToday() -> activity?.resources?.getString(PlannerMessage.currentWeek) ?: ""
            else -> {
                // Other dates use a best pattern for the default locale, built from the
                // `datePattern` resource, and every dot is stripped from the output; for example,
                // "Mo. 3." becomes "Mo 3".
                val dateFormat = createDateFormat()
                val formattedDate = dateFormat.format(date)
                formattedDate.replace(".", "")
            }
        }
    }

    /**
     * Walks up the parent chain and returns true at the first visible `CookPlanFragment`. Hidden
     * ones are skipped and the walk goes on, and having no such ancestor gives false.
     */
    private fun isParentVisible(): Boolean {
        var parentFragment: Fragment? = parentFragment
        while (parentFragment != null) {
            if (parentFragment is CookPlanFragment) {
                if (parentFragment.isVisible) {
                    return true
                }
            }
            parentFragment = parentFragment.parentFragment
        }
        return false
    }

    private fun createViewModel(): ParametersHolder {
        // These two values, in this order, are the parameters Koin passes to the presenter
        // definition.
        return parametersOf(this, requireHostContext())
    }

    private fun onActivityResult(activityResult: ActivityResult) {
        // Only the result code is forwarded; the result's data intent is not used.
        presenter.onActivityResult(activityResult.resultCode)
    }

    private fun onCalendarClick(view: View) {
        // Records the switch to calendar mode before asking the listener to scroll up.
        presenter.trackChangeMode(ViewMode.VALUE_MODE_CALENDAR)
        listener?.scrollToTop()
        CalendarAnalytics.trackCalendarClick("日历视图")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onCategorySearchClick(view: View) {
        presenter.openHomeTab()
        CalendarAnalytics.trackCalendarClick("烹饪计划-日历跳转至分类搜索")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRefresh() {
        // Pull-to-refresh reloads the whole week.
        presenter.reloadWeek()
    }

    /**
     * Both empty views load recommendations and pass the pressed button to the presenter; only the
     * retry view's handler also logs a click.
     */
    private fun onEmptyViewButtonClick(emptyViewGarrorioButton: GarrorioButton) = presenter.loadRecommendations(emptyViewGarrorioButton)

    private fun onMoreInspirationClick(btn: GarrorioButton) {
        presenter.loadRecommendations(btn)
        CalendarAnalytics.trackCalendarClick("更多启发")
    }

    private fun configureGridSpans(recyclerView: RecyclerView, isUsingSectionHeader: Boolean) {
        // Called once the list has a measured width, from the global layout listener.
        val spanCount = calculateSpanCount(recyclerView)
        // Section headers span the whole row of the grid
        if (isUsingSectionHeader) {
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Header view types fill the row, and every other item takes one span.
                    return if (recyclerView.adapter?.getItemViewType(position) == LayoutIds.headerViewType) spanCount else 1
                }
            }
        }
        // Apply the calculated number of columns
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // Applied after the lookup is set; the lookup captured the same `spanCount`.
        layoutManager.spanCount = spanCount
    }

    private fun calculateSpanCount(recyclerView: RecyclerView): Int {
        // Columns are the measured width divided by `minColumnWidth`, truncated, but never fewer
        // than `minSpanCount`. For example, a width of 1080 px with a 320 px minimum gives 3.375,
        // which truncates to 3; with `minSpanCount` 2 the result stays 3.
        return maxOf(
            (recyclerView.measuredWidth / requireHostContext().resources.getDimension(DimenRes.minColumnWidth)).toInt(),
            resources.getInteger(IntegerRes.minSpanCount)
        )
    }

    private fun createDateFormat(): SimpleDateFormat {
        // The skeleton from `datePattern` is turned into the best field order and punctuation for
        // the default locale.
        val format = DateFormat.getBestDateTimePattern(
            Locale.getDefault(),
            activity?.resources?.getString(PlannerMessage.datePattern) ?: ""
        )
        return SimpleDateFormat(format, Locale.getDefault())
    }

    companion object {
        /**
         * Action names handed to the presenter to open a catalogue recipe detail.
         */
        private const val ACTION_START_RECIPE_DETAIL =
            "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL"
        /**
         * Action name for opening a created recipe, used together with `MideVioDetailInfo`.
         */
        private const val ACTION_START_CUSTOMER_RECIPE_DETAIL =
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL"
        /**
         * Bundle key for the saved presenter state.
         */
        private const val KEY_CURRENT_VIEW_MODEL = "current_view_model"
        /**
         * Argument key that `onViewCreated` reads to enable the options menu.
         */
        private const val KEY_SHOW_TOOLBAR_UP_BUTTON = "show toolbar back button"

        /**
         * Used as both page source and page name in the tracking maps, and appended to catalogue
         * detail links.
         */
        private const val PLANNER_LIST_PAGE_NAME = "烹饪计划-列表"
        private const val PAGE_SOURCE_KEY = "page_source"
        private const val PAGE_NAME_KEY = "page_name"
        /**
         * Tracking-map key whose value is the formatted recipe date.
         */
        private const val MODULE_NAME_KEY = "module_name"
    }
}
