/*
 * Shows a list of ServedCard pages in a RecyclerView, picking one of six holder classes from each
 * card type's viewType. updateItems replaces the list and redraws everything. onBindViewHolder
 * first recycles a holder, then updates it. The base holder's update sets the title margin, title
 * text and background color, then passes the holder's scroll view to scrollListener. Each subclass
 * then casts the card to its own kind and fills its views. Images load through Glide, and each
 * load's target is kept in imageTargets so recycle can cancel it. The animation holder builds its
 * Lottie composition only after all of its asset bitmaps have arrived.
 */
package com.evromex.android.foundation.presentation.served

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.garrorio.uicomponents.android.GarrorioTextView
import com.garrorio.uicomponents.android.applyColorToAnimation
import com.garrorio.uicomponents.android.setVisible
import app.ui.binding4.ConstraintScrollBinding
import app.ui.binding4.GuidelineBinding
import app.ui.binding4.LottieBinding
import app.ui.binding4.LottieContentBinding
import app.ui.binding4.NestedScrollBinding
import app.ui.binding4.NestedSpaceBinding
import app.ui.binding4.RecyclerScrollBinding
import app.ui.binding4.TextPairBinding
import app.ui.binding4.TwoTextViewBinding
import app.ui.extensions.setHtmlWithLinks
import app.glide.intoImageTarget
import app.resources2.DimenIds
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import served.presentation.CommonDataViewModel
import served.presentation.ServedItemsAdapter

class ServedAdapter : RecyclerView.Adapter<ServedAdapter.ServedViewHolder>() {

    /**
     * Added to the title's top margin on every bind. setTopMarginOffset does not notify the
     * adapter, so a new value only reaches holders bound after the change.
     */
    private var topMarginOffset: Int = 0
    /**
     * Called on every bind with that holder's scroll view.
     */
    var scrollListener: ((NestedScrollView) -> Unit)? = null
    /**
     * Called by the animation card's save button with the card's collectionTitle and recipeIds.
     */
    var onItemClick: ((String, List<String>) -> Unit)? = null
    /**
     * Called when the animation holder at adapter position 0 shows its content, whether the
     * composition loaded or an asset failed.
     */
    var onRendered: (() -> Unit)? = null
    var items: List<ServedCard> = emptyList()
        private set

    fun setTopMarginOffset(offset: Int) {
        this.topMarginOffset = offset
    }

    /**
     * notifyDataSetChanged rebinds every visible holder with no diffing, so each one is recycled
     * and its image loads restart.
     */
    fun updateItems(items: List<ServedCard>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The value must be one of the LayoutIds handled in inflateViewHolder, or creating the holder
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.viewType
    }

    fun inflateViewHolder(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ServedViewHolder {
        return when (viewType) {
            LayoutIds.intro -> IntroViewHolder(LottieContentBinding.inflate(inflater, parent, false))
            LayoutIds.textOnly -> TextOnlyViewHolder(NestedSpaceBinding.inflate(inflater, parent, false))
            LayoutIds.image -> ImageViewHolder(NestedScrollBinding.inflate(inflater, parent, false))
            LayoutIds.recipe -> RecipeViewHolder(ConstraintScrollBinding.inflate(inflater, parent, false))
            LayoutIds.assets -> AssetsViewHolder(LottieBinding.inflate(inflater, parent, false))
            LayoutIds.outro -> OutroViewHolder(RecyclerScrollBinding.inflate(inflater, parent, false))
            else -> throw NoWhenBranchMatchedException("invalid view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return inflateViewHolder(viewType, inflater, parent)
    }

    /**
     * Recycling before the update cancels this holder's loads from its earlier bind before new
     * ones start. layoutReset is not passed here, so it takes its default of false.
     */
    override fun onBindViewHolder(holder: ServedViewHolder, position: Int) {
        holder.recycle()
        holder.update(items[position], topMarginOffset)
    }

    override fun onViewRecycled(holder: ServedViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * Hides the icon when color is null. Color.parseColor throws IllegalArgumentException on a
     * string it cannot parse.
     */
    private fun GuidelineBinding.tintIcon(color: String?) {
        image.setVisible(color != null)
        if (color != null) {
            image.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
        }
    }

    /**
     * Both texts are shown only when footer is non-null and non-empty, but only firstText gets the
     * footer text. With layoutReset, firstText's bottom margin is set to the spacing dimension.
     */
    private fun TwoTextViewBinding.bindFooter(commonData: CommonDataViewModel, layoutReset: Boolean) {
        val isVisible = commonData.footer.isNullOrEmpty().not()
        firstText.setVisible(isVisible)
        secondText.setVisible(isVisible)
        commonData.footer?.let {
            firstText.setHtmlWithLinks(it)
        }
        if (layoutReset) {
            (firstText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                secondText.context.resources.getDimensionPixelSize(DimenIds.spacing)
        }
    }

    /**
     * The subtitle text is set even when it is empty and the row is hidden.
     */
    private fun TextPairBinding.bindTitleStatic(commonData: CommonDataViewModel) {
        rowText.setVisible(commonData.subtitle.isNotEmpty())
        rowText.setHtmlWithLinks(commonData.subtitle)
    }

    /**
     * The base for all card holders. Subclasses provide the title and scroll views, and may
     * provide contentView for resetLayout to pad.
     */
    abstract inner class ServedViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Called once an image load finishes, whether it succeeds or fails, but not when it is
         * cleared.
         */
        var onImageLoaded: (() -> Unit)? = null
        abstract val scrollView: NestedScrollView
        abstract val titleView: GarrorioTextView
        open val contentView: View? = null
        /**
         * Null until the first update reads the title's margin from the layout.
         */
        private var topMargin: Int? = null
        /**
         * Set to true when a load starts, not when it finishes. Nothing here sets it back to
         * false.
         */
        var imageLoaded: Boolean = false
        /**
         * Replaced with a new adapter by OutroViewHolder on each bind.
         */
        var tilesState: ServedItemsAdapter = ServedItemsAdapter(emptyList())

        val rootView: View = binding.root
        /**
         * The Glide request manager is tied to the root view's context, and all loads and clears
         * of this holder go through it.
         */
        val glideRequests = Glide.with(binding.root.context)
        private var imageRequest: RequestBuilder<Drawable>? = null
        // The image loads of the current bind; recycle clears them, so a late result of an earlier
        // bind cannot land in a reused holder.
        protected val imageTargets = mutableListOf<Target<*>>()

        open fun recycle() {
            imageTargets.forEach { glideRequests.clear(it) }
            imageTargets.clear()
        }

        open fun onStart() {}

        open fun onResume() {}

        open fun onPause() {}

        /**
         * Cancels any pending Glide load for this view and clears what it shows.
         */
        fun clearImage(imageView: ImageView) {
            glideRequests.clear(imageView)
        }

        /**
         * Clears the view, builds a request for url, applies the options from transform if given,
         * and starts it. The target Glide returns is added to imageTargets so recycle can cancel
         * it. Glide shows its own placeholder or error drawable through these callbacks.
         */
        fun loadImage(imageView: ImageView, url: String?, transform: (() -> BaseRequestOptions<*>)? = null) {
            imageLoaded = true
            clearImage(imageView)
            imageRequest = glideRequests.load(url)
            if (transform != null) {
                imageRequest = imageRequest?.apply(transform())
            }
            imageRequest?.intoImageTarget(
                onResourceReady = { resource, _ ->
                    imageView.setImageDrawable(resource)
                    onImageLoaded?.invoke()
                },
                onLoadFailed = {
                    imageView.setImageDrawable(it)
                    onImageLoaded?.invoke()
                },
                onLoadCleared = {
                    imageView.setImageDrawable(it)
                }
            )?.also { imageTargets += it }
        }

        /**
         * Example: if the title's margin in the layout is 24 px and the offset is 10, the margin
         * becomes 34. Binding again with 10 still gives 34, because the saved base stays 24. With
         * layoutReset, resetLayout sets the base to 0 first, so the margin equals the offset.
         */
        open fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean = false) {
            val commonData = viewModel.commonData
            if (layoutReset) {
                resetLayout()
            }
            // The title's original top margin is captured once so the offset is never applied twice
            if (topMargin == null) {
                topMargin = (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
            }
            topMargin?.let {
                (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = it + offset
            }
            titleView.setHtmlWithLinks(commonData.title)
            // Throws if backgroundColor is not a color string that Color.parseColor accepts.
            rootView.setBackgroundColor(Color.parseColor(commonData.backgroundColor))
            // Runs after the title and background are set, so the listener sees the holder already
            // filled for this card.
            scrollListener?.invoke(scrollView)
        }

        /**
         * Sets the title size to 20 using TextView's default unit, scaled pixels. It also sets
         * contentView's top padding to the spacing dimension; holders without contentView skip the
         * padding.
         */
        private fun resetLayout() {
            topMargin = 0
            titleView.includeFontPadding = false
            titleView.textSize = 20f
            contentView?.let {
                it.setPadding(
                    it.paddingLeft,
                    it.context.resources.getDimensionPixelSize(DimenIds.spacing),
                    it.paddingRight,
                    it.paddingBottom
                )
            }
        }
    }

    inner class AssetsViewHolder(private val binding: LottieBinding) : ServedViewHolder(binding) {
        private val footerBinding = TwoTextViewBinding.bind(binding.root)
        private val titleBinding = TextPairBinding.bind(binding.root)
        override val titleView = titleBinding.columnText
        override val scrollView = binding.scroll
        override val contentView = binding.container
        private val loadingView = binding.animationA
        private val animationView = binding.animationB
        private val saveButton = binding.button
        /**
         * Bitmaps from the current bind, keyed by asset id. This map is later passed to the
         * composition with updateBitmap.
         */
        private val loadedBitmaps = mutableMapOf<String, Bitmap>()
        /**
         * The number of assets the current card has. loadComposition waits until loadedBitmaps
         * holds this many entries.
         */
        private var assetCount: Int = 0

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            super.update(viewModel, offset, layoutReset)
            // Throws ClassCastException if the card is not an AnimationCard. The same applies to
            // the casts in the other holders.
            viewModel as ServedCard.AnimationCard
            val commonData = viewModel.commonData
            loadingView.applyColorToAnimation(Color.parseColor(commonData.highlightColor))
            loadingView.setVisible(true)
            animationView.setVisible(false)
            saveButton.setVisible(viewModel.saveButtonVisible)
            saveButton.setOnClickListener {
                // The !! operators throw at click time if collectionTitle or recipeIds is null.
                onItemClick?.invoke(viewModel.collectionTitle!!, viewModel.recipeIds!!)
            }
            val assetViewModels = viewModel.assetViewModels
            assetCount = assetViewModels.size
            titleBinding.bindTitleStatic(commonData)
            footerBinding.bindFooter(commonData, layoutReset)
            imageLoaded = true
            // Cleared before new loads start, so bitmaps from an earlier bind do not count toward
            // this card's total.
            loadedBitmaps.clear()
            // Example with 3 assets: the first two bitmaps leave the map at 2 of 3, so
            // loadComposition returns early; the third builds the animation. If two assets share
            // an id, the map never reaches the count. A failed asset shows the content without an
            // animation.
            assetViewModels.forEach { asset ->
                imageTargets += glideRequests.asBitmap().load(asset.url).intoImageTarget(
                    onResourceReady = { bitmap, _ ->
                        loadedBitmaps[asset.id!!] = bitmap
                        loadComposition(viewModel.animation, layoutReset)
                    },
                    onLoadFailed = {
                        showContent(layoutReset)
                    }
                )
            }
            // With no assets, no load will ever call loadComposition, so it is called here
            // directly.
            if (assetViewModels.isEmpty()) {
                loadComposition(viewModel.animation, layoutReset)
            }
        }

        /**
         * Stops the animation, drops its composition, asks the runtime to collect garbage, and
         * empties Lottie's composition cache for this context.
         */
        override fun recycle() {
            super.recycle()
            animationView.cancelAnimation()
            (animationView.drawable as? LottieDrawable)?.clearComposition()
            System.gc()
            LottieCompositionFactory.clearCache(animationView.context)
        }

        override fun onStart() {
            animationView.playAnimation()
        }

        override fun onResume() {
            animationView.resumeAnimation()
        }

        /**
         * Pauses only if the animation has not reached its last frame.
         */
        override fun onPause() {
            if (animationView.frame.toFloat() != animationView.maxFrame) {
                return animationView.pauseAnimation()
            }
        }

        // Builds the animation only once every asset bitmap has been loaded
        private fun loadComposition(json: String, layoutReset: Boolean) {
            if (loadedBitmaps.size != assetCount) {
                return
            }
            // A null cache key means Lottie does not cache this composition. The listener runs
            // once parsing succeeds; it sets the composition, puts each asset's bitmap in place by
            // id, and then shows the content.
            LottieCompositionFactory.fromJsonString(json, null).addListener {
                animationView.setComposition(it)
                loadedBitmaps.forEach { e ->
                    animationView.updateBitmap(e.key, e.value)
                }
                showContent(layoutReset)
            }
        }

        /**
         * Swaps the loading animation for the real one and resumes playback.
         */
        private fun showContent(layoutReset: Boolean) {
            loadingView.setVisible(false)
            animationView.setVisible(true)
            animationView.resumeAnimation()
            if (layoutReset) {
                // A progress of 1 jumps straight to the animation's end state.
                animationView.progress = 1f
            }
            if (bindingAdapterPosition == 0) {
                onRendered?.invoke()
            }
            onImageLoaded?.invoke()
        }
    }

    inner class ImageViewHolder(private val binding: NestedScrollBinding) : ServedViewHolder(binding) {
        private val iconBinding = GuidelineBinding.bind(binding.root)
        private val footerBinding = TwoTextViewBinding.bind(binding.root)
        private val titleBinding = TextPairBinding.bind(binding.root)
        private val imageView = binding.image
        override val titleView = titleBinding.columnText
        override val scrollView = binding.scroll
        override val contentView = binding.container

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            super.update(viewModel, offset, layoutReset)
            viewModel as ServedCard.ImageCard
            val commonData = viewModel.commonData
            titleBinding.bindTitleStatic(commonData)
            iconBinding.tintIcon(commonData.accentColor)
            footerBinding.bindFooter(commonData, layoutReset)
            loadImage(imageView, viewModel.image)
        }
    }

    /**
     * Has no contentView, so resetLayout only changes the title. The footer text is set only when
     * it is non-null.
     */
    inner class IntroViewHolder(private val binding: LottieContentBinding) : ServedViewHolder(binding) {
        override val titleView = binding.titleText
        override val scrollView = binding.scrollView
        private val imageView = binding.iconImage
        private val footerView = binding.subtitleText

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            super.update(viewModel, offset, layoutReset)
            viewModel as ServedCard.IntroCard
            val commonData = viewModel.commonData
            commonData.footer?.apply {
                footerView.setHtmlWithLinks(this)
            }
            loadImage(imageView, viewModel.image)
        }
    }

    /**
     * Shows a recipe's title and image, with a placeholder drawable when there is no recipe
     * information or no image URL.
     */
    inner class RecipeViewHolder(private val binding: ConstraintScrollBinding) : ServedViewHolder(binding) {
        private val iconBinding = GuidelineBinding.bind(binding.root)
        private val footerBinding = TwoTextViewBinding.bind(binding.root)
        private val titleBinding = TextPairBinding.bind(binding.root)
        private val imageView = binding.iconImage
        private val recipeTitleView = binding.messageText
        override val titleView = titleBinding.columnText
        override val scrollView = binding.scrollView
        override val contentView = binding.contentLayout

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            super.update(viewModel, offset, layoutReset)
            viewModel as ServedCard.RecipeCard
            val commonData = viewModel.commonData
            titleBinding.bindTitleStatic(commonData)
            iconBinding.tintIcon(commonData.accentColor)
            footerBinding.bindFooter(commonData, layoutReset)
            val info = viewModel.recipeInformation
            if (info != null) {
                recipeTitleView.text = info.title ?: ""
                val imageUrl = info.imageUrl
                if (imageUrl != null) {
                    // Uses the placeholder drawable both while loading and on error. Only the two
                    // top corners are rounded, using the cornerRadius dimension.
                    loadImage(imageView, imageUrl) {
                        val radius = rootView.context.resources.getDimensionPixelSize(DimenIds.cornerRadius)
                        RequestOptions.placeholderOf(DrawableIds.placeholder)
                            .error(DrawableIds.placeholder)
                            .transform(
                                GranularRoundedCorners(
                                    radius.toFloat(),
                                    radius.toFloat(),
                                    0f,
                                    0f
                                )
                            )
                    }
                } else {
                    // Clears first so a load still pending from an earlier bind cannot later
                    // replace the placeholder.
                    clearImage(imageView)
                    imageView.setImageResource(DrawableIds.placeholder)
                }
            } else {
                clearImage(imageView)
                imageView.setImageResource(DrawableIds.placeholder)
            }
        }
    }

    inner class OutroViewHolder(private val binding: RecyclerScrollBinding) : ServedViewHolder(binding) {
        private val footerBinding = TwoTextViewBinding.bind(binding.root)
        private val imageView = binding.iconImage
        private val recyclerView = binding.recyclerList
        override val titleView = binding.titleText
        override val scrollView = binding.scrollView
        override val contentView = binding.contentLayout

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            super.update(viewModel, offset, layoutReset)
            val commonData = viewModel.commonData
            viewModel as ServedCard.SummaryCard
            // A new tile adapter is built on every bind; the old one is replaced, not updated.
            tilesState = ServedItemsAdapter(viewModel.tiles)
            recyclerView.adapter = tilesState
            footerBinding.bindFooter(commonData, layoutReset)
            loadImage(imageView, viewModel.image)
        }
    }

    inner class TextOnlyViewHolder(private val binding: NestedSpaceBinding) : ServedViewHolder(binding) {
        private val iconBinding = GuidelineBinding.bind(binding.root)
        private val brandBinding = TwoTextViewBinding.bind(binding.root)
        override val titleView = binding.labelText
        override val scrollView = binding.scrollView

        override fun update(viewModel: ServedCard, offset: Int, layoutReset: Boolean) {
            // Passes 0 instead of offset, so this card's title keeps its layout margin whatever
            // the adapter's offset is.
            super.update(viewModel, 0, layoutReset)
            val commonData = viewModel.commonData
            iconBinding.tintIcon(commonData.accentColor)
            // Fills this layout's two-text views from the card's footer through the shared
            // bindFooter.
            brandBinding.bindFooter(commonData, layoutReset)
        }
    }
}
