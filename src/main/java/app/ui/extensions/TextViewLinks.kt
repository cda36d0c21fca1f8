package app.ui.extensions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.toIconFontSpannable

/**
 * Sets HTML text whose links call the given [onLinkClick] handler when they are clicked.
 *
 * @param htmlText The HTML text to display.
 * @param onLinkClick Called with the URL of the clicked link. If it returns `true`, pending input events of the view are cancelled.
 */
fun TextView.setHtmlWithLinks(htmlText: String, onLinkClick: ((String) -> Boolean)? = null) {
    val spanned = htmlText.fromHtml2()
    val updatedSpannable = SpannableStringBuilder(spanned).apply {
        // getSpans returns an array, so removing spans inside this loop does not disturb the
        // iteration.
        getSpans(0, spanned.length, URLSpan::class.java).forEach { urlSpan ->
            val clickableSpan = object : ClickableSpan() {
                // The replacement span never opens the URL itself. With a null handler a tap opens
                // nothing and is only tracked.
                override fun onClick(view: View) {
                    // If the handler returns true, cancel all other pending input for this view.
                    if (onLinkClick?.invoke(urlSpan.url) == true) {
                        view.cancelPendingInputEvents()
                    }
                    // The click is reported to auto-tracking on every tap, whatever the handler
                    // returned.
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                    textPaint.color = textPaint.linkColor
                }
            }
            // Reusing the start, end and flags keeps the clickable range identical to the original
            // link.
            setSpan(
                clickableSpan,
                getSpanStart(urlSpan),
                getSpanEnd(urlSpan),
                getSpanFlags(urlSpan)
            )
            // The URLSpan is removed so its default click behaviour does not also fire.
            removeSpan(urlSpan)
        }
    }

    text = updatedSpannable.toIconFontSpannable(context)
    // ClickableSpan only receives taps when a LinkMovementMethod is set.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the background flash on the tapped link.
    highlightColor = Color.TRANSPARENT
}
