/*
 * Shows HTML or prebuilt spanned text in Compose by wrapping a platform TextView. Each composable
 * has a factory that builds the view with the given style, and an update block that puts the
 * content back on each recomposition. htmlText sends link taps to an optional callback through
 * setHtmlWithLinks. htmlTextWithTagHandler shows already-styled text that the user can select.
 */
package recipe.presentation

import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.extensions.setHtmlWithLinks

@Composable
fun htmlText(
    html: String,
    modifier: Modifier = Modifier,
    textStyleRes: Int,
    onLinkClick: ((String) -> Unit)? = null
) {
    // AndroidView runs the factory only when it creates the view, so a later change to
    // textStyleRes does not restyle an existing view.
    AndroidView(
        factory = { context ->
            createTextView(textStyleRes, context)
        },
        modifier = modifier,
        update = { textView ->
            textView.bindHtml(html, onLinkClick)
        }
    )
}

private fun createTextView(textStyleRes: Int, context: android.content.Context): TextView {
    // The fourth argument is the default style resource, and defStyleAttr 0 skips the theme
    // attribute lookup, so textStyleRes alone supplies the default attributes.
    return TextView(context, null, 0, textStyleRes)
}

private fun TextView.bindHtml(
    html: String,
    onLinkClick: ((String) -> Unit)?
) {
    // Every link click is reported as handled
    setHtmlWithLinks(html) { link ->
        onLinkClick?.invoke(link)
        true
    }
}

@Composable
fun htmlTextWithTagHandler(
    html: SpannableStringBuilder,
    modifier: Modifier = Modifier,
    textStyleRes: Int
) {
    AndroidView(
        factory = { context ->
            createSelectableTextView(textStyleRes, context)
        },
        modifier = modifier,
        update = { textView ->
            textView.setSpannedText(html)
        }
    )
}

private fun createSelectableTextView(textStyleRes: Int, context: android.content.Context): TextView {
    return TextView(context, null, 0, textStyleRes).apply {
        setTextIsSelectable(true)
    }
}

private fun TextView.setSpannedText(html: SpannableStringBuilder) {
    text = html
}
