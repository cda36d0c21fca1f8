/*
 * Shows a horizontally scrolling planner calendar of days as the view for a presenter injected
 * through Koin. Pulling past the first day loads the previous week and pulling past the last day
 * loads the next one. User actions such as refresh, date picking, list-view switching and recipe
 * menu options go to the presenter, and rendered days come back through showCalendar. The scroll
 * state and first visible date are saved on recreation and restored on the next render that
 * carries a scroll target. Click listeners live only between onResume and onPause, and move and
 * date-pick results return through two activity result launchers.
 */
package com.evromex.android.planner.presentation.calendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.ActionDialog
import app.analytics.RecipeInteraction
import app.analytics.ViewMode
import app.di.ColorRes
import app.di.LayoutIds
import app.di.PlannerMessage
import app.di.RecipeActionFilter
import app.di.RecipeActionType
import app.di.TrackingParams
import app.di.TrackingParamsMapper.isCatalogueRecipe
import app.di.TrackingParamsMapper.toTrackingParams
import app.planner2.PlannerCalendarViewModel
import app.planner2.PlannerDaysAdapter
import app.planner2.PlannerView
import app.planner2.WeekPlannerPresenter
import app.presentation.base.BaseFragment
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem as RecipeSummary
import app.ui.extensions.createActionIntent
import app.ui.extensions.navigator
import analytics2.CalendarAnalytics
import binding.PlannerCalendarBinding
import calendar.recipes.RecipeItem
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.evromex.android.planner.presentation.calendar.refresh.LoadMoreView
import com.evromex.android.planner.presentation.calendar.refresh.PlannerRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import pullrefresh.RefreshHeader
import planner.refresh.RefreshItemAnimator
import planner.refresh.RefreshListenerAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlannerCalendarFragment : BaseFragment(), PlannerView {

  private lateinit var binding: PlannerCalendarBinding
  /**
   * Resolved lazily on first access with this fragment and the navigator as parameters, and
   * exposed unchanged as presenter.
   */
  private val viewModel: WeekPlannerPresenter by inject { parametersOf(this, navigator()) }
  private lateinit var calendarAdapter: PlannerDaysAdapter
  /**
   * Layout manager state read in onViewCreated; it stays here until the first showCalendar with a
   * scroll target applies it, and is then set to null.
   */
  private var layoutState: Parcelable? = null
  /**
   * Registered in a field initializer so the launcher exists before the fragment is created, which
   * registerForActivityResult requires; only the result code reaches the presenter.
   */
  private val moveRecipeLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    StartActivityForResult()
  ) { activityResult: ActivityResult ->
    handleMoveRecipeActivityResult(
      activityResult
    )
  }
  /**
   * Only a RESULT_OK result that has data reloads the days around the picked date.
   */
  private val datePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    StartActivityForResult()
  ) { activityResult: ActivityResult ->
    handleDatePickerActivityResult(
      activityResult
    )
  }

  /**
   * Set through setViewModeListener; while null, a list-view click is only tracked.
   */
  private var viewModeListener: CalendarModeListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = PlannerCalendarBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Runs when a fragment transaction shows or hides this fragment; on each show the title is
   * refreshed and data reloaded.
   */
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    Logger.debug("lld::onHiddenChanged PlannerCalendarFragment: $hidden")
    if (!hidden) {
      updateMonthTitle()
      presenter.loadData(true, true)
    }
  }

  /**
   * The home item only appears when onViewCreated enabled the options menu; tracking runs for
   * every item, handled or not.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val handled: Boolean = when (item.itemId) {
      android.R.id.home -> {
        activity?.onBackPressedDispatcher?.onBackPressed()
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
    SensorsDataAutoTrackHelper.trackMenuItem(this, item)
    return handled
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The adapter must exist before loadDays below, because showCalendar writes to it.
    binding.recyclerView.setLayoutManager(createLayoutManager())
    calendarAdapter = PlannerDaysAdapter()
    binding.recyclerView.setAdapter(calendarAdapter)
    binding.recyclerView.addOnScrollListener(createScrollListener())
    // Snaps a finished fling so one day settles at the center.
    androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
    with(binding.recyclerView.getRecycledViewPool()) {
      // Keeps at most five recycled views of view type 0.
      setMaxRecycledViews(0, 5)
    }
    binding.recyclerView.setItemAnimator(RefreshItemAnimator(binding.refreshLayout))

    // The same layout is inflated twice because a header and a footer each need their own view
    // instance.
    val header =
      layoutInflater.inflate(LayoutIds.loadMoreView, binding.refreshLayout, false) as LoadMoreView
    val footer =
      layoutInflater.inflate(LayoutIds.loadMoreView, binding.refreshLayout, false) as LoadMoreView
    binding.refreshLayout.setHeaderView(header as RefreshHeader)
    binding.refreshLayout.setBottomView(footer)
    // Pulling past the start shows the previous week and pulling past the end shows the next;
    // showCalendar later ends the animation.
    binding.refreshLayout.setRefreshListener(
      object : RefreshListenerAdapter() {
        override fun onRefresh(refreshLayout: PlannerRefreshLayout) {
          presenter.showPreviousWeek()
        }

        override fun onLoadMore(refreshLayout: PlannerRefreshLayout) {
          presenter.showNextWeek()
        }
      }
    )

    // Missing arguments or a missing key both give false; newInstance stores true by default.
    val showBackButton: Boolean = arguments?.getBoolean(ARGUMENT_KEY_SHOW_BACK_BUTTON)
      ?: false
    if (showBackButton) {
      setHasOptionsMenu(true)
    }

    // On recreation the saved value is the day that was first visible, or the presenter's selected
    // date when none was visible.
    val selectedDate: Date = if (savedInstanceState == null) {
      Date() // Start from today
    } else {
      Date(savedInstanceState.getLong(KEY_SELECTED_DATE))
    }
    layoutState = savedInstanceState?.getParcelable(KEY_LAYOUT_STATE)
    // Passing the date as the scroll target makes showCalendar scroll to it and restore
    // layoutState.
    presenter.loadDays(false, false, dayInWeek = selectedDate, scrollToDate = selectedDate)
  }

  override fun onPause() {
    super.onPause()
    // Clears every listener that onResume sets, so views ignore clicks while paused.
    binding.overlayFrame.setOnClickListener(null)
    binding.contentFrame.setOnClickListener(null)
    arrayOf(binding.titleText, binding.imageView).forEach { it.setOnClickListener(null) }
  }

  override fun onResume() {
    super.onResume()
    Logger.debug("lld::PlannerCalendarFragment onResume ....")
    binding.overlayFrame.setOnClickListener(this::onListViewClick)
    binding.contentFrame.setOnClickListener(this::onCategorySearchClick)
    arrayOf(binding.titleText, binding.imageView).forEach {
      it.setOnClickListener(this::onDatePickerClick)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.getLayoutManager()
    // Saved together with the first visible date so both scroll position and week can be rebuilt.
    outState.putParcelable(KEY_LAYOUT_STATE, layoutManager?.onSaveInstanceState())

    val firstVisibleDate: Long = getFirstVisibleDateMillis()
    outState.putLong(KEY_SELECTED_DATE, firstVisibleDate)
  }

  private fun createLayoutManager(): LinearLayoutManager {
    // Horizontal, not reversed; the month title is refreshed after every completed layout pass.
    return object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

      override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        updateMonthTitle()
      }

      // Sizes the list to the tallest visible day
      override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
      ) {
        // Each attached child is remeasured at its current width with an unspecified height to get
        // its natural height, and the tallest wins. Children of 300, 420 and 380 pixels give 420.
        // With no children, or only zero heights, the height from heightSpec is used.
        var maxHeight = 0
        for (i in 0 until childCount) {
          val child: View = getChildAt(i) ?: continue
          val childWidthSpec: Int =
            View.MeasureSpec.makeMeasureSpec(child.measuredWidth, View.MeasureSpec.EXACTLY)
          child.measure(
            /* widthSpec = */ childWidthSpec,
            /* heightSpec = */ View.MeasureSpec.makeMeasureSpec(
              binding.recyclerView.height,
              View.MeasureSpec.UNSPECIFIED
            )
          )
          val childHeight: Int = child.measuredHeight
          if (childHeight > maxHeight) {
            maxHeight = childHeight
          }
        }
        val height: Int = if (maxHeight <= 0) View.MeasureSpec.getSize(heightSpec) else maxHeight
        val width: Int = View.MeasureSpec.getSize(widthSpec)
        setMeasuredDimension(width, height)
        super.onMeasure(recycler, state, widthSpec, heightSpec)
      }
    }
  }

  private fun getFirstVisibleDateMillis(): Long {
    val layoutManager: LinearLayoutManager =
      binding.recyclerView.getLayoutManager() as LinearLayoutManager
    // NO_POSITION, which is -1, when no item is visible; the presenter's selected date is used
    // then.
    val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
    return if (firstVisibleItemPosition >= 0) {
      (calendarAdapter.getItem(firstVisibleItemPosition)).date.time
    } else {
      presenter.selectedDate.time
    }
  }

  /**
   * Titles the calendar with the first visible day in the locale's pattern; returns false and
   * leaves the title unchanged when no day is visible.
   */
  private fun updateMonthTitle(): Boolean {
    val layoutManager: LinearLayoutManager =
      binding.recyclerView.getLayoutManager() as LinearLayoutManager
    val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
    return if (firstVisibleItemPosition >= 0) {
      val firstDate: Date = (calendarAdapter.getItem(firstVisibleItemPosition)).date
      val formattedDate: String = formatDate(firstDate)
      binding.titleText.setText(formattedDate)
      true
    } else {
      false
    }
  }

  private fun handleMoveRecipeActivityResult(activityResult: ActivityResult) {
    // Result data is ignored; only the code goes to the presenter.
    presenter.onActivityResult(activityResult.resultCode)
  }

  private fun handleDatePickerActivityResult(activityResult: ActivityResult) {
    val data: Intent? = activityResult.data
    if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
      val selectedDate: Date = DatePickerActivity.getDateExtra(data)
      presenter.loadDays(false, false, dayInWeek = selectedDate, scrollToDate = selectedDate)
    }
  }

  private fun applyPrivileges(mideVioPrivileges: RecipePrivilegesViewModel) {
    // Replaces the adapter's recipe click handler with one bound to the latest privileges;
    // showCalendar calls this only when it has a scroll target.
    calendarAdapter.setOnRecipeClick { recipe: RecipeItem ->
      showRecipeOptionsDialog(
        mideVioPrivileges,
        recipe
      )
    }
  }

  private fun openRecipeDetail(recipe: RecipeItem) {
    // Catalogue recipes open the standard detail screen by id with a page_source query. Created
    // recipes open the customer recipe detail screen with a parcelable.
    if (recipe.isCatalogueRecipe()) {
      // The id gets a query appended, so id 42 gives "42?page_source=" followed by the page name.
      presenter.performActionWithLink(
        "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
        "${recipe.id}?page_source=烹饪计划-日历"
      )
    } else {
      presenter.performAction(
        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
        MideVioDetailInfo(recipe.id)
      )
    }
  }

  /**
   * Runs an option picked in the recipe action sheet; the tracking parameters were built when the
   * sheet opened.
   */
  private fun handleRecipeMenuAction(
    option: RecipeActionItem,
    recipe: RecipeItem,
    trackingParams: TrackingParams
  ) {
    var userEvent: RecipeInteraction? = null
    when (option.content) {
      RecipeActionType.MOVE -> {
        val context: Context = requireContext()
        // The move screen's result returns through moveRecipeLauncher to
        // handleMoveRecipeActivityResult.
        presenter.moveToAnotherDay(recipe, moveRecipeLauncher, context)
        userEvent = RecipeInteraction.VALUE_RECIPE_INTERACTION_MOVE
      }

      RecipeActionType.REMOVE -> {
        // Only asks for confirmation; removal happens in RecipeConfirmListener.
        showDeleteDialog(recipe)
        userEvent = RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE
      }

      RecipeActionType.ADD_TO_SHOPPING_LIST -> {
        presenter.onAddToShoppingListClicked(recipe.id, null, recipe.title)
        userEvent = RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
      }

      else -> {
        // Unknown options leave userEvent null, so nothing is tracked below.
        Logger.error("Invalid menu option ${option.content}")
      }
    }

    // At most one interaction event is sent for each recognized option.
    if (userEvent != null) {
      presenter.trackRecipeInteraction(
        trackingParams.recipeId,
        trackingParams.recipeTitle,
        trackingParams.event,
        userEvent,
        mapOf("page_source" to "烹饪计划-日历", "page_name" to "烹饪计划-日历")
      )
    }
  }

  private fun createScrollListener(): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Once scrolling stops, the title follows the new first day and requestLayout reruns
        // onMeasure so the list height fits the tallest day now visible.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          updateMonthTitle()
          recyclerView.requestLayout()
        }
      }
    }
  }

  private fun scrollToDate(displayDate: Date) {
    val dateIndex: Int = calendarAdapter.indexOfDate(displayDate)
    val layoutManager: LinearLayoutManager =
      binding.recyclerView.getLayoutManager() as LinearLayoutManager
    // Offset 0 places the target day at the leading edge of the list.
    layoutManager.scrollToPositionWithOffset(dateIndex, 0)
  }

  private fun showDeleteDialog(item: RecipeItem) {
    val cxt: Context? = context
    // Without an attached context no dialog is built and every call below is skipped.
    val deleteDialog = if (cxt != null) ActionDialog(cxt, null) else null
    deleteDialog?.setTitle(getString(PlannerMessage.deleteRecipeTitle))
    deleteDialog?.setMessage(getString(PlannerMessage.deleteRecipeMessage))
    deleteDialog?.setConfirmTextColor(ColorRes.dialogConfirmText)
    deleteDialog?.setCancelTextColor(ColorRes.dialogCancelText)
    // The confirm listener gets this fragment so it can reach the presenter.
    deleteDialog?.setConfirmAction(
      getString(PlannerMessage.deleteRecipeConfirm),
      RecipeConfirmListener(deleteDialog, this, item)
    )
    deleteDialog?.setCancelAction(getString(PlannerMessage.cancel), RecipeCancelListener(deleteDialog))
    deleteDialog?.show()
  }

  fun getDatePattern(): String {
    // Locale.ENGLISH.toString() is "en", so any English language such as en-US or en-GB uses the
    // English pattern.
    return if (Locale.getDefault().language == Locale.ENGLISH.toString()) {
      getString(PlannerMessage.datePatternEnglish)
    } else {
      getString(PlannerMessage.datePatternDefault)
    }
  }

  private fun formatDate(date: Date): String {
    val pattern: String = getDatePattern()
    // A new formatter is created on each call and formats in the default locale.
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(date)
  }

  /**
   * The PlannerView contract's presenter is the injected instance itself.
   */
  override val presenter: WeekPlannerPresenter get() {
    return viewModel
  }

  fun setViewModeListener(viewModeListener: CalendarModeListener) {
    this.viewModeListener = viewModeListener
  }

  /**
   * Submits the days first, then ends any running pull animation, then handles the scroll target.
   */
  override fun showCalendar(viewModel: PlannerCalendarViewModel, animateChanges: Boolean) {
    calendarAdapter.submitDays(viewModel.plannedDays)
    when {
      // After loading more, the list scrolls smoothly to the last day; the animation is only
      // finished when animateChanges is true.
      binding.refreshLayout.animProcessor.isLoadingMore() -> {
        binding.recyclerView.smoothScrollToPosition(calendarAdapter.getItemCount() - 1)
        if (animateChanges) binding.refreshLayout.finishLoadMore()
      }

      binding.refreshLayout.animProcessor.isRefreshing() -> {
        if (animateChanges) binding.refreshLayout.finishRefreshing()
      }
    }

    val scrollToDate: Date? = viewModel.scrollToDate
    if (scrollToDate != null) {
      scrollToDate(scrollToDate)

      // The saved layout state is applied after scrolling, so it overrides the scroll target. It
      // is cleared once applied, so later renders keep their own scroll target.
      val oldLayoutManagerState: Parcelable? = layoutState
      if (oldLayoutManagerState != null) {
        binding.recyclerView.getLayoutManager()?.onRestoreInstanceState(oldLayoutManagerState)
        layoutState = null
      }

      // The recipe click handler is only installed on renders that carry a scroll target.
      applyPrivileges(viewModel.mideVioPrivilegesViewModel)
    }
  }

  override fun setLoadingVisible(visible: Boolean) {
    binding.progressBar.setVisible(visible)
  }

  private fun onListViewClick(view: View) {
    // The mode change is tracked even when no listener is set.
    presenter.trackChangeMode(ViewMode.VALUE_MODE_LIST)
    viewModeListener?.onViewModeChanged()
    CalendarAnalytics.trackCalendarClick("列表视图")
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun onDatePickerClick(view: View) {
    // The chosen date comes back to handleDatePickerActivityResult through datePickerLauncher.
    this.datePickerLauncher.launch(
      requireContext().createActionIntent("com.garrorio.evromex.ACTION_START_PLANNER_DATEPICKER")
    )
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  private fun onCategorySearchClick(view: View) {
    presenter.openHomeTab()
    CalendarAnalytics.trackCalendarClick("烹饪计划-日历跳转至分类搜索")
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

  /**
   * Builds a summary of the tapped recipe and an action sheet; item clicks open the detail screen,
   * action clicks go to handleRecipeMenuAction and closing tracks a cancel interaction.
   */
  private fun showRecipeOptionsDialog(
    privileges: RecipePrivilegesViewModel,
    item: RecipeItem
  ) {
    val trackingParams: TrackingParams = item.toTrackingParams()
    val detailsItem = RecipeSummary(
      item.title,
      item.smallImage,
      item.backgroundColor
    )
    presenter
    val options = ArrayList<RecipeActionItem>()
    // Every action type is offered, then filtered by privileges and by whether the recipe is a
    // catalogue one.
    for (action in RecipeActionType.values()) {
      // One entry per action type, in the enum's declared order, before filtering.
      options.add(RecipeActionItem(action))
    }
    showRecipeActionSheet(
      detailsItem,
      with(RecipeActionFilter) { options.filterByPrivileges(privileges, item.isCatalogueRecipe()) },
      onRecipeItemClick = { this.openRecipeDetail(item) },
      onActionItemClick = { _, action, _ ->
        this.handleRecipeMenuAction(
          action,
          item,
          trackingParams
        )
      },
      onClose = {
        presenter.trackRecipeInteraction(
          trackingParams.recipeId,
          trackingParams.recipeTitle,
          trackingParams.event,
          RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
          mapOf("page_source" to "烹饪计划-日历", "page_name" to "烹饪计划-日历")
        )
      }
    )
    // Tracked each time the sheet is shown, whatever is picked afterwards.
    CalendarAnalytics.trackCookingPlanRecipeClick(
      "日历",
      item.title,
      item.id,
      "更多"
    )
  }

  /**
   * Lets the host react when the user taps the list-view control.
   */
  interface CalendarModeListener {
    fun onViewModeChanged()
  }

  companion object {

    /**
     * Keys for the fragment arguments and for the saved instance state.
     */
    private const val ARGUMENT_KEY_SHOW_BACK_BUTTON: String = "show toolbar back button"
    private const val KEY_LAYOUT_STATE: String = "calendar days state"
    private const val KEY_SELECTED_DATE: String = "selected date to load"

    /**
     * @param showBackButton enable/disable the toolbar back button
     */
    fun newInstance(showBackButton: Boolean = true): PlannerCalendarFragment {
      // The back button flag is read once in onViewCreated to decide whether the options menu is
      // enabled.
      val fragment = PlannerCalendarFragment()
      val bundle = Bundle()
      bundle.putBoolean(ARGUMENT_KEY_SHOW_BACK_BUTTON, showBackButton)
      fragment.arguments = bundle
      return fragment
    }
  }
}
