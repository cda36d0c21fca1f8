/*
 * Base RecyclerView adapter that renders a CollectionViewModel whose items carry their own view
 * types. setCollection swaps in the whole collection and passes subclasses a flag that chooses how
 * to notify the list. Holders read the current collection by position at bind time instead of
 * keeping their own copy. Each item's view type doubles as the layout resource inflated in
 * onCreateViewHolder, and subclasses turn it into a holder. Recipe counts and texts are worked out
 * on demand by filtering the items for recipe entries.
 */
package app.bookmarks2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintLayoutBinding
import app.collection.model.CollectionItemType
import app.collection.model.CollectionViewModel
import app.collection.model.RecipeListItem
import app.evromex.collection.DrawableRes
import app.evromex.collection.Strings
import app.ui.binding4.RecipeItemBinding
import com.bumptech.glide.Glide
import com.garrorio.uicomponents.android.setVisible
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.request.RequestOptions

abstract class BaseRecipesAdapter : RecyclerView.Adapter<BaseRecipesAdapter.BaseViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder, so recipeCountText throws until the first
     * holder is created.
     */
    lateinit var context: Context

    private var currentCollection: CollectionViewModel? = null

    val collection: CollectionViewModel?
        get() = currentCollection

    var onRecipeClick: ((RecipeListItem.RecipeItem) -> Unit)? = null

    var onMenuClick: ((RecipeListItem.RecipeItem) -> Unit)? = null

    /**
     * Compares item counts before replacing. With 4 old and 4 new items the subclass gets false;
     * with 4 and 5 it gets true. With no previous collection the comparison is false, so the
     * subclass gets true.
     */
    fun setCollection(collection: CollectionViewModel) {
        val update = this.collection?.items?.size == collection.items.size
        this.currentCollection = collection
        onSelectionChanged(update.not())
    }

    val recipeCount get() = recipes.size

    /**
     * The recipe count picks the plural form and is also the format argument.
     */
    val recipeCountText: String
        get() = context.resources.getQuantityString(
            Strings.recipesCount,
            recipeCount,
            recipeCount.toString(),
        )

    /**
     * Empty without a collection; otherwise only the items typed RECIPE, cast to RecipeItem.
     */
    val recipes: List<RecipeListItem.RecipeItem>
        get() {
            val collection = collection ?: return emptyList()
            return collection.items.filter { it.itemType == CollectionItemType.RECIPE }.map { it as RecipeListItem.RecipeItem }
        }

    abstract fun onSelectionChanged(update: Boolean)

    abstract fun createViewHolderForType(viewType: Int, view: View): BaseViewHolder

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindItem(position)
    }

    /**
     * viewType is a layout resource id here: it is inflated as is, and then the subclass builds
     * the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return createViewHolderForType(viewType, view)
    }

    /**
     * Requires a collection; the item type's viewType is what onCreateViewHolder later inflates.
     */
    override fun getItemViewType(position: Int) = collection!!.items[position].itemType.viewType

    abstract class BaseViewHolder(binding: androidx.viewbinding.ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bindItem(position: Int)
    }

    inner class RecipeViewHolder(binding: ConstraintLayoutBinding) : BaseViewHolder(binding) {

        private val recipeItemBinding: RecipeItemBinding = RecipeItemBinding.bind(binding.layout)

        private val root: View = recipeItemBinding.root

        private val titleView: TextView = recipeItemBinding.recipeTitle

        private val imageView: ImageView = recipeItemBinding.recipeImage

        private val menuButton: View = recipeItemBinding.menuButton

        private val profileImage: CircleImageView = recipeItemBinding.profileImage

        private val statusView: TextView = recipeItemBinding.createdRecipesWorkStatus

        private val timeView: TextView = recipeItemBinding.totalTime

        private val creatorView: TextView = recipeItemBinding.creatorName

        private val authorInfoBackground: View = recipeItemBinding.backgroundAuthorInfo

        /**
         * The item at this position must be a RecipeItem, or the cast throws.
         */
        override fun bindItem(position: Int) {
            val viewModel = collection?.items?.get(position) as RecipeListItem.RecipeItem

            titleView.text = viewModel.title
            timeView.text = viewModel.totalTime

            // The same placeholder covers both loading and failure.
            Glide.with(imageView.context)
                .load(viewModel.image)
                .apply(
                    RequestOptions.placeholderOf(DrawableRes.recipePlaceholder)
                        .error(DrawableRes.recipePlaceholder),
                )
                .into(imageView)

            // Listeners are set on every bind because recycled holders get new items; each one
            // captures this bind's item.
            root.setOnClickListener {
                onRecipeClick?.invoke(viewModel)
            }

            menuButton.setOnClickListener {
                onMenuClick?.invoke(viewModel)
            }

            profileImage.setVisible(viewModel.profileImage != null)

            Glide.with(profileImage.context)
                .load(viewModel.profileImage)
                .apply(
                    RequestOptions.placeholderOf(DrawableRes.profilePlaceholder)
                        .error(DrawableRes.profilePlaceholder),
                )
                .into(profileImage)

            // The creator name and its background show and hide together, based on whether the
            // name is non-empty.
            creatorView.setVisible(!viewModel.creatorName.isNullOrEmpty())
            creatorView.text = viewModel.creatorName

            authorInfoBackground.setVisible(!viewModel.creatorName.isNullOrEmpty())

            statusView.setVisible(viewModel.isWorkStatusShared)
        }
    }
}
