/*
 * Hosts a Compose row of segmented buttons inside a view-based layout. Each updateSegmentedButtons
 * call replaces the composed content with one button per variant. Each button receives its index,
 * the total count, its segment position, its label and whether it is selected. A click reports the
 * variant's id, together with the serving size passed to that update, to onScalingClickListener.
 */
package com.evromex.android.recipe.presentation.servingsize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ScalingLayoutBinding
import model.ScalingVariant
import theme.AppTheme
import ui.SegmentPosition
import ui.SegmentedButton

class ScalingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ScalingLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * While null, clicks are ignored; when set, it receives the variant id and the serving size.
     */
    var onScalingClickListener: ((String, Int) -> Unit)? = null

    fun updateSegmentedButtons(
        variants: List<ScalingVariant>,
        servingSize: Int
    ) {
        binding.composeView.setContent {
            AppTheme {
                LazyRow {
                    itemsIndexed(
                        items = variants
                    ) { index, item ->
                        SegmentedButton(
                            index,
                            variants.size,
                            computeSegmentPosition(index, variants.size),
                            item.label,
                            item.isSelected
                        ) {
                            // servingSize is the value captured from the update that built this
                            // row, not a later one.
                            onScalingClickListener?.invoke(item.id, servingSize)
                        }
                    }
                }
            }
        }
    }

    /**
     * For three items this yields FIRST, CENTER, LAST; a lone item yields SINGLE.
     */
    private fun computeSegmentPosition(position: Int, itemNumber: Int): SegmentPosition {
        return when {
            // Checked first so that a single item is neither FIRST nor LAST.
            itemNumber == 1 -> SegmentPosition.SINGLE
            position == itemNumber - 1 -> SegmentPosition.LAST
            position == 0 -> SegmentPosition.FIRST
            else -> SegmentPosition.CENTER
        }
    }
}
