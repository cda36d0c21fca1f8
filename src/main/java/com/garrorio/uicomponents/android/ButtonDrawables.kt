/*
 * Static factories for button styling: two build four-state color lists, and one builds a solid
 * rounded rectangle background.
 */
package com.garrorio.uicomponents.android

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

abstract class ButtonDrawables {
    companion object {
        /**
         * ColorStateList takes the first state set that matches, so order decides priority. A view
         * that is both pressed and focused gets the pressed color, and the empty set placed last
         * is the fallback for every other state.
         */
        fun createColorStateList(
            @ColorInt default: Int,
            @ColorInt pressed: Int,
            @ColorInt focused: Int,
            @ColorInt disabled: Int
        ): ColorStateList {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            )
            val colors = intArrayOf(pressed, focused, disabled, default)
            return ColorStateList(states, colors)
        }

        /**
         * Uses the same first-match order as createColorStateList, with hovered in place of
         * focused.
         */
        fun textColor(
            @ColorInt normal: Int,
            @ColorInt pressed: Int,
            @ColorInt hover: Int,
            @ColorInt disabled: Int
        ): ColorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_hovered),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(pressed, hover, disabled, normal)
        )

        /**
         * ColorStateList.valueOf gives one color for every state. cornerRadius is in pixels and
         * applies to all four corners.
         */
        fun createRoundedDrawable(@ColorInt color: Int, cornerRadius: Float): GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ColorStateList.valueOf(color))
            this.cornerRadius = cornerRadius
        }
    }
}
