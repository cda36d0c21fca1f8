/*
 * Fills a nutrition panel from a NutritionItem: a formatted title, one combined energy row and one
 * row per nutrient. bindItem drives all of it. Each row is shown only when its value is present,
 * and its text is set only in that case. Each value is a pair of strings that NutritionFormatter
 * formats together with the singular and plural words.
 */
package com.evromex.android.recipe.presentation.nutrition

import databinding.NutritionLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import views.setVisible
import formatting.NutritionFormatter
import nutritionmodel.NutritionItem
import res.StringIds
import torvetor.TorveTorItem

class NutritionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    private val name = context.getString(StringIds.nutritionName)

    private val trackingId = "nutrition_values"

    override val torveTorName: String get() = name

    override val torveTorTrackingId: String get() = trackingId

    private val binding = NutritionLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * With both units present, their texts fill the two slots of the kJ/kcal format string. With
     * only one present, that text is returned alone. With neither, the result is null.
     */
    private fun formatEnergy(energyKj: Pair<String, String>?, energyKcal: Pair<String, String>?): String? {
        val kjText = energyKj?.let(::formatNutrient)
        val kcalText = energyKcal?.let(::formatNutrient)

        return if (kjText != null && kcalText != null) {
            String.format(context.getString(StringIds.energyKjKcalFormat), kjText, kcalText)
        } else {
            kjText ?: kcalText
        }
    }

    private fun bindEnergy(layout: LinearLayout, energyKj: Pair<String, String>?, energyKcal: Pair<String, String>?, textView: TextView) {
        // The row is shown when either kJ or kcal is present.
        val shouldDisplay = energyKj != null || energyKcal != null

        if (shouldDisplay) textView.text = formatEnergy(energyKj, energyKcal)

        layout.setVisible(shouldDisplay)
    }

    private fun formatNutrient(nutrition: Pair<String, String>): String = NutritionFormatter.formatValue(
        nutrition,
        context.getString(StringIds.nutrientSingular),
        context.getString(StringIds.nutrientPlural),
    )

    /**
     * When the value is null, only the visibility changes, so the hidden row keeps its old text.
     */
    private fun bindNutrient(layout: LinearLayout, nutrition: Pair<String, String>?, textView: TextView) {
        val shouldDisplay = nutrition != null

        if (shouldDisplay) textView.text = formatNutrient(nutrition)

        layout.setVisible(shouldDisplay)
    }

    fun bindItem(item: NutritionItem?) {
        // A null item returns early and leaves every row as it was last bound.
        if (item == null) return

        binding.title.text = NutritionFormatter.formatTitle(
            context.getString(StringIds.itemTitleFormat),
            context.getString(StringIds.itemTitleSuffix),
            item.title,
        )

        // Energy is handled apart from the other nutrients because its row merges two values. For
        // example, kJ present and kcal null shows only the formatted kJ text.
        bindEnergy(binding.caloriesLayout, item.energyKj, item.energyKcal, binding.calories)
        bindNutrient(binding.proteinLayout, item.protein, binding.protein)
        bindNutrient(binding.fibreLayout, item.fibre, binding.fibre)
        bindNutrient(binding.fatLayout, item.fat, binding.fat)
        bindNutrient(binding.cholesterolLayout, item.cholesterol, binding.cholesterol)
        bindNutrient(binding.saturatedFatLayout, item.saturatedFat, binding.saturatedFat)
        bindNutrient(binding.dietaryFibreLayout, item.dietaryFibre, binding.dietaryFibre)
        bindNutrient(binding.sodiumLayout, item.sodium, binding.sodium)
    }
}
