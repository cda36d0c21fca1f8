/*
 * Builds one stat row: at construction it reads the styleable attributes, inflates either the
 * clickable or the plain item layout into itself, then sets the icon and label for the type
 * attribute. Inflation must run before bindType, because bindType looks up child views by id.
 * Callers then fill the value through setValueResId or setValueText, which both write to the same
 * value text view, so the last call wins.
 */
package com.evromex.android.recipe.presentation.stats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import z8.DrawableIds
import z8.IdRes
import z8.LayoutIds
import z8.StatsItemStyleable
import z8.StringIds

class StatsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        context.obtainStyledAttributes(attrs, StatsItemStyleable.StatsItemStyleable, 0, 0)
            .apply {
                // The clickable attribute defaults to false, so the plain item layout is used
                // unless it is set to true.
                val layout = if (getBoolean(
                        StatsItemStyleable.StatsItemStyleable_clickable,
                        false,
                    )
                ) {
                    LayoutIds.view_stat_item_clickable
                } else LayoutIds.view_stat_item
                View.inflate(context, layout, this@StatsItemView)
                // The type is read before recycle(), and it defaults to DIFFICULTY's value 0.
                val typeValue = getInt(
                    StatsItemStyleable.StatsItemStyleable_type,
                    StatType.DIFFICULTY.value,
                )
                // The TypedArray is recycled only after every attribute has been read, and no
                // getter is called on it afterwards.
                recycle()
                // The match is on the numeric value, not the ordinal, so a value such as 7 matches
                // nothing. The resulting null falls to the difficulty branch.
                bindType(StatType.values().find { it.value == typeValue })
            }
    }

    // Unknown type values fall back to the difficulty icon and label
    private fun bindType(value: StatType?) {
        val icon = findViewById<ImageView>(IdRes.stats_item_icon_image_view)
        val label = findViewById<TextView>(IdRes.stats_item_label_text_view)
        when (value) {
            StatType.PREPARATION_TIME -> {
                icon.setImageResource(DrawableIds.preparation_time)
                label.setText(StringIds.common_stats_type_preparation_time)
            }
            StatType.COOKING_TIME -> {
                icon.setImageResource(DrawableIds.cooking_time)
                label.setText(StringIds.common_stats_type_cooking_time)
            }
            StatType.SERVING_SIZE -> {
                icon.setImageResource(DrawableIds.serving_size)
                label.setText(StringIds.common_stats_type_serving_size)
            }
            else -> {
                icon.setImageResource(DrawableIds.difficulty)
                label.setText(StringIds.common_stats_type_difficulty)
            }
        }
    }

    /**
     * Null sets the value view to GONE, so it takes no space. Any non-null id makes it VISIBLE
     * again, which undoes an earlier hide.
     */
    fun setValueResId(@StringRes value: Int?) {
        val textView = findViewById<TextView>(IdRes.stats_item_value_text_view)
        if (value == null) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.setText(value)
        }
    }

    /**
     * Visibility is left unchanged here, so text set after setValueResId(null) stays hidden.
     */
    fun setValueText(value: String) {
        findViewById<TextView>(IdRes.stats_item_value_text_view).text = value
    }

    /**
     * The type attribute's integer is matched against these values, so renumbering an entry
     * changes which icon and label an existing attribute selects.
     */
    enum class StatType(val value: Int) {
        DIFFICULTY(0),
        PREPARATION_TIME(1),
        COOKING_TIME(2),
        SERVING_SIZE(3),
    }
}
