/*
 * Styles toolbars and keeps an AppBarLayout's background in step with a scrolling view. Each bind
 * function runs the same private update once through post, and then again on every scroll change.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

/**
 * Casts to Toolbar.LayoutParams, so the TextView must sit directly in a Toolbar. It edits and
 * returns the view's existing params object, not a copy.
 */
internal fun TextView.toGravityLayoutParams(isCentered: Boolean = false): Toolbar.LayoutParams = (layoutParams as Toolbar.LayoutParams).apply {
    gravity = if (isCentered) Gravity.CENTER_HORIZONTAL else Gravity.START
}

/** The toolbar style of the web screens: the navigation icon in the toolbar's tint. */
fun Toolbar.applyToolbarStyle() = tintNavigationIcon()

/**
 * SRC_IN keeps the icon's shape and alpha but replaces its colors. Nothing happens when the
 * toolbar has no navigation icon.
 */
internal fun Toolbar.tintNavigationIcon(@ColorRes colorRes: Int = R.color.l) {
    navigationIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
}

/**
 * Any positive offset counts as lifted. Offset 0 gives the given color, or transparent when none
 * is given. Offset 12 gives the R.drawable.a background.
 */
private fun AppBarLayout.setDynamicBackground(context: Context, scrollY: Int, @ColorRes optionalColorRes: Int? = null) {
    setLifted(scrollY > 0)
    val defaultColor = if (!isLifted && optionalColorRes != null) optionalColorRes else android.R.color.transparent
    if (isLifted) setBackgroundResource(R.drawable.a)
    else setBackgroundColor(ResourcesCompat.getColor(resources, defaultColor, context.theme))
}

/**
 * RecyclerView scrolls without changing its View scrollY, so the offset comes from
 * computeVerticalScrollOffset. No color is passed, so the unlifted state is transparent. Setting
 * the listener replaces any earlier one on the view.
 */
fun AppBarLayout.bindRecyclerToAppBar(scrollContainer: RecyclerView) {
    scrollContainer.post { setDynamicBackground(scrollContainer.context, scrollContainer.computeVerticalScrollOffset()) }
    scrollContainer.setOnScrollChangeListener { _, _, _, _, _ -> setDynamicBackground(scrollContainer.context, scrollContainer.computeVerticalScrollOffset()) }
}

/**
 * Reads the view's own scrollY, which suits views that scroll their content, such as a ScrollView.
 */
fun AppBarLayout.bindViewToAppBar(scrollContainer: View, @ColorRes optionalColorRes: Int? = null) {
    scrollContainer.post { setDynamicBackground(scrollContainer.context, scrollContainer.scrollY, optionalColorRes) }
    scrollContainer.setOnScrollChangeListener { _, _, scrollY, _, _ -> setDynamicBackground(scrollContainer.context, scrollY, optionalColorRes) }
}
