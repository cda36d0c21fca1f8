/*
 * Feeds a RecyclerView from a list of ShoppingListBaseItem rows and leaves the choice of holder
 * class for each view type to subclasses. submitList diffs the old and new lists with
 * DiffCallback, swaps the list in and dispatches the changes. A change whose image and count are
 * unchanged carries the NO_HEADER_UPDATE payload, which rebinds every holder except
 * ShoppingListByRecipeAdapter's recipe header. ItemViewHolder binds one ingredient row: the
 * checkbox goes through toggleItem to onItemClick, the divider goes to onInfoClick, and a custom
 * ingredient's editable name reports a change through onIngredientEdited when the field loses
 * focus.
 */
package app.shoppinglist

import android.content.Context
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import theme.setThemedContent
import com.garrorio.evromex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioTextView
import com.garrorio.uicomponents.android.ViewUtils
import shoppinglist.presentation.composable.ShoppingListIngredientImage

abstract class BaseShoppingListAdapter : RecyclerView.Adapter<BaseShoppingListAdapter.ViewHolder>() {

    /**
     * Replaced only in submitList, after the diff has been computed against the previous value.
     */
    private var items: List<ShoppingListBaseItem> = emptyList()
    /**
     * The owner sets these three callbacks; each is invoked with a safe call, so leaving one null
     * just drops that event.
     */
    var onItemClick: ((IngredientItem) -> Unit)? = null
    var onInfoClick: ((IngredientItem) -> Unit)? = null
    var onIngredientEdited: ((IngredientItem, String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = items[position].viewType

    // The view type is the layout resource id of the row.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Subclasses receive both the layout id and the inflated view, so one layout can map to
        // its own holder class.
        return createViewHolder(viewType, rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindRow(holder, position)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindViewHolderWithPayloads(holder, position, payloads)
    }

    override fun getItemCount(): Int = items.size

    fun submitList(newItems: List<ShoppingListBaseItem>) {
        // The diff must be taken against the old list before the assignment below, and items must
        // be replaced before dispatchUpdatesTo, because the binds that dispatch triggers read
        // items.
        val diffCallback = DiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    open fun bindRow(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * An empty payload list means a full bind through bindRow. Otherwise each payload is handled
     * in turn, so two payloads bind the row twice. NO_HEADER_UPDATE calls holder.bind directly,
     * skipping any bindRow override, and any other payload goes through bindRow.
     */
    open fun bindViewHolderWithPayloads(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindRow(holder, position)
            return
        }

        payloads.forEach { payload ->
            when (payload) {
                NO_HEADER_UPDATE -> {
                    // The recipe header is left as it is when only non-header content changed.
                    if (holder !is ShoppingListByRecipeAdapter.ShoppingListRecipeHeaderItemViewHolder) {
                        holder.bind(items[position])
                    }
                }
                else -> bindRow(holder, position)
            }
        }
    }

    abstract fun createViewHolder(viewType: Int, rootView: View): ViewHolder

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ShoppingListBaseItem)
    }

    class EmptyViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * Rows of this type display nothing that depends on the item.
         */
        override fun bind(item: ShoppingListBaseItem) = Unit
    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {

        private val titleText: GarrorioTextView = itemView.findViewById(R.id.headerTitle)

        override fun bind(item: ShoppingListBaseItem) {
            // The cast throws ClassCastException if a non-header item reaches this holder;
            // titleResId wins over title whenever it is non-null.
            with(item as ListHeaderItem) {
                titleText.apply {
                    titleResId?.let {
                        setText(it)
                    } ?: setText(title)
                }
            }
        }
    }

    /**
     * Declared inner so it can reach the adapter's callbacks and toggleItem.
     */
    inner class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        private val checkBox: CheckBox = itemView.findViewById(R.id.itemCheck)
        private val divider: View = itemView.findViewById(R.id.itemDivider)
        private val flipper: ViewFlipper = itemView.findViewById(R.id.descriptionFlipper)
        private val clearButton: ImageView = itemView.findViewById(R.id.closeButton)
        private val editText: EditText = itemView.findViewById(R.id.ingredientName)
        private val summaryText: GarrorioTextView = itemView.findViewById(R.id.summary)
        private val container: LinearLayout = itemView.findViewById(R.id.rootLayoutContainer)
        private val imageComposeView: ComposeView = itemView.findViewById(R.id.itemImage)

        override fun bind(item: ShoppingListBaseItem) {
            val ingredientItem = item as IngredientItem
            // sortOrder is used directly as the flipper's child index.
            flipper.displayedChild = ingredientItem.sortOrder
            // The item's quantity, or an empty string when it is null, is what bindImage passes to
            // ShoppingListIngredientImage.
            bindImage(ingredientItem.quantity.orEmpty())
            with(itemView.rootView.context) {
                applyBackground(this)
                bindSummary(ingredientItem)
                bindCheckbox(ingredientItem)
                bindDivider(ingredientItem)
            }
        }

        private fun bindImage(imageUrl: String) {
            imageComposeView.setThemedContent {
                ShoppingListIngredientImage(imageUrl)
            }
        }

        private fun applyBackground(context: Context) {
                container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.shopping_list_background)
                )
        }

        private fun bindCheckbox(ingredientItem: IngredientItem) {
            // The box is re-enabled on every bind. A click disables it until the row is bound
            // again, so repeated taps cannot toggle the same item several times before the list
            // update arrives.
            checkBox.apply {
                isChecked = ingredientItem.checked
                isClickable = false
                isEnabled = true
                setOnClickListener { view ->
                    isEnabled = false
                    this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    toggleItem(ingredientItem, checkBox)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }

        /**
         * Shown only for custom items whose name field is not focused, and the click listener is
         * attached only when it is shown.
         */
        private fun bindDivider(ingredientItem: IngredientItem) {
            divider.apply {
                ViewUtils.setVisible(this, (ingredientItem.isCustom) && !editText.isFocused)
                if (ViewUtils.isVisible(this@apply)) {
                    setOnClickListener { view ->
                        this.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onInfoClick?.invoke(ingredientItem)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }
            }
        }

        /**
         * Custom items show their text in the editable field; all other items use the read-only
         * summary. Both use the same coloured text from buildHintText.
         */
        private fun bindSummary(ingredientItem: IngredientItem) {
            if (ingredientItem.isCustom) {
                bindEditing(ingredientItem)
            } else {
                summaryText.setText(buildHintText(ingredientItem))
            }
        }

        /**
         * Done is the IME action while the raw input type allows several lines, so long names wrap
         * and the action key still ends editing through handleEditorAction.
         */
        private fun bindEditing(ingredientItem: IngredientItem) {
            editText.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                setRawInputType(
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
                // Only the checked case sets a colour here; the spans from buildHintText colour
                // the text in both cases.
                if (ingredientItem.checked) {
                    setTextColor(context.getColor(R.color.shopping_list_ingredient_name_text_disabled))
                }
                setText(buildHintText(ingredientItem))
                // This acts only while the field has focus, so a rebind during editing keeps the
                // cursor at the end of the new text.
                moveCursorToEnd()
                setOnEditorActionListener { _, actionId, _ ->
                    handleEditorAction(actionId)
                }
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    onFocusChanged(this, ingredientItem, hasFocus)
                }
            }
            // Clearing focus fires onFocusChanged with hasFocus false, which either commits or
            // restores the name.
            clearButton.setOnClickListener { view ->
                clearFocusAndHideKeyboard()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }

        /**
         * Returning true consumes Done; every other action id is left to the default handling.
         */
        private fun handleEditorAction(actionId: Int): Boolean {
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                clearFocusAndHideKeyboard()
                true
            } else {
                false
            }
        }

        private fun moveCursorToEnd() {
            if (editText.isFocused) {
                editText.setSelection(editText.text.length)
            }
        }

        private fun clearFocusAndHideKeyboard() {
            hideKeyboard(editText)
            editText.clearFocus()
        }

        private fun hideKeyboard(view: View) {
            val imm = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Focus swaps the checkbox and divider for the clear button. On focus loss, the trimmed
         * text is compared with ingredientName. For example, with the name "Milk", typing "  Oat
         * milk " reports "Oat milk", while blank input or the text "Milk" restores the formatted
         * text and reports nothing.
         */
        private fun onFocusChanged(
            editText: EditText,
            ingredientItem: IngredientItem,
            hasFocus: Boolean
        ) {
            ViewUtils.setVisible(checkBox, !hasFocus)
            ViewUtils.setVisible(divider, !hasFocus)
            ViewUtils.setVisible(clearButton, hasFocus)

            if (!hasFocus) {
                val newName = editText.text.toString().trim()
                if (newName.isEmpty() || newName == ingredientItem.ingredientName) {
                    editText.setText(buildHintText(ingredientItem))
                } else {
                    onIngredientEdited?.invoke(ingredientItem, newName)
                }
            }
        }

        @Suppress("MagicNumber")
        private fun buildHintText(item: IngredientItem): SpannableString {
            val namePartLength = item.ingredientName.trim().length
            val colorName = if (item.checked) {
                R.color.shopping_list_ingredient_name_text_disabled
            } else {
                R.color.shopping_list_ingredient_name_text_enabled
            }
            val colorDetails = if (item.checked) {
                R.color.shopping_list_ingredient_name_text_disabled
            } else {
                R.color.shopping_list_ingredient_details_text_enabled
            }

            val hintString = item.formatDisplayName(
                itemView.context.getString(R.string.shopping_list_ingredient_name_default_hint)
            )

            return SpannableString(hintString).apply {
                setSpan(
                    ForegroundColorSpan(itemView.context.getColor(colorName)),
                    0,
                    namePartLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(itemView.context.getColor(colorDetails)),
                    namePartLength,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Compares snapshots of the old and new lists taken in submitList.
     */
    class DiffCallback(
        private val oldList: List<ShoppingListBaseItem>,
        private val newList: List<ShoppingListBaseItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Rows match on stableId, so a changed row is reported as a change rather than a removal
         * plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].stableId == newList[newItemPosition].stableId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Contents compare on full equality.
            return oldItem == newItem
        }

        /**
         * Rows that are not ShoppingListItemModel become null on both sides, so they compare equal
         * and get NO_HEADER_UPDATE. If image or count differ, the result is null, which reaches
         * onBindViewHolder as an empty payload list and causes a full bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition] as? ShoppingListItemModel
            val newItem = newList[newItemPosition] as? ShoppingListItemModel
            return if (oldItem?.image == newItem?.image && oldItem?.count == newItem?.count) {
                NO_HEADER_UPDATE
            } else {
                null
            }
        }
    }

    private companion object {
        /**
         * Matched by equality in the when inside bindViewHolderWithPayloads.
         */
        const val NO_HEADER_UPDATE = "no_header_update"
    }

    /**
     * Mutates the same instance that items holds, so the list already reflects the new checked
     * state and the fresh recipeId (current millis) before onItemClick runs. The button is set by
     * hand because the click path does not rebind the row.
     */
    private fun toggleItem(item: IngredientItem, button: CompoundButton) {
        val checked = !item.checked
        item.apply {
            this.checked = checked
            recipeId = System.currentTimeMillis()
        }
        button.isChecked = checked
        onItemClick?.invoke(item)
    }

}
