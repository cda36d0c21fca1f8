/*
 * Builds the empty state in code, as a vertical, centred stack with the icon above the text. An
 * Editor collects the resource ids and applies both of them on commit.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A list's empty state: an icon above a text, both set through [edit]. */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(textView)
    }

    /**
     * Each call returns a fresh editor with both ids at 0, and the views stay untouched until
     * commit, so nothing carries over from an earlier editor.
     */
    fun edit() = Editor()

    inner class Editor {
        private var iconRes = 0
        private var textRes = 0

        fun icon(resId: Int) = apply { iconRes = resId }

        fun text(resId: Int) = apply { textRes = resId }

        fun commit() {
            iconView.setImageResource(iconRes)
            textView.setText(textRes)
        }
    }
}
