/*
 * A text view that passes every text it is given through toIconFontSpannable. When the underline
 * attribute is true, it also underlines its whole starting text.
 */
package com.garrorio.uicomponents.android

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GarrorioTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, ErrorViewAttrs.GarrorioTextView, 0, 0)
        val hasUnderline = array.getBoolean(
            ErrorViewAttrs.GarrorioTextView_underline, false
        )
        if (hasUnderline) {
            applyUnderline()
        }
        array.recycle()
    }

    /**
     * The span covers index 0 to the end. The underlined text goes back through setText, so the
     * override below converts it as well.
     */
    private fun applyUnderline() {
        val currentText = text
        val spannableString = SpannableString.valueOf(currentText)
        spannableString.setSpan(
            UnderlineSpan(),
            0,
            spannableString.length,
            0
        )
        setText(spannableString)
    }


    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text?.toIconFontSpannable(context), type)
    }
}
