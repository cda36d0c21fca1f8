/*
 * Runs a recipe search screen. Typed text goes to a presenter, which calls back showCollections to
 * fill the grid adapter or showEmptyState to swap in the empty view. onViewCreated builds the
 * toolbar, adapter, grid and empty view and starts a first search from any saved text. onResume
 * then attaches the text watcher, the editor action, the clear icon and the adapter callbacks, and
 * onPause detaches them, so the adapter must exist before the first resume. Item taps open a
 * detail screen through the presenter. Menu taps open an action sheet whose entries depend on
 * bookmark and created-recipe flags supplied by the presenter.
 */
package app.categorysearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.SimpleItemAnimator
import app.analytics.RecipeInteraction
import app.binding.SearchListBinding
import app.bookmarks2.BaseRecipesAdapter
import app.bookmarks2.CollectionRecipesAdapter
import app.bookmarks2.GridSpacingItemDecoration
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes
import app.evromex.collection.ViewIds
import app.evromex.collection.applySpanSizeLookup
import app.evromex.collection.trackMenuAction
import app.di4.TransitionEventListener
import app.logging.Logger
import app.presentation.base.BaseFragment
import app.recipes2.AddToListAction
import app.recipes2.RecipeActionItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import app.recipes2.addCreatedRecipesAction
import app.ui.extensions.hideKeyboard
import app.ui.extensions.requestFocusAndShowKeyboard
import app.ui.extensions.requireHostContext
import app.ui.extensions.setOnDrawableEndClick
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CategorySearchFragment : BaseFragment(), MideVioSearchView {
    /**
     * Assigned in onViewCreated and used by onResume and onPause, so any earlier access throws.
     */
    private lateinit var adapter: BaseRecipesAdapter

    private fun findToolbar(): Toolbar? {
        return view?.findViewById<Toolbar>(ViewIds.toolbar)
    }

    /**
     * Holds the exact watcher added in onResume so onPause can remove that instance; without this,
     * each resume would stack another watcher and send every edit to the presenter once per
     * stacked watcher.
     */
    private lateinit var searchTextChangeListener: TextWatcher

    /**
     * Resolved lazily on first access, with this fragment as the view and the host context passed
     * as injection parameters.
     */
    override val presenter: MideVioSearchPresenter by inject {
        parametersOf(this, requireHostContext())
    }
    private lateinit var binding: SearchListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removes the enter-transition listener in case the transition never ended, because in that
     * case the listener never removed itself.
     */
    override fun onDestroy() {
        super.onDestroy()

        val window = requireActivity().window
        window.enterTransition.removeListener(enterTransitionListener)
    }

    private fun hideKeyboardAndClearFocus() {
        requireActivity().hideKeyboard()
        binding.searchField.clearFocus()
    }

    /**
     * Sends the field's current text again, so the presenter can rerun the search after an
     * action-sheet change.
     */
    private fun submitSearchText() {
        presenter.onSearchTextChanged(binding.searchField.text.toString())
    }


    /**
     * Every event sent here uses the cancel interaction value and the same fixed page source and
     * page name.
     */
    private fun trackSearchEvent(eventName: String, recipeId: String, recipeTitle: String) {
        presenter.trackRecipeInteraction(
            recipeId,
            recipeTitle,
            eventName,
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
            mapOf("page_source" to "分类搜索页", "page_name" to "分类搜索页")
        )
    }

    override fun onPause() {
        super.onPause()

        with(binding.searchField) {
            // Replaces the end-drawable click handler with an empty one, so a tap on the clear
            // icon does nothing while paused.
            setOnDrawableEndClick {}
            removeTextChangedListener(searchTextChangeListener)
            setOnEditorActionListener(null)
        }

        with(adapter) {
            onRecipeClick = null
            onMenuClick = null
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding.searchField) {
            // Focuses the field and shows the keyboard again each time the fragment resumes.
            requestFocusAndShowKeyboard()

            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString()
                    presenter.onSearchTextChanged(text)
                    // Runs on every edit, including clearSearchField's setText(""), so clearing
                    // starts an empty search and hides the clear icon.
                    setClearIconVisible(text.isNotEmpty())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(textWatcher)
            searchTextChangeListener = textWatcher

            setOnDrawableEndClick { clearSearchField() }

            setOnEditorActionListener(editorActionListener)
        }

        adapter.run {
            onRecipeClick = { navigateToResult(it) }
            onMenuClick = { onCategoryItemSelected(it) }
        }

        findToolbar()?.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onViewCreated, or the text is not restored.
        outState.putString("search test", binding.searchField.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MvpActivity).run {
            setSupportActionBar(findToolbar())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        adapter = CollectionRecipesAdapter()

        with(binding.recyclerView) {
            adapter = this@CategorySearchFragment.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits for the first layout pass that gives a non-zero size, then removes
                    // itself, so the grid setup runs only once.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // The list stays hidden while the span lookup and spacing decoration are
                        // applied, then reappears 100 ms later.
                        ViewUtils.setVisible(this@with, false)

                        applySpanSizeLookup()
                        requestLayout()

                        addItemDecoration(GridSpacingItemDecoration())

                        postDelayed({ ViewUtils.setVisible(this@with, true) }, 100)
                    }
                }
            })
        }

        binding.errorView.builder()
            .setImage(DrawableRes.emptySearch)
            .setTitle(CollectionMessage.emptySearchTitle)
            .setMessage(CollectionMessage.emptySearchMessage)
            .build()

        // With no saved state the text is empty, and the presenter is still asked to search with
        // it, which fills the first result list.
        val searchText = savedInstanceState?.getString("search test") ?: ""

        presenter.onSearchTextChanged(searchText)
        setClearIconVisible(searchText.isNotEmpty())

        val window = requireActivity().window
        window.enterTransition.addListener(enterTransitionListener)
    }

    private val enterTransitionListener: TransitionEventListener = object : TransitionEventListener {
        override fun onTransitionEnd(transition: Transition) {
            with(binding.searchField) {
                // Posting delays the focus to a later message on the UI thread. The listener
                // removes itself once it has run.
                post {
                    val editText = this
                    editText.requestFocusAndShowKeyboard()
                    requireActivity().window.enterTransition.removeListener(enterTransitionListener)
                }
            }
        }

        override fun onTransitionResume(transition: Transition) {}
    }

    /**
     * Only the search action is consumed: it hides the keyboard and returns true. Every other
     * action returns false and keeps its default handling.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                hideKeyboardAndClearFocus()
                return@OnEditorActionListener true
            }
        }
        false
    }

    private fun setClearIconVisible(visible: Boolean) {
        with(binding.searchField) {
            // In the relative order (start, top, end, bottom), index 2 is the end drawable.
            // Setting alpha to 0 hides it without changing the layout. An end drawable must be
            // set, or this line fails.
            compoundDrawablesRelative[2].alpha = if (visible) 255 else 0
        }
    }

    /**
     * The empty view and the list are always shown in opposite states.
     */
    override fun showEmptyState(showEmptyView: Boolean) {
        with(binding) {
            ViewUtils.setVisible(errorView, showEmptyView)
            ViewUtils.setVisible(recyclerView, showEmptyView.not())
        }
    }

    override fun showCollections(collection: CollectionViewModel) {
        Logger.log("update searched ${collection.items.size} collection")
        adapter.setCollection(collection)
    }

    companion object

    private fun navigateToResult(result: RecipeListItem.RecipeItem) {
        // The isMideVio flag selects the route. A flagged item starts the customer-recipe detail
        // with an info object. Any other item starts the standard detail with a link, for example
        // id 42 becomes "42?page_source=分类搜索".
        if (result.isMideVio) {
            presenter.performAction(
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                MideVioDetailInfo(recipeId = result.id)
            )
        } else {
            presenter.performActionWithLink(
                "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                "${result.id}?page_source=分类搜索"
            )
        }
    }

    private fun onCategoryItemSelected(result: RecipeListItem.RecipeItem) {
        // The keyboard is closed before either action sheet opens.
        hideKeyboardAndClearFocus()
        val recipeId = result.id

        if (result.isMideVio) {
            // The first callback tracks an event with an empty id and title. The second resends
            // the search text so the results refresh.
            presenter.showRecipeActionSheet(
                requireActivity() as MvpActivity,
                recipeId,
                result.title,
                {
                    trackSearchEvent("createdrecipes_interaction", "", "")
                },
                {
                    submitSearchText()
                }
            )

        } else {
            // The presenter supplies the bookmarked and createdRecipe flags for this recipe, and
            // the sheet is built inside this callback.
            presenter.onCustomFunction(recipeId) { bookmarked: Boolean, createdRecipe: Boolean ->

                val recipeName = result.title

                // every action type, then the state-dependent entries
                val actionItems = ArrayList<RecipeActionItem>()
                for (action in AddToListAction.values()) {
                    actionItems.add(RecipeActionItem(action))
                }

                // The chained extensions append the bookmark entry (based on the bookmarked flag),
                // the cook-today entry and the created-recipes entry (based on the createdRecipe
                // flag). Each item click is tracked with page source 分类搜索, and dismissing the
                // sheet sends a collection interaction event.
                showRecipeActionSheet(
                    actionItemList = actionItems
                        .addBookmarkAction(bookmarked)
                        .addCookTodayAction()
                        .addCreatedRecipesAction(createdRecipe),
                    onActionItemClick = { _, item, _ ->
                        item.trackMenuAction(
                            presenter,
                            recipeId,
                            recipeName,
                            trackingData = mapOf("page_source" to "分类搜索")
                        )
                    },
                    onDismissBlock = {
                        trackSearchEvent("collection_recipe_interaction", recipeId, recipeName)
                    }
                )
            }
        }
    }

    /**
     * Sends the back press through the dispatcher, then reports the toolbar click to the analytics
     * tracker.
     */
    private fun onNavigationClick(theView: View?) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(theView)
    }

    private fun clearSearchField() {
        with(binding.searchField) {
            // Clearing through setText goes through the text watcher, which refreshes the search
            // and hides the clear icon.
            setText("")
        }
    }

}
