/*
 * Draws a rating as a row of icons with a progress bar sized to span them, plus rating text and a
 * count. The init block reads XML attributes into a RatingViewStyle. It then sizes the progress
 * bar from the icon drawable, adds one ImageView per icon, and sets the progress maximum, value
 * and colors. setRating fills the texts and schedules a one-shot layout check that swaps the count
 * text for its vertical variant when it does not fit. setCurrentProgressWithPrecision later
 * overwrites the progress using the rating's first decimal digit.
 */
package com.evromex.android.recipe.presentation.reciperating

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import calculation.PrecisionProgress
import databinding.RecipeRatingViewBinding
import formatting.CountFormatter
import java.text.NumberFormat
import java.util.Locale
import res.ColorIds
import res.DrawableIds
import res.StatsItemStyleable
import ui.ViewUtils

class RecipeRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    data class RatingViewStyle(
        val progressColor: Int,
        val currentRating: Float,
        val progressBackgroundColor: Int,
        val rateIconNum: Int,
        @DrawableRes val rateDrawableResource: Int
    )

    companion object {
        /**
         * Progress units per icon, so a rating of 3.5 maps to 70 on a maximum of 100 when there
         * are five icons.
         */
        private const val MAX_RATING = 20
    }

    /**
     * Used as the fallback for both the progress color and the progress background color
     * attributes when either is unset.
     */
    private val defaultProgressColor = ContextCompat.getColor(context, ColorIds.default_progress_color)
    private val defaultRateDrawableResource = DrawableIds.default_rate_icon

    private val binding = RecipeRatingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Locale.UK gives a '.' decimal separator, which the toFloat in toProgressValue and the split
     * in setCurrentProgressWithPrecision depend on; exactly one fraction digit is always produced.
     */
    private val numberFormat = NumberFormat.getNumberInstance(Locale.UK).apply {
        minimumFractionDigits = 1
        maximumFractionDigits = 1
    }

    init {
        context.obtainStyledAttributes(
            attrs,
            StatsItemStyleable.RecipeRatingView,
            0,
            0
        ).run {
            // Unset attributes fall back to a rating of 0, five icons, the default icon and the
            // default progress color.
            val style = RatingViewStyle(
                progressColor = getColorOrDefault(this, StatsItemStyleable.RecipeRatingView_progressColor),
                currentRating = getFloat(StatsItemStyleable.RecipeRatingView_currentRating, 0.0f),
                progressBackgroundColor = getColorOrDefault(this, StatsItemStyleable.RecipeRatingView_progressBackgroundColor),
                rateIconNum = getInt(StatsItemStyleable.RecipeRatingView_rateIconNum, 5),
                rateDrawableResource = getResourceId(
                    StatsItemStyleable.RecipeRatingView_rateDrawableResource,
                    defaultRateDrawableResource
                )
            )

            applyIconSize(style)
            addRatingIcons(style)
            setRatingViewStyle(style)

            // The TypedArray is released only after every value has been copied into the style,
            // since it must not be read after recycle.
            recycle()
        }
    }

    private fun addRatingIcons(ratingViewStyle: RatingViewStyle) {
        // A zero or negative icon count adds no icons.
        for (i in 0 until ratingViewStyle.rateIconNum) {
            binding.ratingIconContainer.also { view ->
                ImageView(context).also {
                    it.apply {
                        setImageResource(ratingViewStyle.rateDrawableResource)
                        // Resolves the theme's selectableItemBackground attribute to a drawable,
                        // so each icon shows touch feedback over its image.
                        foreground = TypedValue().also { value ->
                            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                        }.let { value ->
                            ResourcesCompat.getDrawable(resources, value.resourceId, context.theme)
                        }
                    }
                }.also {
                    view.addView(it)
                }
            }
        }
    }

    private fun toProgressValue(rating: Float): Int {
        // Rounds to one decimal by formatting and reparsing, then scales; for example 3.46 becomes
        // "3.5", then 3.5 × 20 = 70.
        return (numberFormat.format(rating).toFloat() * MAX_RATING).toInt()
    }

    private fun getColorOrDefault(typedArray: TypedArray, attr: Int): Int {
        return typedArray.getColor(attr, defaultProgressColor)
    }

    private fun applyIconSize(ratingViewStyle: RatingViewStyle) {
        // If the drawable cannot be resolved, the progress bar keeps its existing layout params.
        ResourcesCompat.getDrawable(
            resources,
            ratingViewStyle.rateDrawableResource,
            context.theme
        )?.also {
            // The bar spans exactly the icon row; for example a 24 px icon with five icons gives
            // 120 px.
            binding.ratingProgressBar.layoutParams = LayoutParams(
                /* width = */ it.intrinsicWidth * ratingViewStyle.rateIconNum,
                /* height = */ it.intrinsicHeight
            )
        }
    }

    private fun observeTextOverflow() {
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so the check runs once per setRating call rather than on every
                // later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.ratingCountText.run {
                    // Visible on-screen bounds of the count view, compared below with the measured
                    // text width.
                    val textViewRect = Rect().also { getGlobalVisibleRect(it) }
                    val textRect = Rect().also {
                        paint.getTextBounds(text.toString(), 0, text.toString().length, it)
                    }
                    // The vertical variant is used only when the text is strictly wider than the
                    // visible area.
                    setRatingTextViewVisibility(textViewRect.width() < textRect.width())
                }
            }
        })
    }

    private fun setRatingTextViewVisibility(vertical: Boolean) {
        ViewUtils.setVisible(binding.ratingCountTextVertical, visible = vertical)
        // INVISIBLE rather than GONE keeps the horizontal text's space reserved in the layout.
        binding.ratingCountText.visibility = if (vertical) INVISIBLE else VISIBLE
    }

    private fun setRatingViewStyle(ratingViewStyle: RatingViewStyle) {
        val progress = binding.ratingProgressBar
        // The maximum grows with the icon count, so one rating unit fills one icon's width.
        progress.max = MAX_RATING * ratingViewStyle.rateIconNum
        progress.progress = toProgressValue(ratingViewStyle.currentRating)
        setProgressColor(ratingViewStyle.progressColor)
        progress.progressBackgroundTintList =
            ColorStateList.valueOf(ratingViewStyle.progressBackgroundColor)
    }

    /** providing a formatted rating string **/
    fun setRating(rating: String, quantity: Int) {
        binding.ratingText.run {
            text = rating
            // The rating text is hidden when there are no ratings (quantity 0 or less).
            ViewUtils.setVisible(this, visible = quantity > 0)
        }

        binding.ratingCountText.text = CountFormatter.format(quantity)

        // shown instead when the count text overflows
        binding.ratingCountTextVertical.text = binding.ratingCountText.text

        // Widths are only known after layout, so the overflow check waits for the next global
        // layout pass.
        observeTextOverflow()
    }

    fun setCurrentProgressWithPrecision(rating: Float) {
        // Takes the digit after the point of the one-digit formatted rating; for example 4.27
        // formats to "4.3", giving 3.
        val precision = numberFormat.format(rating).split(".")[1].toInt()

        binding.ratingProgressBar.progress = PrecisionProgress.calculate(
            baseProgress = toProgressValue(rating = rating),
            precision = precision
        )
    }

    fun setProgressColor(@ColorInt color: Int) {
        binding.ratingProgressBar.progressTintList = ColorStateList.valueOf(color)
    }
}
