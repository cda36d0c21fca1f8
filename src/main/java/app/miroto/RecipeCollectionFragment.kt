/*
 * Shows a recipe collection in a RecyclerView and routes what the user does to a presenter
 * resolved through Koin. The presenter pushes data in through showMessage, which gives the
 * collection to the adapter and restores the list's scroll position once after recreation. Click,
 * menu and refresh listeners are attached in onResume and removed in onPause, so these callbacks
 * reach the presenter only while the fragment is resumed. Tapping a recipe starts one of two
 * detail actions. The overflow menu opens an action sheet, and handleMenuAction sends the chosen
 * entry to the matching presenter call.
 */
package app.miroto

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.analytics.RecipeInteraction
import app.binding.RecipeCollectionBinding
import app.bookmarks2.BaseCollectionFragment
import app.bookmarks2.BookmarksView
import app.bookmarks2.CollectionRecipesAdapter
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import org.koin.android.ext.android.getKoin as dependencyScope
import org.koin.core.parameter.parametersOf
import app.logging.Logger
import app.di4.DetailId
import app.recipes2.RecipeAction
import app.recipes2.RecipeActionItem
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.setVisible
import kotlin.LazyThreadSafetyMode

class RecipeCollectionFragment : BaseCollectionFragment(), BookmarksView {

    // Resolved from the dependency scope, with this fragment and its activity as parameters
    override val presenter: MelleLiaPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The lazy block runs once, on the first read of presenter, and later reads share the
        // result. requireActivity throws if the fragment is not attached at that moment, so the
        // first read must happen while the fragment is attached.
        dependencyScope().get(MelleLiaPresenter::class, null) {
            parametersOf(this, requireActivity())
        }
    }
    /**
     * Assigned in onCreateView. Every lifecycle method below reads it, and reading it before
     * assignment throws.
     */
    private lateinit var binding: RecipeCollectionBinding
    /**
     * A new adapter is created in each onViewCreated. showMessage throws if the presenter calls it
     * before that.
     */
    private lateinit var adapter: CollectionRecipesAdapter
    /**
     * Scroll position read from saved state. The first showMessage applies it and then clears it.
     */
    private var scrollState: Parcelable? = null

    /**
     * The collection is handed to the adapter before the scroll state is restored, so the saved
     * position is applied to a list that already holds the items.
     */
    override fun showMessage(collection: CollectionViewModel) {
        super.showMessage(collection)
        adapter.setCollection(collection)
        scrollState?.let {
            // If the layout manager is null, the restore is skipped, but scrollState is still
            // cleared on the next line.
            binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
            scrollState = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        binding = RecipeCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting the adapter to null makes the RecyclerView unregister from it and let go of its
        // item views before the view is discarded.
        binding.recyclerViewCollection.adapter = null
        // Clearing it here stops a position read for an earlier view from being applied to a later
        // one. onViewCreated reads a fresh value only when there is saved state.
        scrollState = null
    }

    override fun onPause() {
        super.onPause()
        // The click, menu and refresh listeners set in onResume are removed here, so
        // pull-to-refresh and taps made while paused reach nothing. The app bar's scroll-change
        // listener is cleared as well.
        binding.swipeRefresh.setOnRefreshListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
        adapter.onRecipeClick = null
        adapter.onMenuClick = null
    }

    override fun onResume() {
        super.onResume()

        // These lambdas are assigned again on every resume, because onPause sets them to null.
        adapter.onRecipeClick = { item ->
            openRecipeDetail(item)
        }
        adapter.onMenuClick = { item ->
            showMenu(item)
        }
        binding.loadingView.setVisible(false)
        binding.swipeRefresh.setOnRefreshListener {
            presenter.loadHistory(isRefresh = true)
        }
        binding.appBarLayout.bindRecyclerToAppBar(binding.recyclerViewCollection)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated. With no layout manager, null is
        // stored, and no position is restored later.
        outState.putParcelable("scrollState", binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CollectionRecipesAdapter()
        binding.recyclerViewCollection.adapter = adapter
        // The value is read only when the fragment is recreated with saved state. BundleCompat
        // gives a typed getParcelable on all API levels.
        if (savedInstanceState != null)
            scrollState = BundleCompat.getParcelable(savedInstanceState, "scrollState", Parcelable::class.java)
    }

    private fun openRecipeDetail(recipeItem: RecipeListItem.RecipeItem) {
        // Customer recipes open a different detail action that takes MideVioDetailInfo
        // instead of DetailId.
        if (recipeItem.isMideVio) {
            presenter.performAction(
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                MideVioDetailInfo(
                    recipeId = recipeItem.id
                )
            )
        } else {
            presenter.performAction(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                DetailId(recipeItem.id)
            )
        }
    }

    /**
     * One sheet entry is made for each RecipeAction constant, in declaration order. A constant
     * that handleMenuAction does not match reaches its else branch and is only logged.
     */
    private fun showMenu(recipe: RecipeListItem.RecipeItem) {
        val menuActions = ArrayList<RecipeActionItem>()
        for (action in RecipeAction.values()) {
            menuActions.add(RecipeActionItem(action))
        }

        // The sheet passes the tapped item and a loading view for its row. The first callback
        // argument is ignored.
        showRecipeActionSheet(
            actionItemList = menuActions,
            onActionItemClick = { _, item, actionItemLoadingView ->
                handleMenuAction(
                    menuItem = item,
                    recipeId = recipe.id,
                    actionItemLoadingView = actionItemLoadingView,
                    recipeTitle = recipe.title,
                )
            },
        )

    }

    private fun handleMenuAction(
        menuItem: RecipeActionItem,
        recipeId: String,
        eventName: String? = null,
        recipeTitle: String,
        actionItemLoadingView: LoadingView? = null
    ) {
        // Wraps the row's loading view so presenter calls can drive it. For example,
        // setLoading(true) and then setLoading(false) turns the row's spinner on and then off, and
        // presenter.hideMessage runs only on the false call.
        val adapterView: LoadingView = object : LoadingView {
            override fun setLoading(isActionLoading: Boolean) {
                actionItemLoadingView?.setLoading(isActionLoading)

                when {
                    !isActionLoading -> presenter.hideMessage()
                }
            }
        }

        when (menuItem.content) {
            RecipeAction.COOK_TODAY -> presenter.onCookTodayClicked(recipeId, adapterView, null)
            RecipeAction.ADD_TO_COLLECTION -> {
                // In each branch, a tracking event is sent only when eventName is non-null. The
                // branch's own presenter call runs either way.
                eventName?.run {
                    presenter.trackRecipeInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION,
                        null
                    )
                }
                presenter.onAddToCollectionClicked(recipeId, adapterView)
            }
            RecipeAction.ADD_TO_MY_WEEK -> {
                eventName?.run {
                    presenter.trackRecipeInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK,
                        null
                    )
                }
                presenter.onAddToMyWeekClicked(recipeId,recipeTitle, adapterView, null)
            }
            RecipeAction.ADD_TO_SHOPPING_LIST ->  {
                eventName?.run {
                    presenter.trackRecipeInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST,
                        null
                    )
                }
                presenter.onAddToShoppingListClicked(recipeId, adapterView, null)
            }

            RecipeAction.ADD_TO_CREATED_RECIPES_ACTION -> {
                eventName?.run {
                    presenter.trackRecipeInteraction(
                        recipeId,
                        recipeTitle,
                        eventName,
                        RecipeInteraction.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES,
                        null
                    )
                }
                // This branch gives the presenter no loading view, so hideMessage is called here
                // directly instead of through adapterView.
                presenter.hideMessage()
                presenter.onAddToCreatedRecipesClicked(recipeId, null)
            }
            else -> Logger.log("Invalid menu option ${menuItem.content}")
        }

    }

}
