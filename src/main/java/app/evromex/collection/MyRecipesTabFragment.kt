/*
 * Runs the "my recipes" tab: it shows a collection list with pull-to-refresh and a floating action
 * button, and hands the work to a presenter that Koin builds from this fragment and its host
 * context. onViewCreated picks the active filter from the tab arguments, from saved state or from
 * a bookmarks default. onResume attaches the view model's listener, navigator target and search
 * handler, and onPause clears them. The actions from the presenter are cached in lastActions so
 * their click listeners can be bound again after a pause. A single child detail fragment, tagged
 * TAG_COLLECTION, is swapped in by openDetailFragment and removed in onDestroy.
 */
package app.evromex.collection

import android.app.ActivityOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.FabFrameBinding
import app.binding.FabToolbarBinding
import app.bookmarks2.CollectionDetailFragment
import app.bookmarks2.CreateItemAction
import app.collection.model.CollectionSource
import app.collection.model.SelectedItemViewModel
import app.collections.CollectionsFragment
import app.miroto.RecipeCollectionFragment
import renrivex.GaltaRexFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.logging.Logger
import app.di4.getActionData
import app.di4.putActionData
import app.di4.removeActionData
import app.di4.toActionData
import app.presentation.base.BaseFragment
import app.recipes2.RecipeActionItem
import sorting.SortPreference
import sorting.SortPreferenceSource
import com.garrorio.evromex.R
import app.ui.extensions.createActionPresenter
import app.ui.extensions.requireHostContext as hostContext
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setInsetsListener
import com.evromex.android.myrecipes.presentation.MyRecipesTabDetailInfo
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.ViewUtils

internal class MyRecipesTabFragment : BaseFragment(), MyRecipesView {
    /**
     * Built once, under a lock, the first time presenter is read; hostContext() runs only then, so
     * the first read must come after the fragment is attached.
     */
    private val viewModelLazy: Lazy<MyRecipesPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(
            MyRecipesPresenter::class,
            null
        ) { this.createViewModelOwner() }
    }

    private lateinit var binding: FabFrameBinding
    private lateinit var containerBinding: FabToolbarBinding
    /**
     * Stores the last pair passed to setActions, so onResume can bind the fab clicks again after
     * onPause cleared them.
     */
    private var lastActions: Pair<Boolean, List<RecipeActionItem>>? = null
    /**
     * Both fab click handlers go through this lambda, so phone and tablet buttons act the same.
     */
    private val onActionsSelected =
        { hasFullSubscription: Boolean, actions: List<RecipeActionItem> ->
            showActionSheet(
                hasFullSubscription,
                actions
            )
        }

    override val presenter: MyRecipesPresenter
        get() = viewModelLazy.value

    // Always hides the loading indicator, whatever value is passed.
    private val sheetListener = object : LoadingView {
        override fun setLoading(visible: Boolean) {
            // This object is passed to createActionPresenter and startCollectionManager, so any
            // loading request from those flows hides the indicator.
            view?.findViewById<View>(R.id.loading_indicator)?.let { ViewUtils.setVisible(it, false) }
        }
    }

    private companion object {
        /**
         * Bundle key that onSaveInstanceState writes the active filter under and onViewCreated
         * reads back.
         */
        private const val STATE_SELECTED_ITEM = "selected_item"
        /**
         * Tag of the one detail child fragment; showInitialCollection checks it before opening
         * another, and onDestroy removes it.
         */
        private const val TAG_COLLECTION = "TAG_COLLECTION"
    }

    private fun createViewModelOwner(): ParametersHolder {
        return parametersOf(this, hostContext())
    }

    @Override
    override fun onDestroy() {
        val fragment = childFragmentManager.findFragmentByTag(TAG_COLLECTION)
        fragment?.let {
            // commitAllowingStateLoss is used because state has usually been saved by onDestroy,
            // and a plain commit would throw IllegalStateException then.
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FabFrameBinding.inflate(inflater, container, false)
        // Binds the same root that binding inflated, so both bindings see one view hierarchy.
        containerBinding = FabToolbarBinding.bind(binding.root)
        return binding.root
    }

    @Override
    override fun onPause() {
        super.onPause()
        containerBinding.fab.setOnClickListener(null)
        // binding.fab is nullable, so the safe call skips layouts without it.
        binding.fab?.setOnClickListener(null)
        val viewModel = presenter.viewModel
        // Clearing these drops the links to the tracker and the action presenter while paused;
        // onResume sets fresh ones.
        viewModel.listener = null
        viewModel.navigatorTarget = null
    }

    override fun onResume() {
        super.onResume()
        val viewModel = presenter.viewModel
        viewModel.listener = presenter.mvpPresenterParams.eventTracker
        viewModel.navigatorTarget = presenter.createActionPresenter(sheetListener)
        viewModel.viewClickHandler = { view -> startSearch(view) }
        // Restores the fab click listeners removed in onPause, using the cached subscription flag
        // and actions.
        lastActions?.let { (full, actions) -> setActions(full, actions) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If activeFilter is null, null is stored, and onViewCreated then falls back to the
        // bookmarks default.
        outState.putParcelable(STATE_SELECTED_ITEM, presenter.viewModel.activeFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Syncs only on a fresh creation, not when the fragment is rebuilt from saved state.
        if (savedInstanceState == null) {
            presenter.triggerRecipeSync(forceUpdate = false)
        }
        val viewModel = presenter.viewModel
        // Runs only when the view model has no filter yet; an existing filter is kept.
        if (viewModel.activeFilter == null) {
            val choice =
                (arguments?.getActionData() as? MyRecipesTabDetailInfo)?.collectionInfo
            // Order of choice: the argument's collection, then the saved filter, then bookmarks.
            // For example, collectionInfo with id "x" and listType "BOOKMARK" navigates to "x" and
            // yields ("x", BOOKMARK). valueOf throws if listType names no CollectionSource
            // constant.
            val selectedItem = when {
                choice != null -> {
                    setArgumentsForTab(choice.id, hostContext().isTabletLayout())
                    SelectedItemViewModel(
                        choice.id,
                        CollectionSource.valueOf(choice.listType)
                    )
                }
                savedInstanceState != null -> BundleCompat.getParcelable(
                    savedInstanceState,
                    STATE_SELECTED_ITEM,
                    SelectedItemViewModel::class.java
                ) ?: SelectedItemViewModel("bookmarks", CollectionSource.BOOKMARK)
                else -> SelectedItemViewModel("bookmarks", CollectionSource.BOOKMARK)
            }
            viewModel.activeFilter = selectedItem
        }
        // Pushes the fragment's view down by the status bar height, taking the top inset as its
        // top margin.
        containerBinding.root.setInsetsListener { insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        val binding = containerBinding.myRecipesBinding
        binding.root.apply {
            this.viewModel = presenter.viewModel
            // A pull-to-refresh gesture forces an update through the presenter.
            onForceRefresh = { onForceRefreshTriggered() }
        }
    }

    override fun showInitialCollection() {
        // Acts only on tablets and only when no detail fragment exists yet, so repeated calls add
        // no second one; with no filter it opens "bookmarks".
        if (childFragmentManager.findFragmentByTag(TAG_COLLECTION) == null) {
            if (hostContext().isTabletLayout()) {
                val activeFilter = presenter.viewModel.activeFilter
                val id = activeFilter?.id ?: "bookmarks"
                presenter.openDestinationById("com.garrorio.evromex.ACTION_START_COLLECTION_TABLET", id)
            }
        }
    }

    private fun onForceRefreshTriggered() {
        Logger.log("trigger my recipes force updated")
        presenter.forceUpdate()
    }

    private fun startSearch(view: View) {
        // The tapped view is the shared element, matched by its transitionName, in the transition
        // to the search screen.
        val bundle =
            ActivityOptions.makeSceneTransitionAnimation(requireActivity(), view, view.transitionName)
                .toBundle()
        presenter.activityNavigation.startActivity(
            hostContext(),
            "com.garrorio.evromex.ACTION_START_MY_RECIPE_SEARCH",
            null,
            bundle!!
        )
    }

    override fun setActions(
        hasFullSubscription: Boolean,
        actions: List<RecipeActionItem>
    ) {
        // Phones show the toolbar fab and tablets the frame fab, so at most one of them is
        // visible.
        ViewUtils.setVisible(containerBinding.fab, !requireContext().isTabletLayout())
        binding.fab?.let { ViewUtils.setVisible(it, requireContext().isTabletLayout()) }
        // Cached before the listeners are bound, so onResume can replay them.
        lastActions = hasFullSubscription to actions
        containerBinding.fab.setOnClickListener { onFabClick(hasFullSubscription, actions, it) }
        binding.fab?.setOnClickListener {
            onBottomButtonClick(hasFullSubscription, actions, it)
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.loading_indicator)?.let { ViewUtils.setVisible(it, visible) }
    }

    override fun stopRefreshing() {
        containerBinding.myRecipesBinding.root.setRefreshing(false)
    }

    override fun getTabName(): String {
        return "all"
    }

    override fun showSortSheet(
        sortPreferenceViewTarget: SortPreferenceSource,
        sortPreference: SortPreference,
        sortSheetTitleStringResource: Int
    ) {
        showCustomSheet(R.layout.view_sort_collection_sheet, { sortSheet ->
            with(this as SortCollectionActionSheetLayout) {
                setSelectedSortPreference(sortPreference)
                setTitle(this@MyRecipesTabFragment.getString(sortSheetTitleStringResource))
                // Saving sends the chosen preference, its target and the sheet to the presenter.
                onSaveSortCollectionPreference = {
                    presenter.changeSortPreference(
                        sortPreferenceViewTarget,
                        it,
                        sortSheet
                    )
                }
            }
        })
    }

    override fun openDetailFragment(detailId: String?) {
        // Three ids map to their own fragments; null and every other id get
        // CollectionDetailFragment, and the id is passed on as action data.
        val fragment = when (detailId) {
            "COOKING_HISTORY" -> RecipeCollectionFragment()
            "CUSTOMER_RECIPES" -> GaltaRexFragment()
            "COLLECTION_LIST" -> CollectionsFragment()
            else -> CollectionDetailFragment()
        }
        fragment.arguments = Bundle().putActionData(detailId?.toActionData())
        // replace with the fixed tag keeps at most one detail fragment in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.collectionDetailContainer, fragment, TAG_COLLECTION)
            .commit()
    }

    private fun onFabClick(hasFullSubscription: Boolean, actions: List<RecipeActionItem>, view: View) {
        onActionsSelected(hasFullSubscription, actions)
        // The click is tracked after the action sheet or collection manager has been opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBottomButtonClick(hasFullSubscription: Boolean, actions: List<RecipeActionItem>, view: View) {
        onActionsSelected(hasFullSubscription, actions)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun setArgumentsForTab(id: String, isTabletLayout: Boolean) {
        // Tablets and phones use different destinations for the same selected id.
        presenter.openDestination(
            destination = if (isTabletLayout) {
                "com.garrorio.evromex.ACTION_START_COLLECTION_TABLET"
            } else {
                "com.garrorio.evromex.ACTION_START_COLLECTION"
            },
            selectedItemId = id.toActionData()
        )
        // Removes the consumed action data, because arguments outlive recreation; a rebuilt
        // fragment with a new view model would otherwise navigate to the same collection again.
        arguments = arguments?.removeActionData()
    }

    private fun showActionSheet(
        hasFullSubscription: Boolean,
        actionItems: List<RecipeActionItem>
    ) {
        // Subscribers get the action sheet; all other users are sent to the collection manager.
        if (hasFullSubscription) {
            showRecipeActionSheet(
                actionItemList = actionItems,
                onActionItemClick = { _, item, _ -> onActionItemSelected(item) }
            )
        } else {
            presenter.startCollectionManager(sheetListener)
        }
    }

    private fun onActionItemSelected(item: RecipeActionItem) {
        // Any other content is only logged as an error, and nothing is started.
        when (item.content) {
            CreateItemAction.CREATE_LIST -> presenter.startCreateList()
            CreateItemAction.CREATE_RECIPE -> presenter.startCreateRecipe()
            CreateItemAction.IMPORT_RECIPE -> presenter.startImportRecipe()
            else -> Logger.AppLoggerInstance.error("Invalid option ${item.content}")
        }
    }
}
