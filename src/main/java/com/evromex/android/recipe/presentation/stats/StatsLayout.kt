/*
 * Fills a layout of several StatsItemView rows from a StatsViewModel. bindViewModel sets the icons
 * row from a string resource id (null hides it) and writes NutritionFormatter.k text into the
 * sugar and fat bindings. It then passes the view state to bindStats. bindStats chooses which view
 * flipper child is shown and writes the formatted text only into that child. Card clicks are
 * forwarded to onServingSizeOptionsClickListener, and nothing happens while it is null.
 */
package com.evromex.android.recipe.presentation.stats

import A8.StatsLayoutBinding
import E9.StatsViewModel
import E9.StatsViewState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import r9.NutritionFormatter
import z8.IdRes
import z8.StringIds

class StatsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = StatsLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The listener receives NutritionFormatter.j of d(), then f() and g() from the same view
     * state. It is nullable, so callers must assign it before clicks have any effect.
     */
    var onServingSizeOptionsClickListener: ((Int, String?, Boolean) -> Unit)? = null

    private fun bindStats(render: StatsViewState) {
        val stat: StatsItemView
        // Child 1 is used when f() is non-null or g() is true, and a() is false. Whenever a() is
        // true, child 0 is shown. For example, f() null, g() true and a() false gives child 1.
        if ((render.f() != null || render.g()) && !render.a()) {
            // The click handler captures this render, and each bind replaces it, so clicks always
            // use the latest state.
            binding.statsLayoutServingSize.findViewById<CardView>(IdRes.serving_size_card_view).setOnClickListener {
                onServingSizeClick(render)
            }
            binding.statsLayoutViewFlipper.displayedChild = 1
            stat = binding.statsLayoutServingSize
        } else {
            binding.statsLayoutViewFlipper.displayedChild = 0
            stat = binding.statsLayoutStats
        }
        // Only the chosen child receives the text, and the other child keeps whatever it showed
        // before.
        stat.setValueText(
            NutritionFormatter.i(
                render.d(),
                render.e(),
                context.getString(StringIds.common_single_serving),
                context.getString(StringIds.common_serving),
                context.getString(StringIds.recipe_servings_unavailable),
            )
        )
    }

    fun bindViewModel(statsViewModel: StatsViewModel) = with(statsViewModel) {
        binding.statsLayoutIcons.setValueResId(d())
        binding.statsLayoutSugar.setValueText(
            NutritionFormatter.k(
                e(),
                context.getString(StringIds.common_single_serving),
                context.getString(StringIds.common_serving),
                context.getString(StringIds.recipe_nutritions_unit),
                context.getString(StringIds.recipe_nutritions_label),
            )
        )
        binding.statsLayoutFat.setValueText(
            NutritionFormatter.k(
                a(),
                context.getString(StringIds.common_single_serving),
                context.getString(StringIds.common_serving),
                context.getString(StringIds.recipe_nutritions_unit),
                context.getString(StringIds.recipe_nutritions_label),
            )
        )
        bindStats(statsViewModel.f())
    }

    /**
     * The expression evaluates to null when no listener is set.
     */
    private fun onServingSizeClick(render: StatsViewState) = onServingSizeOptionsClickListener?.invoke(
        NutritionFormatter.j(render.d()),
        render.f(),
        render.g(),
    )

    private companion object
}
