/*
 * Adapter for a collection screen with a header row, an empty-state row and recipe rows. The
 * header shows either a plain recipe total with a select button or a downloaded-of-total count.
 * The choice depends on whether the collection is available offline but not yet downloaded. The
 * same check decides how setCollection's flag becomes notifications.
 */
package app.bookmarks2

import android.view.LayoutInflater
import android.view.View
import app.binding.ConstraintLayoutBinding
import app.binding.GaltaRexHeaderBinding
import app.binding.FrameTextBinding
import app.collection.model.CollectionItemType
import app.collection.model.RecipeListItem
import app.evromex.collection.LayoutIds
import app.evromex.collection.Strings
import com.garrorio.uicomponents.android.setVisible

class CollectionRecipesAdapter : BaseRecipesAdapter() {

    var isSelectionMode = false
    var onItemChecked: ((String, Boolean) -> Unit)? = null

    /**
     * Ids of every recipe item in the collection, or null when there is no collection.
     */
    val selectedRecipeIds: List<String>?
        get() {
            return collection?.items?.mapNotNull {
                if (it.itemType == CollectionItemType.RECIPE) (it as RecipeListItem.RecipeItem).id else null
            }
        }

    /**
     * When select-all applies and the item count did not change, the rows are rebound in place;
     * otherwise the whole list is reloaded.
     */
    override fun onSelectionChanged(selected: Boolean) {
        if (canSelectAll() && !selected) {
            notifyItemRangeChanged(0, collection!!.items.size)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun createViewHolderForType(viewType: Int, view: View): BaseViewHolder {
        return when (viewType) {
            LayoutIds.recipesHeader -> FooterViewHolder(GaltaRexHeaderBinding.inflate(LayoutInflater.from(context)))
            LayoutIds.emptyRecipes -> EmptyViewHolder(FrameTextBinding.inflate(LayoutInflater.from(context)))
            else -> RecipeViewHolder(ConstraintLayoutBinding.inflate(LayoutInflater.from(context)))
        }
    }

    /**
     * True when the collection is available offline but not downloaded; needs a collection.
     */
    private fun canSelectAll() = collection!!.offlineAvailable && collection!!.isDownloaded.not()

    override fun getItemCount() = collection?.items?.size ?: 0

    inner class EmptyViewHolder(binding: FrameTextBinding) : BaseViewHolder(binding) {
        override fun bindItem(position: Int) {}
    }

    inner class FooterViewHolder(private val binding: GaltaRexHeaderBinding) : BaseViewHolder(binding) {

        override fun bindItem(position: Int) {
            if (canSelectAll()) {
                binding.processRecipeTotalSelected()
            } else {
                binding.processRecipeTotal()
            }
        }

        private fun GaltaRexHeaderBinding.processRecipeTotal() {
            selectionIndicator.setVisible(false)
            titleText.text = recipeCountText
            selectButton.setVisible(collection?.recipeDownloadEnabled ?: false)

            // Enters selection mode and reports the whole collection's id as checked.
            selectButton.setOnClickListener {
                isSelectionMode = true
                onItemChecked?.invoke(collection!!.id, true)
            }
        }

        private fun GaltaRexHeaderBinding.processRecipeTotalSelected() {
            selectionIndicator.setVisible(true)
            // With 5 recipes of which 2 are downloaded, 5 picks the plural form and the text gets
            // "2" and "5".
            titleText.text =
                context.resources.getQuantityString(
                    Strings.selectedRecipesCount,
                    recipeCount,
                    recipes.count { it.isDownloaded }.toString(),
                    recipeCount.toString(),
                )
            selectButton.setVisible(false)
        }
    }
}
