/*
 * Html.TagHandler that makes text inside nobr tags bold and ignores every other tag.
 */
package recipe.presentation

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.StyleSpan
import app.ui.extensions.moveSpanToEnd
import com.garrorio.uicomponents.android.applyIconFonts
import org.xml.sax.XMLReader

class NoBreakTagHandler(
    private val context: Context
) : Html.TagHandler {

    private fun applyBoldSpan(context: Context, bold: Boolean, editable: Editable) {
        if (bold) {
            // Opening tag: a zero-length bold StyleSpan marks the current end of the output as the
            // point where the tag opened; the closing branch relies on this span being present.
            editable.setSpan(StyleSpan(Typeface.BOLD), editable.length, editable.length, Spanned.SPAN_MARK_MARK)
            return
        }
        // Closing tag: StyleSpan is handed to moveSpanToEnd with exclusive flags, then icon fonts
        // are applied to the output.
        editable.moveSpanToEnd(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, StyleSpan::class.java)
        editable.applyIconFonts(context)
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable, reader: XMLReader?) {
        if (tag == "nobr") applyBoldSpan(context, opening, output)
    }

    private companion object
}
