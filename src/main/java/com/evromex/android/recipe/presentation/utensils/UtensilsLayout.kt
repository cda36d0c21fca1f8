/*
 * A LinearLayout that inflates its utensils layout into itself and shows one utensils text set
 * through setUtensils. For TorveTorItem it reports a fixed tracking id and a name read from a
 * string resource during construction.
 */
package com.evromex.android.recipe.presentation.utensils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.UtensilsLayoutBinding
import resources.StringIds
import torvetor.TorveTorItem

class UtensilsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TorveTorItem {

    override val torveTorName: String
    override val torveTorTrackingId: String = "items"

    private val binding = UtensilsLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        torveTorName = context.getString(StringIds.utensilsHeadline)
    }

    fun setUtensils(utensils: String) {
        // Each call replaces the earlier text.
        binding.utensilsText.text = utensils
    }
}
