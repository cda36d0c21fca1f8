/*
 * Shows the recipes to import into a collection, lets the user open or act on single recipes, and
 * passes the selected ids to the collection manager. Ids and title are read from the intent. They
 * come either from a CollectionImportDetailInfo parcelable under "action data" or from query
 * parameters of the action-data URI. onStart loads the ids through the presenter.
 * setProgressVisible and showCollection drive the loading view and the adapter. Click and scroll
 * listeners are attached in onResume and detached in onPause, so they exist only while the
 * activity is in the foreground.
 */
package com.evromex.android.myrecipes.presentation.collection.import_

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.SimpleItemAnimator
import app.recipes.collection.CollectionImportView
import app.recipes.collection.RecipeCollectionPresenter
import app.bookmarks2.CollectionRecipesAdapter
import app.bookmarks2.GridSpacingItemDecoration
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.setVisible
import app.binding.ActivityCollectionImportBinding
import app.di4.getActionDataString
import app.collection.model.CollectionViewModel
import com.garrorio.evromex.R
import app.evromex.collection.applySpanSizeLookup
import app.evromex.collection.trackMenuAction
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.recipes2.AddToListAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import app.recipes2.addCreatedRecipesAction
import app.ui.extensions.setupToolbar

class CollectionImportActivity : MvpActivity(), CollectionImportView {
    private lateinit var binding: ActivityCollectionImportBinding
    /**
     * Koin resolves the presenter lazily on first access to presenter, passing this activity as
     * its parameter via createPresenterScope.
     */
    private val presenterLazy = inject<RecipeCollectionPresenter> { createPresenterScope() }

    override val presenter by presenterLazy

    /**
     * Created in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var adapter: CollectionRecipesAdapter

    override fun setProgressVisible(isVisible: Boolean) {
        findViewById<View>(R.id.loadingView).setVisible(isVisible)
    }

    override fun showCollection(collection: CollectionViewModel) {
        adapter.setCollection(collection)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectionImportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = CollectionRecipesAdapter()
        binding.recyclerViewCollection.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Applies the span setup once the list has been measured
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The layout callback can run before the list has a size, so the span lookup
                    // waits for non-zero dimensions. Removing the listener first makes the setup
                    // run only once, and requestLayout re-lays out the grid with the new span
                    // sizes.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@apply.applySpanSizeLookup()
                        requestLayout()
                    }
                }
            })
            addItemDecoration(GridSpacingItemDecoration())
            adapter = this@CollectionImportActivity.adapter
        }
        // The last argument is true only when a title exists. The let sets the toolbar title as a
        // side effect and yields Unit, which is non-null, while a missing title yields null.
        setupToolbar(binding.toolbar, true, getCollectionTitle()?.let { title -> binding.toolbar.title = title } != null)
    }

    private fun createPresenterScope(): ParametersHolder = parametersOf(this)

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the RecyclerView no longer holds it after the activity is
        // destroyed.
        binding.recyclerViewCollection.adapter = null
    }

    override fun onPause() {
        super.onPause()
        binding.toolbar.setNavigationOnClickListener(null)
        binding.importButton.setOnClickListener(null)
        binding.appbar.setOnScrollChangeListener(null)
        adapter.onRecipeClick = null
        adapter.onMenuClick = null
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.importButton.setOnClickListener {
            // A null selection is sent as an empty list; the title may be null.
            presenter.openCollectionManager(adapter.selectedRecipeIds ?: listOf(), getCollectionTitle())
        }

        binding.appbar.bindRecyclerToAppBar(binding.recyclerViewCollection)
        adapter.onRecipeClick = { recipeItem ->
            presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", recipeItem.id)
        }
        // The presenter supplies the bookmark and created-recipes flags for this recipe. The sheet
        // then lists one item per AddToListAction value, followed by the cook-today, bookmark and
        // created-recipes items.
        adapter.onMenuClick = { recipeItem ->
            val recipeId = recipeItem.id
            presenter.onCustomFunction(recipeId) { isBookmark: Boolean, hasCreatedRecipes: Boolean ->
                val options = ArrayList<RecipeActionItem>().apply {
                    for (action in AddToListAction.values()) {
                        add(RecipeActionItem(action))
                    }
                    addCookTodayAction()
                    addBookmarkAction(isBookmark)
                    addCreatedRecipesAction(hasCreatedRecipes)
                }
                // Each chosen option is tracked with page_source set to the collection title, or
                // an empty string when there is none.
                showDefaultActionSheet(actionItemList = options, onActionItemClick = { _, option, _ ->
                    option.trackMenuAction(
                        presenter,
                        recipeId,
                        recipeItem.title,
                        trackingData = mapOf(
                            "page_source" to (getCollectionTitle() ?: "")
                        )
                    )
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val ids = getRecipeIdsFromIntent()
        // Because onStart runs on every restart, the recipes are reloaded each time the activity
        // becomes visible again. Without ids it closes itself.
        if (ids != null) {
            presenter.loadRecipeInformation(ids)
        } else {
            finish()
        }
    }

    private fun getRecipeIdsFromIntent(): List<String>? {
        // The parcelable wins. If it is absent or has null recipeIds, the query parameter is split
        // on the separator resource. Adjacent separators leave empty pieces, which are dropped, so
        // only non-empty ids remain.
        return (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.recipeIds
            ?: getQueryParameterFromIntent(getString(R.string.collection_import_query_recipe_ids))
                ?.split(getString(R.string.collection_import_recipe_id_separator))
                ?.filterNot { it.isEmpty() }
    }

    private fun getCollectionTitle(): String? {
        // Uses the same precedence as the ids: the parcelable title first, then the query
        // parameter.
        return (intent?.getParcelableExtra<Parcelable>("action data") as? CollectionImportDetailInfo)?.collectionTitle
            ?: getQueryParameterFromIntent(getString(R.string.collection_import_query_title))
    }

    private fun getQueryParameterFromIntent(queryName: String): String? {
        // Returns null when the intent has no action-data string or the URI lacks the named
        // parameter.
        return intent?.getActionDataString()?.let {
            val uri = Uri.parse(it)
            uri?.getQueryParameter(queryName)
        }
    }
}
