/*
 * Shows the user's collections in a RecyclerView, with pull-to-refresh, an empty state, an error
 * view and a sort action sheet, acting as the view for CollectionsPresenter. The presenter decides
 * what is shown by calling the CollectionsView methods, and user actions go back to it through the
 * private handlers near the end. Click and refresh listeners are set in onResume and cleared in
 * onPause, so they only reach the presenter while the fragment is resumed. The list scroll
 * position is saved in onSaveInstanceState, read back in onViewCreated and applied once by the
 * next showCollections.
 */
package app.collections

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.binding.CollectionsBinding
import app.collection.model.CollectionListViewModel
import app.evromex.collection.CollectionListAdapter
import app.evromex.collection.CollectionMessage
import app.evromex.collection.DrawableRes
import app.evromex.collection.LayoutIds
import app.evromex.collection.ViewIds
import app.presentation.base.BaseFragment
import app.ui.extensions.applyColorScheme
import extensions.fragmentContext
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.sort.SortCollectionActionSheetLayout
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.bindRecyclerToAppBar
import com.garrorio.uicomponents.android.toGravityLayoutParams
import com.garrorio.uicomponents.android.setVisible as toggle
import sorting.SortPreference

class CollectionsFragment : BaseFragment(), CollectionsView {

    private companion object {}

    /**
     * Resolved from Koin on first access, with this fragment as the view and the fragment context
     * as its parameters; SYNCHRONIZED makes sure only one presenter is created if several threads
     * reach it at once.
     */
    override val presenter: CollectionsPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CollectionsPresenter::class, null) { parametersOf(this, fragmentContext()) }
    }

    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CollectionsBinding
    /**
     * Created in onViewCreated, which runs before onResume and onPause, the other places that use
     * it.
     */
    private lateinit var adapter: CollectionListAdapter

    /**
     * Layout manager state from the saved bundle. It is applied on the next showCollections and
     * then cleared.
     */
    private var scrollState: Parcelable? = null

    override fun showCollections(collection: List<CollectionListViewModel>) {
        adapter.setCollections(collection)
        // Restored after the adapter gets the items, so the position applies to a filled list. The
        // state is cleared once applied, so later calls keep the current position.
        scrollState?.let {
            binding.recyclerViewCollection.layoutManager?.onRestoreInstanceState(it)
            scrollState = null
        }
        binding.errorView.hide()
    }

    /**
     * Rebuilds and shows the error view on each call, and sets its retry listener again.
     */
    override fun showError() = configureErrorView()

    override fun showSortOptions(sortPreference: SortPreference) {
        // The callback runs with the inflated sheet layout as its receiver and gets the popup
        // window as its argument.
        showCustomSheet(LayoutIds.sortCollectionActionSheet, { actionSheet ->
            showSortActionSheet(sortPreference, this@CollectionsFragment, this as SortCollectionActionSheetLayout, actionSheet)
        })
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Looked up by id in the fragment view rather than through the binding, so nothing happens
        // when the view is null.
        view?.findViewById<View>(ViewIds.loadingIndicator)?.toggle(visible)
    }

    override fun showEmptyState(showEmptyView: Boolean) {
        // The empty view and the list are never visible together: true shows the empty view and
        // hides the list.
        with(binding) {
            emptyView.toggle(showEmptyView)
            recyclerViewCollection.toggle(showEmptyView.not())
        }
    }

    override fun setRefreshing(visible: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = visible
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = CollectionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The RecyclerView drops the adapter with the old view, and onViewCreated creates a new
        // one for the next view.
        binding.recyclerViewCollection.adapter = null
        scrollState = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so refresh, navigation, retry and list clicks do nothing while the
        // fragment is paused.
        binding.swipeRefreshLayout.setOnRefreshListener(null)
        binding.toolbar.setNavigationOnClickListener(null)
        binding.errorView.setOnButtonClickListener(null)
        binding.appBarLayout.setOnScrollChangeListener(null)
        adapter.onHeaderClick = null
        adapter.onCollectionClick = null
    }

    override fun onResume() {
        super.onResume()
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked() }
        binding.errorView.setOnButtonClickListener { onErrorButtonClicked(it) }
        binding.appBarLayout.bindRecyclerToAppBar(binding.recyclerViewCollection)
        // A header click is treated as "load more" and is handled by presenter.onHeaderClicked.
        adapter.onHeaderClick = { onLoadMore() }
        adapter.onCollectionClick = { onCollectionSelected(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewCreated. A null state is stored when there is
        // no layout manager.
        outState.putParcelable("scrollState", binding.recyclerViewCollection.layoutManager?.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CollectionListAdapter()
        // Throws ClassCastException if the host activity is not an MvpActivity.
        val mvpActivity = activity as MvpActivity

        mvpActivity.setupToolbar(toolbar = binding.toolbar, showTitle = false)

        mvpActivity.supportActionBar?.let {
            // The up arrow appears only on phone layouts and is hidden on tablets.
            it.setDisplayHomeAsUpEnabled(!requireContext().isTabletLayout())
        }

        binding.recyclerViewCollection.adapter = adapter

        binding.toolbarTitle.toGravityLayoutParams(fragmentContext().isTabletLayout())

        binding.swipeRefreshLayout.applyColorScheme()

        // On first creation the bundle is null, so scrollState stays null and the list starts at
        // the top.
        if (savedInstanceState != null) {
            scrollState = BundleCompat.getParcelable(savedInstanceState, "scrollState", Parcelable::class.java)
        }
    }

    private fun configureErrorView() {
        binding.errorView.apply {
            builder()
                .setImage(DrawableRes.errorIcon)
                .setTitle(CollectionMessage.errorTitle)
                .setMessage(CollectionMessage.errorMessage)
                .build()
                .show()
            setOnButtonClickListener {
                onErrorButtonClicked(it)
            }
        }
    }

    private fun onErrorButtonClicked(button: GarrorioButton) {
        presenter.onRetryClicked()
    }

    private fun onLoadMore() {
        presenter.onHeaderClicked()
    }
    /**
     * Sends the tapped item to the presenter along with whether the tablet layout is active.
     */
    private fun onCollectionSelected(collection: CollectionListViewModel) {
        presenter.onCollectionClicked(collection, requireContext().isTabletLayout())
    }

    private fun onRefresh() {
        // isRefresh = true marks this load as coming from pull-to-refresh.
        presenter.loadCollections(isRefresh = true)
    }

    private fun onNavigateUpClicked() {
        // Goes through the back dispatcher, so registered back callbacks run just as they do for
        // the system back action.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Preselects the current preference in the sheet. The sheet's save callback sends the chosen
     * preference to the presenter together with the popup window.
     */
    private fun showSortActionSheet(
        sortPreference: SortPreference,
        fragment: CollectionsFragment,
        layout: SortCollectionActionSheetLayout,
        actionSheet: SlidingPopupWindow
    ) {
        layout.setSelectedSortPreference(sortPreference)
        layout.onSaveSortCollectionPreference = { sortPref ->
            fragment.onSortPreferenceSelected(actionSheet, sortPref)
        }
    }

    private fun onSortPreferenceSelected(actionSheet: SlidingPopupWindow, sortPref: SortPreference) {
        presenter.onSortPreferenceSaved(sortPref, actionSheet)
    }
}
