/*
 * Hosts the shopping list grouped by recipe, inflating its layout and creating a
 * ShoppingListByRecipeAdapter just before the base class's onViewCreated runs. Click handlers are
 * attached to the adapter in onResume and cleared in onPause, so rows react only while the
 * fragment is resumed. A section click opens an action sheet whose choice is sent to the
 * presenter. A header click opens recipe detail through the presenter, and item.checked decides
 * which action is used.
 */
package app.shoppinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.recipes2.RecipeActionItem
import app.shoppinglist.databinding.AdditionalItemsBinding
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AdditionalItemsFragment : BaseShoppingListFragment<ShoppingListByRecipeAdapter>(), OrderParams {

    /**
     * Injected lazily with this fragment and the host activity as parameters, so it must first be
     * read after attachment, because requireActivity throws before that.
     */
    override val presenter: ShoppingListByRecipePresenter by inject { parametersOf(this, requireActivity()) }

    override lateinit var adapter: ShoppingListByRecipeAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return AdditionalItemsBinding.inflate(inflater, container, false).root
    }

    override fun onPause() {
        super.onPause()
        // Clearing both callbacks means taps made between onPause and the next onResume do
        // nothing.
        adapter.setOnSectionClick(null)
        adapter.setOnHeaderClick(null)
    }

    override fun onResume() {
        super.onResume()
        // The action list is rebuilt on every tap: each RecipeMenuAction is wrapped, then passed
        // through prependReduceCount with the item's count and prependIncreaseCount with its
        // checked flag.
        adapter.setOnSectionClick { item ->
            val basicRecipeActions = RecipeMenuAction.values().toList()
                    .mapTo(ArrayList()) { RecipeActionItem(it) }
            val actions =
                    basicRecipeActions
                            .prependReduceCount(item.count)
                            .prependIncreaseCount(item.checked)
            showRecipeActionSheet(actionItemList = actions, onActionItemClick = { _, actionItem, _ ->
                when (actionItem.content) {
                    RecipeCountMenuAction.INCREASE_COUNT -> presenter.increaseRecipeCount(item)
                    ShoppingListAction.REDUCE_COUNT -> presenter.reduceRecipeCount(item)
                    RecipeMenuAction.REMOVE -> presenter.deleteRecipe(item)
                }
            })
        }
        adapter.setOnHeaderClick { item ->
            if (item.checked) {
                presenter.performAction(
                    "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
                    MideVioDetailInfo(item.recipeId)
                )
            } else {
                presenter.performActionWithLink(
                    "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL",
                    "${item.recipeId}?page_source=\u98df\u7269\u91c7\u8d2d\u6e05\u5355-\u6309\u98df\u8c31"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super because the property is lateinit: reading it in the base
        // onViewCreated before this line would throw.
        adapter = ShoppingListByRecipeAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
}
