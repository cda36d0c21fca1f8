/*
 * Hosts the action sheet's RecyclerView and turns a description, an optional recipe and a list of
 * actions into adapter items. onFinishInflate must run before bind, since it attaches the adapter
 * and routes action clicks. bind then builds the list, sets the top padding and submits the items.
 * The recipe and close listeners are copied into the adapter on each bind. Action clicks instead
 * go through a lambda that reads onActionItemClickListener at the moment of the click.
 */
package com.evromex.android.foundation.presentation.actionsheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrorio.uicomponents.android.LoadingView
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem
import app.resources2.DimenIds
import app.resources2.ViewIds

class ActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kept for the life of the layout and reused across bind calls, so each bind is compared
     * against the previously submitted list.
     */
    private val adapter = ActionSheetAdapter()
    /**
     * Looked up on every access, and it needs an inflated child with ViewIds.recyclerView.
     */
    private val recyclerView: RecyclerView get() = findViewById(ViewIds.recyclerView)

    var onActionItemClickListener: ((RecipeActionItem, LoadingView) -> Unit)? = null
    var onRecipeItemClickListener: (() -> Unit)? = null
    var onCloseClickListener: (() -> Unit)? = null

    /**
     * The order is fixed: description, recipe, actions, then Separator. For example, a null
     * description, a recipe and two actions give Recipe, Action, Action, Separator.
     */
    private fun buildItems(
        actionSheetDescriptionText: String?,
        recipeItem: RecipeItem?,
        actionItemList: List<RecipeActionItem>
    ): List<ActionSheetItem> {
        val itemList = mutableListOf<ActionSheetItem>()
        actionSheetDescriptionText?.let(ActionSheetItem::Description)?.let(itemList::add)
        recipeItem?.let(ActionSheetItem::Recipe)?.let(itemList::add)
        actionItemList.map(ActionSheetItem::Action).let(itemList::addAll)
        itemList.add(ActionSheetItem.Separator)
        return itemList.toList()
    }

    fun bind(
        actionSheetDescriptionText: String?,
        recipeItem: RecipeItem?,
        actionItemList: List<RecipeActionItem>) {
        val items = buildItems(actionSheetDescriptionText, recipeItem, actionItemList)
        // Top padding is added only when neither a description nor a recipe is given, so the list
        // starts directly with action rows.
        recyclerView.setPadding(
            0,
            if (recipeItem == null && actionSheetDescriptionText == null) resources.getDimensionPixelSize(DimenIds.actionSheetPadding) else 0,
            0,
            0
        )
        // These are copied by value, so changes to onRecipeItemClickListener or
        // onCloseClickListener after bind take effect only at the next bind.
        adapter.recipeItemClickListener = onRecipeItemClickListener
        adapter.closeClickListener = onCloseClickListener
        adapter.submitItems(items)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (recyclerView.layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.VERTICAL
        recyclerView.adapter = adapter
        adapter.actionItemClickListener = { item, loadingView -> onActionItemClickListener?.invoke(item, loadingView) }
    }
}
