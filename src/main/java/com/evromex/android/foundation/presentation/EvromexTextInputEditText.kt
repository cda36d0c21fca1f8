/*
 * Text field whose focus and visible rectangles, and on-screen scroll requests, reach down to the
 * bottom of its nearest enclosing TextInputLayout instead of stopping at the text box. Each
 * rectangle override calls the superclass first, then finds that layout through myParent and
 * copies the layout's bottom edge into the result. If there is no such layout, the result is left
 * as the superclass made it. Key events seen before the input method are also passed to an
 * optional listener.
 */
package com.evromex.android.foundation.presentation

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.JvmOverloads

internal class EvromexTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {

    /**
     * Gets every pre-IME key event, including both the down and up events of the back key.
     */
    var keyImeChangeListener: ((keyCode: Int, keyEvent: KeyEvent) -> Unit)? = null
    /**
     * Scratch rectangle shared by all three overrides and overwritten on each call.
     */
    private val bounds = Rect()

    // Nearest enclosing TextInputLayout, or this view when there is none
    private val myParent: View
        get() {
            var parent = parent
            while (parent !is TextInputLayout && parent != null) {
                parent = parent.parent
            }
            return (parent ?: this) as View
        }

    override fun getFocusedRect(r: Rect?) {
        super.getFocusedRect(r)
        r?.let {
            val layout = myParent
            if (layout !== this) {
                layout.getFocusedRect(bounds)
                it.bottom = bounds.bottom
            }
        }
    }

    override fun getGlobalVisibleRect(r: Rect?, globalOffset: Point?): Boolean {
        val result = super.getGlobalVisibleRect(r, globalOffset)
        r?.let {
            val layout = myParent
            if (layout !== this) {
                layout.getGlobalVisibleRect(bounds, globalOffset)
                it.bottom = bounds.bottom
            }
        }
        return result
    }

    /**
     * The listener cannot consume the event, because the return value always comes from the
     * superclass.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        keyImeChangeListener?.invoke(keyCode, event)
        return super.onKeyPreIme(keyCode, event)
    }

    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {
        val result = super.requestRectangleOnScreen(rectangle)
        myParent.let {
            // A strip from the bottom 10 pixels of the layout's height down to its bottom, so the
            // scroll request brings the layout's lower edge into view.
            bounds.set(0, it.height - 10, it.right, it.height)
            it.requestRectangleOnScreen(bounds, true)
        }
        return result
    }
}
