/*
 * Shows the created-recipes list and forwards user actions to `GaltaRexCollectionPresenter`, which
 * calls back into the render methods. `onStart` starts a normal load and a swipe-to-refresh starts
 * a refreshing one. Click and refresh listeners are attached in `onResume` and removed in
 * `onPause`, so the screen only reacts while it is resumed. The list scroll position is written in
 * `onSaveInstanceState`, read back in `onViewCreated`, and restored on the first
 * `renderCollection` after that.
 */
package renrivex

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.RecipeInteraction
import app.binding.FragmentGaltaRexBinding
import app.bookmarks2.BaseCollectionFragment
import app.bookmarks2.CreateItemAction
import app.collection.model.RecipeListItem
import app.logging.Logger
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.ViewUtils
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.bindViewToAppBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class GaltaRexFragment : BaseCollectionFragment(), GaltaRexCollectionView {
    /**
     * Resolved lazily on first use, and `requireActivity()` needs the fragment to be attached by
     * then.
     */
    override val presenter: GaltaRexCollectionPresenter by inject { parametersOf(this, requireActivity()) }
    /**
     * Saved layout-manager state. It is applied once, on the next renderCollection.
     */
    private var scrollState: Parcelable? = null
    /**
     * The last rendered options, kept so `onResume` can re-bind the create button whose listener
     * `onPause` removed.
     */
    private var creationOptions: GaltaRexCreationOptionsViewModel? = null
    private lateinit var adapter: GaltaRexAdapter
    private lateinit var binding: FragmentGaltaRexBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGaltaRexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter for each view, because `onDestroyView` detaches the old one from the list.
        adapter = GaltaRexAdapter()
        binding.recyclerViewCollection.adapter = adapter
        if (savedInstanceState != null) {
            // Only present when the fragment is recreated; it is consumed later by
            // `renderCollection`.
            scrollState = savedInstanceState.getParcelable(KEY_SCROLL_STATE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the destroyed RecyclerView from keeping a reference to it,
        // and any pending scroll state is dropped along with the view.
        binding.recyclerViewCollection.adapter = null
        scrollState = null
    }

    override fun onPause() {
        super.onPause()
        binding.createButton.setOnClickListener(null)
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
        adapter.onRecipeClick = null
        adapter.onMenuClick = null
    }

    override fun onResume() {
        super.onResume()
        adapter.onRecipeClick = { openRecipeDetail(it) }
        adapter.onMenuClick = { requestRecipeAction(it) }
        binding.swipeRefresh.setOnRefreshListener { refreshRecipes() }
        // Re-binds the create button only if options were already rendered before this resume.
        creationOptions?.let { renderCreationOptions(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the list has no layout manager, null is stored and nothing is restored later.
        outState.putParcelable(KEY_SCROLL_STATE, binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
    }

    override fun onStart() {
        super.onStart()
        // Starts a load on every start; the presenter cancels any load still running.
        presenter.loadData(false)
    }

    override fun renderCollection(galtaRexCollectionViewModel: GaltaRexCollectionViewModel) {
        val collectionViewModel = galtaRexCollectionViewModel.collectionViewModel!!
        showMessage(collectionViewModel)
        adapter.setCollectionViewModel(galtaRexCollectionViewModel)
        // Applied after the adapter receives the items so the position maps onto them. It is
        // applied once and then cleared.
        scrollState?.let {
            binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
        }
        scrollState = null
    }

    override fun renderEmptyState(galtaRexEmptyViewModel: GaltaRexEmptyViewModel?) {
        // A non-null model means the list is empty, so the empty-state scroll view replaces the
        // RecyclerView.
        val isEmpty = galtaRexEmptyViewModel != null
        ViewUtils.setVisible(binding.emptyScrollView, isEmpty)
        ViewUtils.setVisible(binding.recyclerViewCollection, !isEmpty)

        galtaRexEmptyViewModel?.let {
            binding.emptyState.builder()
                .setTitle(it.title)
                .setMessage(it.subtitle)
                .setButtonText(it.actionButtonText)
                .build()
                .show()
        }

        // The app bar is bound to whichever view is visible, so scrolling that view drives the app
        // bar.
        if (isEmpty) {
            binding.appBarLayout.bindViewToAppBar(binding.emptyScrollView)
        } else {
            binding.appBarLayout.bindRecyclerToAppBar(binding.recyclerViewCollection)
        }
    }

    override fun renderCreationOptions(galtaRexCreationOptionsViewModel: GaltaRexCreationOptionsViewModel) {
        creationOptions = galtaRexCreationOptionsViewModel
        // When options are hidden the method returns before binding a click listener.
        ViewUtils.setVisible(binding.createButton, galtaRexCreationOptionsViewModel.showCreationOptions)
        if (!galtaRexCreationOptionsViewModel.showCreationOptions) {
            return
        }

        binding.createButton.setOnClickListener { view: View ->
            showCreationOptions(galtaRexCreationOptionsViewModel, view)
        }
    }

    private fun showCreationOptions(
        viewModel: GaltaRexCreationOptionsViewModel,
        view: View,
    ) {
        // Shows the options as an action sheet; the popup and loading-view arguments of each click
        // are ignored and only the chosen item is handled.
        showRecipeActionSheet(
            actionItemList = viewModel.actionItemList,
            onActionItemClick = { _: SlidingPopupWindow, item: RecipeActionItem, _: LoadingView ->
                handleMenuItem(item)
            },
        )
        // Reports the create-button click to the Sensors auto-track helper once the sheet is
        // shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Maps each `CreateItemAction` to one presenter navigation; any other content is only logged
     * as an error.
     */
    private fun handleMenuItem(item: RecipeActionItem) {
        when {
            item.content == CreateItemAction.CREATE_LIST -> {
                presenter.openCollectionManager()
            }

            item.content == CreateItemAction.CREATE_RECIPE -> {
                presenter.openCreateRecipe()
            }

            item.content == CreateItemAction.IMPORT_RECIPE -> {
                presenter.openImportRecipe()
            }

            else -> {
                Logger.AppLoggerInstance.error("Invalid menu option " + item.content)
            }
        }
    }

    private fun openRecipeDetail(item: RecipeListItem.RecipeItem) {
        presenter.performAction(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
            MideVioDetailInfo(item.id),
        )
    }

    private fun requestRecipeAction(item: RecipeListItem.RecipeItem) {
        // The cast requires the host activity to be an `MvpActivity`. The callback runs when the
        // user cancels the sheet for this recipe.
        presenter.showRecipeActionSheet(activity as MvpActivity, item.id, item.title) { id: String, title: String ->
            trackCancelledRecipe(id, title)
        }
    }

    private fun trackCancelledRecipe(
        recipeId: String,
        title: String,
    ) {
        trackCancelInteraction(recipeId, title)
    }

    private fun trackCancelInteraction(
        recipeId: String,
        title: String,
    ) {
        // Records the cancel under a fixed event name. Page source and name come from the
        // collection title, or a fixed label when there is no collection.
        presenter.trackRecipeInteraction(
            recipeId,
            title,
            "createdrecipes_interaction",
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
                mapOf(
                    "page_source" to (collection?.title ?: "我的食谱"),
                    "page_name" to (collection?.title ?: "我的食谱"),
                ),
        )
    }

    private fun refreshRecipes() {
        // `true` makes the presenter show its spinner on `collectionListener` instead of the view.
        presenter.loadData(true)
    }

    private companion object {
        /**
         * Shared by `onSaveInstanceState` and `onViewCreated` so the saved scroll state can be
         * read back.
         */
        private const val KEY_SCROLL_STATE = "scrollState"
    }
}
