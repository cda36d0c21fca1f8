/*
 * Fragment that inflates its binding's root as the view, resolves its presenter from Koin with
 * itself and its activity as parameters, and creates a fresh ShoppingListAdapter before the base
 * class's view setup runs.
 */
package app.shoppinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.shoppinglist.databinding.ShoppingListFragment2Binding
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class ShoppingListFragment2 : BaseShoppingListFragment<ShoppingListAdapter>(),
    OrderParams {

    /**
     * Left unset until onViewCreated, so reading it earlier throws.
     */
    override lateinit var adapter: ShoppingListAdapter

    // Resolves the presenter from the dependency scope with this fragment and its host context as parameters
    override val presenter: ShoppingListByCategoryPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ShoppingListByCategoryPresenter> {
            parametersOf(this, requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout =
        ShoppingListFragment2Binding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the adapter is already set when the base class's
        // setup runs.
        adapter = ShoppingListAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
}
