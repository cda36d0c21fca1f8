package com.garrorio.uicomponents.android

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/** Lifts the app bar (gives it its shadow) while [scrollView] is scrolled away from its top. */
fun AppBarLayout.liftOnScroll(scrollView: View) {
    val liftedElevation = 4 * resources.displayMetrics.density
    scrollView.setOnScrollChangeListener { view, _, _, _, _ ->
        elevation = if (view.canScrollVertically(-1)) liftedElevation else 0f
    }
}

/** The app bar follows the scrolling of [scrollView], as [liftOnScroll]. */
fun AppBarLayout.setOnScrollChangeListener(scrollView: View) = liftOnScroll(scrollView)

/** Shows the view, or takes it out of the layout. */
fun View.visible(visible: Boolean) = setVisible(visible)
