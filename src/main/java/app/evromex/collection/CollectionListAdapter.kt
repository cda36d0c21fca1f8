/*
 * Shows a RecyclerView list that mixes header rows, placeholder rows and collection cards, each
 * card getting a title, a count, download and selection state, and one to three Glide-loaded
 * images. setCollections replaces the list using a DiffUtil diff and asks the first row to refresh
 * its counter. getItemViewType returns a header's own layoutId or the collection card layout, and
 * onCreateViewHolder maps that to a holder whose bind(position) reads the shared collections list.
 * The Glide RequestManager is set in onCreateViewHolder, so it exists before any bind uses it.
 * Clicks go through three nullable callbacks and are also reported to SensorsDataAutoTrackHelper.
 */
package app.evromex.collection

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.CardItemBinding
import app.binding.LinearLayoutBinding
import app.binding.SearchFieldBinding
import app.binding.TwoTextBinding
import app.collection.model.CollectionListViewModel
import app.collection.model.CollectionSource
import app.collection.model.IdentifiedViewModel
import app.collection.model.ListHeaderViewModel
import com.garrorio.uicomponents.android.dpToPx
import app.ui.extensions.isTabletLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import androidx.viewbinding.ViewBinding
import com.garrorio.evromex.R

class CollectionListAdapter :
    RecyclerView.Adapter<CollectionListAdapter.BaseViewHolder>() {

    /**
     * Backing list read by every holder's bind; setCollections swaps the whole reference rather
     * than mutating it, so the diff can compare the previous list against the new one.
     */
    private var collections = ArrayList<IdentifiedViewModel>()
    /**
     * Set from the parent's context in onCreateViewHolder; loadImage and setImageForType use it,
     * so they depend on a view holder having been created first.
     */
    private lateinit var glide: RequestManager

    /**
     * Callbacks stay null until the host assigns them; the ?.invoke calls make an unset callback a
     * no-op while the click is still tracked.
     */
    var onCollectionClick: ((CollectionListViewModel) -> Unit)? = null
    var onSearchClick: ((View) -> Unit)? = null
    var onHeaderClick: (() -> Unit)? = null

    /**
     * Common parent, so onBindViewHolder can call bind(position) without knowing the row type.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(position: Int)
    }

    /**
     * Row with nothing to bind; its layout is static.
     */
    class PlaceholderViewHolder(binding: LinearLayoutBinding) : BaseViewHolder(binding) {

        override fun bind(position: Int) {
        }
    }

    /**
     * Inner, so bind can read the adapter's collections list, glide and onCollectionClick
     * directly.
     */
    inner class CollectionViewHolder(binding: CardItemBinding) : BaseViewHolder(binding) {
        private val rootView: FrameLayout = binding.root
        private val titleView: TextView = binding.title
        private val gridCard: CardView = binding.card
        private val stackImage1: ImageView = binding.iconStart
        private val stackImage2: ImageView = binding.iconTop
        private val stackImage3: ImageView = binding.iconEnd
        private val listImage1: ImageView = binding.image
        private val listImage2: ImageView = binding.thumbnail
        private val listImage3: ImageView = binding.icon
        private val countView: TextView = binding.subtitle
        private val downloadIndicator: ImageView = binding.actionIcon
        private val selectedIndicator: ImageView = binding.iconBottom

        private val context: Context = binding.root.context

        override fun bind(position: Int) {
            // The cast relies on getItemViewType routing only non-header items here; a non-header
            // item of any other type would throw ClassCastException.
            val collection = collections[position] as CollectionListViewModel

            titleView.text = collection.title

            val collectionType = collection.listType

            // Choose appropriate image layout for grid items
            if (collectionType != CollectionSource.COLLECTION_LIST || collection.collectionImageUrls.isEmpty() ||
                collection.id != "COLLECTION_LIST"
            ) {
                // Reached when any check fails; the stacked images appear only when the type is
                // COLLECTION_LIST, the item has collection image URLs and its id equals
                // "COLLECTION_LIST".
                gridCard.setVisible(true)

                stackImage1.setVisible(false)
                stackImage2.setVisible(false)
                stackImage3.setVisible(false)

            } else {
                // Here collectionImageUrls is non-empty, so bindStack never receives an empty list
                // and its urls.first() cannot fail.
                gridCard.setVisible(false)

                bindStack(collection.collectionImageUrls)
            }

            // List item image sizes
            val stack = StackSize.fromCount(collection.imageUrls.size)
            // Thumbnails use imageUrls, not the stack's collectionImageUrls; more than three URLs
            // count as SINGLE, so five URLs give one thumbnail.
            bindListImages(stack)
            loadImages(collection, stack)

            // COLLECTION_LIST rows use the collections plural and all other types use the recipes
            // plural; both are fed recipeItemCount.
            setCount(countView, collection.recipeItemCount, collectionType == CollectionSource.COLLECTION_LIST)

            // Captures this bind's collection, so each rebind replaces the listener and it reports
            // the item currently shown.
            rootView.setOnClickListener {
                onCollectionClick?.invoke(collection)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Visibility comes from the flag alone; the icon is the filled variant when
            // downloaded, the outline one when only offline-available, and left unchanged when
            // neither holds.
            downloadIndicator.setVisible(collection.isDownloadIndicatorVisible)
            if (collection.isDownloaded) {
                downloadIndicator.setImageResource(R.drawable.ic_cloud_download_fill)
            } else if (collection.offlineAvailable) {
                downloadIndicator.setImageResource(R.drawable.ic_cloud_download)
            }

            // The selected marker and primary text colour appear only on tablet layouts; on phones
            // every row takes the secondary colour, selected or not. isSelected is nullable and !!
            // throws if it is null.
            if (collection.isSelected!! && rootView.context.isTabletLayout()) {
                selectedIndicator.visibility = View.VISIBLE
                titleView.setTextColor(rootView.context.getColor(R.color.color_text_primary))
            } else {
                selectedIndicator.visibility = View.GONE
                titleView.setTextColor(rootView.context.getColor(R.color.color_text_secondary))
            }
        }

        /**
         * Fills the overlapping grid images in reverse URL order; for example, [a, b, c] puts c on
         * stackImage1, b on stackImage2 and a on stackImage3.
         */
        private fun bindStack(urls: List<String?>) {
            val stackSize = StackSize.fromCount(urls.size)
            when (stackSize) {
                // NONE cannot arrive from bind, which passes only non-empty lists; more than three
                // URLs also arrives as SINGLE and shows only the first at the single size.
                StackSize.NONE, StackSize.SINGLE -> {
                    val imageSize = context.resources.getDimension(R.dimen.lg_listview_grid_item_single_size).toInt()

                    stackImage2.setVisible(false)
                    stackImage3.setVisible(false)

                    stackImage1.apply {
                        layoutParams.height = imageSize
                        layoutParams.width = imageSize
                        setVisible(true)
                        loadImage(this, urls.first())
                    }
                }
                // Two images share the couple size and get rounded corners; the third view is
                // hidden.
                StackSize.COUPLE -> {
                    val firstImageSize = context.resources.getDimension(R.dimen.lg_listview_grid_item_couple_size)
                        .toInt()
                    stackImage3.setVisible(false)

                    stackImage1.apply {
                        layoutParams.height = firstImageSize
                        layoutParams.width = firstImageSize
                        setVisible(true)
                        loadImage(this, urls[1], true)
                    }

                    stackImage2.apply {
                        layoutParams.height = firstImageSize
                        layoutParams.width = firstImageSize
                        setVisible(true)
                        loadImage(this, urls.first(), true)
                    }
                }
                // All three views are shown, each at the triple size with rounded corners.
                StackSize.TRIPLE -> {
                    val firstImageSize = context.resources.getDimension(R.dimen.lg_listview_grid_item_triple_size)
                        .toInt()

                    stackImage1.apply {
                        setVisible(true)
                        layoutParams.height = firstImageSize
                        layoutParams.width = firstImageSize
                        loadImage(this, urls[2], true)
                    }
                    stackImage2.apply {
                        setVisible(true)
                        layoutParams.height = firstImageSize
                        layoutParams.width = firstImageSize
                        loadImage(this, urls[1], true)
                    }
                    stackImage3.apply {
                        setVisible(true)
                        layoutParams.height = firstImageSize
                        layoutParams.width = firstImageSize
                        loadImage(this, urls.first(), true)
                    }
                }
            }
        }

        /**
         * Sizes and shows the list thumbnail views for the given stack size; loadImages fills them
         * afterwards.
         */
        private fun bindListImages(stackSize: StackSize) {
            val imageSize = context.resources.getDimension(R.dimen.lg_listview_item_image_size).toInt()

            when (stackSize) {
                // One full-size image, with the other two hidden.
                StackSize.NONE, StackSize.SINGLE -> {
                    listImage2.setVisible(false)
                    listImage3.setVisible(false)

                    listImage1.apply {
                        layoutParams.width = imageSize
                        layoutParams.height = imageSize
                    }
                }
                // Two images: listImage1 is set to 0×0 and listImage2 gets the full width while
                // keeping its inflated height.
                StackSize.COUPLE -> {
                    listImage2.setVisible(true)
                    listImage3.setVisible(false)

                    listImage2.apply {
                        layoutParams.width = imageSize
                    }
                    listImage1.apply {
                        layoutParams.width = 0
                        layoutParams.height = 0
                    }
                }
                // Three images: the first two are set to 0×0 and listImage3 keeps its inflated
                // params.
                StackSize.TRIPLE -> {
                    listImage2.setVisible(true)
                    listImage3.setVisible(true)

                    listImage1.apply {
                        layoutParams.width = 0
                        layoutParams.height = 0
                    }
                    listImage2.apply {
                        layoutParams.width = 0
                        layoutParams.height = 0
                    }
                }
            }
        }

        /**
         * Indexes imageUrls directly, which holds because the StackSize came from that list's
         * size; NONE passes no URL, so only a built-in type gets an icon.
         */
        private fun loadImages(
            collection: CollectionListViewModel,
            stackSize: StackSize,
        ) {
            val listType = collection.listType
            when (stackSize) {
                StackSize.NONE -> {
                    setImageForType(listImage1, listType)
                }
                StackSize.SINGLE -> {
                    setImageForType(listImage1, listType, collection.imageUrls[0])
                }
                StackSize.COUPLE -> {
                    setImageForType(listImage1, listType, collection.imageUrls[0])
                    setImageForType(listImage2, listType, collection.imageUrls[1])
                }
                StackSize.TRIPLE -> {
                    setImageForType(listImage1, listType, collection.imageUrls[0])
                    setImageForType(listImage2, listType, collection.imageUrls[1])
                    setImageForType(listImage3, listType, collection.imageUrls[2])
                }
            }
        }
    }

    /**
     * Row showing a sort action and the number of collection items.
     */
    inner class SortHeaderViewHolder(binding: TwoTextBinding) : BaseViewHolder(binding) {
        private val sortLabel = binding.titleText
        private val counterView = binding.subtitleText

        /**
         * Tints the sort icon with the icon colour and puts it at the start of the label once, at
         * creation, since it does not depend on the bound item.
         */
        init {
            val drawable = ContextCompat.getDrawable(this.itemView.context, R.drawable.ic_sort)
            if (drawable != null) {
                drawable.setBounds(
                    0,
                    0,
                    (itemView.resources.getDimensionPixelSize(
                        R.dimen.list_item_icon_size
                    )),
                    itemView.resources.getDimensionPixelSize(R.dimen.margin_base),
                )
                drawable.setColorFilter(
                    ContextCompat.getColor(itemView.context, R.color.color_icon),
                    PorterDuff.Mode.SRC_IN
                )
                sortLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        }

        /**
         * Ignores position; the counter is recomputed from the whole list.
         */
        override fun bind(position: Int) {
            updateCounter()

            sortLabel.setOnClickListener {
                onHeaderClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Also called alone for NUMBER_PAYLOAD rebinds. It counts only CollectionListViewModel
         * entries, so a search header, a sort header and three collections give 3.
         */
        fun updateCounter() {
            val size = collections.filterIsInstance<CollectionListViewModel>().size
            counterView.text = itemView.resources.getQuantityString(R.plurals.collection_collections_count, size,
                    size.toString())
        }
    }

    /**
     * Search row whose field acts as a button rather than a text input.
     */
    inner class SearchHeaderViewHolder(binding: SearchFieldBinding) : BaseViewHolder(binding) {
        private val searchView = binding.searchField
        private val sortView = binding.imageView

        /**
         * TYPE_NULL keeps the field from taking typed text, so a tap only reaches onSearchClick,
         * which receives the tapped view.
         */
        override fun bind(position: Int) {
            (searchView as EditText).inputType = EditorInfo.TYPE_NULL

            searchView.setOnClickListener {
                onSearchClick?.invoke(it)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // The icon next to the field triggers the same onHeaderClick as the sort label.
            sortView.setOnClickListener {
                onHeaderClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * getQuantityString picks the plural form for count, and String.format then fills its
     * placeholder with the number; for example, count 1 selects the singular string.
     */
    private fun setCount(view: TextView, count: Int, isCollection: Boolean) {
        val resource = if (isCollection) R.plurals.collection_collections_count else R.plurals.collection_recipes_count
        val itemCount = view.context.resources.getQuantityString(resource, count)
        view.text = String.format(itemCount, count.toString())
    }

    /**
     * Rounds corners by 4 dp converted to pixels, or returns the builder unchanged.
     */
    private fun RequestBuilder<Drawable>.applyCornerRadius(
        shouldApply: Boolean,
    ): RequestBuilder<Drawable> = if (shouldApply) {
        transform(RoundedCorners(4f.dpToPx()))
    } else {
        this
    }

    /**
     * Clearing first cancels an earlier request on a recycled view, so a late image from a
     * previous row cannot land here. The same drawable shows while loading and on failure.
     */
    private fun loadImage(view: ImageView, url: String?, shouldApplyCornerRadius: Boolean = false) {
        glide.clear(view)
        glide.load(url)
            .apply(
                RequestOptions.placeholderOf(R.drawable.ic_recipe_no_image)
                    .error(R.drawable.ic_recipe_no_image)
            )
            .applyCornerRadius(shouldApplyCornerRadius)
            .into(view)
        // Clips drawing to the view's outline, so a shaped background also shapes the image.
        view.clipToOutline = true
    }

    /**
     * Built-in source types get a fixed, padded icon and ignore url; any other type loads url and
     * drops padding a recycled view may still carry from a placeholder.
     */
    private fun setImageForType(view: ImageView, type: CollectionSource, url: String? = null) {
        // Cancels a pending load so it cannot overwrite the icon set below.
        glide.clear(view)
        when (type) {
            CollectionSource.BOOKMARK -> {
                setPlaceholderImage(view, R.drawable.ic_allrecipes)
            }
            CollectionSource.RECENTLY_VIEWED -> {
                setPlaceholderImage(view, R.drawable.ic_history_home_screen)
            }
            CollectionSource.CUSTOMER_RECIPES -> {
                setPlaceholderImage(view, R.drawable.ic_customer_recipe)
            }
            CollectionSource.COOKING_HISTORY -> {
                setPlaceholderImage(view, R.drawable.ic_cooked)
            }
            CollectionSource.COLLECTION_LIST -> {
                setPlaceholderImage(view, R.drawable.ic_collection)
            }
            else -> {
                loadImage(view, url)
                view.setPadding(0, 0, 0, 0)
            }
        }

        view.clipToOutline = true
    }

    private fun setPlaceholderImage(view: ImageView, drawableRes: Int) {
        view.setImageResource(drawableRes)
        val padding = view.context.resources.getDimensionPixelSize(R.dimen.placeholder_padding)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Headers supply their own layout id as the view type; everything else is a collection card.
     */
    override fun getItemViewType(position: Int): Int {
        val item = collections[position]
        return if (item is ListHeaderViewModel) {
            item.layoutId
        } else {
            LayoutIds.collectionItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Reassigned on every holder creation, so all holders share the latest RequestManager.
        glide = Glide.with(parent.context)

        return when (viewType) {
            LayoutIds.searchHeaderItem -> {
                val binding = SearchFieldBinding.inflate(inflater, parent, false)
                SearchHeaderViewHolder(binding)
            }
            LayoutIds.sortHeaderItem -> {
                val binding = TwoTextBinding.inflate(inflater, parent, false)
                SortHeaderViewHolder(binding)
            }
            LayoutIds.placeholderItem -> {
                val binding = LinearLayoutBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }
            else -> {
                // Any unmatched view type, including LayoutIds.collectionItem, builds a collection
                // card.
                val binding = CardItemBinding.inflate(inflater, parent, false)
                CollectionViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A payload rebind only refreshes the sort header counter and leaves other rows untouched; an
     * empty payload list means a full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach {
                if (it == NUMBER_PAYLOAD && holder is SortHeaderViewHolder) {
                    holder.updateCounter()
                }
            }
        }
    }

    /**
     * Replaces the data with a new list of copy() results and animates the difference through
     * DiffUtil.
     */
    fun setCollections(collections: List<IdentifiedViewModel>) {
        // Refresh the header counter when the number of items changes
        if (collections.size != this.collections.size) {
            // Position 0 is expected to hold the sort header; the payload path ignores any other
            // holder there. The rebind runs on a later layout pass, after the new list is stored,
            // so updateCounter reads the new count.
            notifyItemChanged(0, NUMBER_PAYLOAD)
        }

        // Holds each item's copy() result, so the adapter keeps its own list object rather than
        // the caller's.
        val temp = ArrayList<IdentifiedViewModel>(collections.size)
        collections.forEach {
            temp.add(it.copy())
        }
        // The diff must run against the old list before it is replaced, and dispatch must come
        // after, so the counts RecyclerView sees match the new list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.collections, temp))
        this.collections = temp
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = collections.size

    /**
     * Rows match by uniqueId; matched rows rebind only when equals finds their contents differ.
     */
    class DiffCallback(private val oldList: List<IdentifiedViewModel>, private val newList: List<IdentifiedViewModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].uniqueId == newList[newItemPosition].uniqueId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    companion object {
        /**
         * Payload marker meaning only the item count changed.
         */
        private const val NUMBER_PAYLOAD = "NUMBER_PAYLOAD"
    }
}
