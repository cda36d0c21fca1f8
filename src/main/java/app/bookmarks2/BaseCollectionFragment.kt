/*
 * Base screen that shows one collection's recipes, with different behaviour on phones and tablets.
 * The presenter is resolved lazily from Koin and calls back through the BookmarksView overrides.
 * showLoading drives the pull-to-refresh spinner, showMessage stores the collection and updates
 * the toolbar, and finish leaves the screen. These callbacks find their views through the
 * fragment's view, so they do nothing once it is null. On tablets, leaving means asking the
 * presenter to show the bookmarks again in place instead of going back.
 */
package app.bookmarks2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.collection.model.CollectionViewModel
import app.evromex.collection.Styles
import app.evromex.collection.ViewIds
import app.di4.DetailId
import app.di4.getActionData
import app.presentation.base.BaseFragment
import app.ui.extensions.applyColorScheme
import app.ui.extensions.requireHostContext as hostContext
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setInsetsListener
import app.ui.extensions.setupToolbar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.toGravityLayoutParams

abstract class BaseCollectionFragment : BaseFragment(), BookmarksView {

    /**
     * Last collection passed to showMessage; null until the first one arrives, and only this class
     * can set it.
     */
    protected var collection: CollectionViewModel? = null
        private set

    /**
     * Created once on first access, under a lock, by asking Koin for a presenter with this
     * fragment and its activity as parameters.
     */
    override val presenter: RecipeActionPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        LazyViewModelInvoker(this, null) { org.koin.core.parameter.parametersOf(this, requireActivity()) },
    )

    /**
     * The id from a DetailId in the fragment arguments, or "bookmarks" when there are no arguments
     * or the action data is of another type.
     */
    val listType: String
        get() = (arguments?.getActionData() as? DetailId)?.id ?: "bookmarks"

    /**
     * Only tablets react; on phones the call does nothing.
     */
    override fun loadInitialState(detailInfo: String) {
        if (requireContext().isTabletLayout()) {
            presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_COLLECTION_TABLET", detailInfo)
        }
    }

    fun setOverlayVisible(visible: Boolean) {
        view?.findViewById<View>(ViewIds.overlay)?.setVisible(visible)
    }

    override fun showLoading(visible: Boolean) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)?.isRefreshing = visible
    }

    /**
     * Phones go back through the back dispatcher; tablets reload the bookmarks pane in place.
     */
    override fun finish() {
        if (requireContext().isTabletLayout().not()) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        } else {
            navigateBack()
        }
    }

    override fun showMessage(collection: CollectionViewModel) {
        timber.log.Timber.d("observeSingleCollection ${collection.items.size} collection")
        this.collection = collection

        view?.findViewById<TextView>(ViewIds.toolbarTitle)?.apply {
            text = collection.title
            setTextAppearance(Styles.toolbarTitle)
        }

        // Makes the host rebuild the options menu so it can read the collection just stored.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Tablets show the detail beside the list: going back shows the bookmarks there again.
     */
    private fun navigateBack() = loadInitialState("bookmarks")

    /**
     * The toolbar's navigation click is live only between onResume and onPause, so a paused
     * fragment never triggers back navigation.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<Toolbar>(ViewIds.toolbar)?.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host is not an MvpActivity, and the toolbar is looked up in the
        // activity rather than in this fragment's view.
        val mvpActivity = activity as MvpActivity
        mvpActivity.setupToolbar(mvpActivity.findViewById<Toolbar>(ViewIds.toolbar))
        mvpActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(requireContext().isTabletLayout().not())
            setDisplayShowTitleEnabled(false)
        }

        val titleView: TextView = view.findViewById(ViewIds.toolbarTitle)
        titleView.toGravityLayoutParams(isCentered = hostContext().isTabletLayout())

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ContentSizeListener(view, recyclerView))

        val swipeRefreshLayout: SwipeRefreshLayout = view.findViewById(ViewIds.swipeRefreshLayout)
        swipeRefreshLayout.applyColorScheme()

        // On phones the root view's top margin follows the status bar height, read from the insets
        // given to the top inset view; the cast requires margin layout params.
        if (hostContext().isTabletLayout().not()) {
            val insetsView: View = view.findViewById(ViewIds.topInsetView)
            insetsView.setInsetsListener { insets: WindowInsetsCompat ->
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            }
        }
    }
}
