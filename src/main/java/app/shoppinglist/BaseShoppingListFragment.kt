/*
 * Shared base for the shopping list screens. It puts the adapter supplied by a subclass into the
 * RecyclerView and sends the adapter's clicks and edits to a presenter resolved from DI. It
 * renders each ShoppingListViewModel passed to showShoppingList. Adapter callbacks are attached
 * only between onResume and onPause. The scroll position stored in onSaveInstanceState is read
 * back in onViewCreated and applied once, to the first list shown after that.
 */
package app.shoppinglist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.presentation.base.BaseFragment
import com.garrorio.uicomponents.android.ViewUtils
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class BaseShoppingListFragment<T : BaseShoppingListAdapter> :
    BaseFragment(), OrderParams {

    abstract var adapter: T

    fun createAdapter(): BaseShoppingListAdapter = adapter
    private var scrollState: Parcelable? = null

    override open val presenter: ShoppingListPresenter3 by viewModelLazy()

    // Resolves the presenter from the DI container with this fragment and its activity as parameters.
    private fun viewModelLazy(): Lazy<ShoppingListPresenter3> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // requireActivity() throws if the presenter is first accessed while the fragment is not
        // attached.
        get<ShoppingListPresenter3> { createScope() }
    }

    private fun createScope(): ParametersHolder = parametersOf(this, requireActivity())

    private fun findRecyclerView() = view?.findViewById<RecyclerView>(ShoppingListViewIds.recyclerView)

    private fun findHeaderView() = view?.findViewById<View>(ShoppingListViewIds.headerView)

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so it is detached here to release the
        // destroyed view, and any pending scroll state is dropped as well.
        findRecyclerView()?.adapter = null
        scrollState = null
    }

    override fun onPause() {
        super.onPause()
        // Callbacks are cleared while the fragment is paused, so taps do nothing until onResume
        // attaches them again.
        createAdapter().onItemClick = null
        createAdapter().onInfoClick = null
        createAdapter().onIngredientEdited = null
    }

    override fun onResume() {
        super.onResume()
        createAdapter().onItemClick = ::onItemClicked
        createAdapter().onIngredientEdited = ::onIngredientAdded
        // The info button deletes the additional item.
        createAdapter().onInfoClick = ::onItemRemoved
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            "scroll_state",
            findRecyclerView()?.layoutManager?.onSaveInstanceState(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findRecyclerView()?.adapter = createAdapter()
        savedInstanceState?.let {
            scrollState = it.getParcelable("scroll_state")
        }
    }

    override fun showShoppingList(shoppingListViewModel: ShoppingListViewModel) {
        // The restored state is used once if present; otherwise the current position is captured,
        // so replacing the list keeps the user's scroll offset.
        val scrollState = this.scrollState ?: findRecyclerView()?.layoutManager?.onSaveInstanceState()
        this.scrollState = null
        createAdapter().submitList(shoppingListViewModel.shoppingListItems)
        findRecyclerView()?.layoutManager?.onRestoreInstanceState(scrollState)
        findRecyclerView()?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ShoppingListResources.background,
            ),
        )
        // Header visibility follows showEmptyView.
        findHeaderView()?.let { ViewUtils.setGone(it, shoppingListViewModel.showEmptyView) }
    }

    private fun onItemClicked(it: IngredientItem) {
        // Custom items and recipe ingredients are marked owned through separate presenter calls.
        if (it.isCustom) {
            presenter.setAdditionalItemOwned(it)
        } else {
            presenter.setIngredientOwned(it)
        }
    }

    private fun onIngredientAdded(it: IngredientItem, name: String) {
        presenter.editAdditionalItem(it, name)
    }

    private fun onItemRemoved(it: IngredientItem) {
        presenter.deleteAdditionalItem(it)
    }

    companion object
}
