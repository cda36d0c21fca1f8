package app.ui.extensions

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.resources2.DrawableIds
import com.evromex.android.foundation.presentation.mvp.MvpActivity

/**
 * Hides the soft keyboard from the current window.
 */
fun Activity.hideKeyboard() {
    // Without a focused view there is no window token, so nothing is hidden.
    currentFocus?.let { view ->
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open explicitly.
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

/**
 * Shares text content using a system Intent.
 *
 * @param title The optional content title.
 * @param subject The content subject.
 * @param content The content body.
 * @param contentType The intent data type.
 * @param clipData Optional ClipData used when working with content Uris.
 */
fun Activity.shareContent(
    title: String? = null,
    subject: String,
    content: String,
    contentType: String,
    clipData: ClipData? = null
) {
    val intent = Intent()
        .apply {
            action = Intent.ACTION_SEND
            type = contentType
            putExtra(Intent.EXTRA_TEXT, content)
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
    clipData?.let {
        intent.apply {
            setClipData(it)
            // Read permission lets the receiving app open content URIs held in clipData. This
            // assignment replaces the flags rather than adding to them.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
    }

    // A null chooser title lets the system use its default title.
    startActivity(Intent.createChooser(intent, null))
}

/**
 * Sets up the toolbar with the activity.
 */
fun MvpActivity.setupToolbar(toolbar: Toolbar, customHomeIcon: Boolean = false, showTitle: Boolean = false) {
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowTitleEnabled(showTitle)
        // When false, the default up indicator of the action bar is kept.
        if (customHomeIcon) {
            setHomeAsUpIndicator(DrawableIds.homeAsUpIcon)
        }
    }
}
