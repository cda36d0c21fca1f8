package com.garrorio.uicomponents.android

import android.view.Gravity
import android.widget.TextView

/** Lays a toolbar's own title text out as the toolbar lays its title: at the start, centred vertically. */
fun TextView.setTitleGravity() {
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
}
