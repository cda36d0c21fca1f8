package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.di4.getActionDataString
import app.di4.putActionData
import app.resources2.FlagIds
import com.google.android.material.textfield.TextInputEditText

private fun View.postShowKeyboard() {
    // If requestFocus did not succeed, for example on a non-focusable view, no keyboard is shown.
    if (isFocused) {
        // Posting defers the request until after the current frame, when the view can accept
        // input.
        post { showSoftKeyboard() }
    }
}

private fun View.showSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the keyboard as shown implicitly, not as forced by the user.
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Returns the fragment's Context or throws IllegalStateException if unavailable.
 */
fun Fragment.requireContextOrThrow(): Context = context ?: throw IllegalStateException("Context is not available in current state")

/**
 * Retrieves a float resource value by its resource ID.
 */
fun Context.getFloatResource(id: Int): Float =
    TypedValue().apply { resources.getValue(id, this, true) }.float

/**
 * Checks if this value is in the given range, end exclusive.
 */
fun Double.inRange(min: Double, max: Double): Boolean = this in min..<max

/**
 * Checks if this [Context] has a tablet layout.
 */
fun Context.isTabletLayout(): Boolean = resources.getBoolean(FlagIds.isTablet)

/**
 * Requests focus and shows the keyboard on the next frame once the window has focus.
 */
fun View.requestFocusAndShowKeyboard() {
    requestFocus()

    if (hasWindowFocus()) {
        postShowKeyboard()
    } else {
        // The listener removes itself after the first gain of focus, so the keyboard is shown
        // once. If focus never arrives, the listener stays registered.
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    postShowKeyboard()
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

private fun View.isGloballyVisible(top: Int): Boolean {
    if (!isShown) {
        return false
    }

    val actualViewLocal = Rect().apply { getGlobalVisibleRect(this) }
    // The target region spans the full screen width from top down to the screen height. For
    // example, top = 200 on a 1080x2400 screen gives (0,200)-(1080,2400). intersect also shrinks
    // actualViewLocal to the overlap.
    return actualViewLocal.intersect(Rect(0, top, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels))
}

/**
 * Returns true if this view is shown and its visible part intersects the screen area below [top].
 */
fun View.isVisibleIn(top: Int): Boolean = isGloballyVisible(top)

/**
 * Sets up an insets listener for the view that provides WindowInsetsCompat.
 */
fun View.setInsetsListener(callback: (WindowInsetsCompat) -> Unit) {
    ViewCompat.requestApplyInsets(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        callback(insets)
        // Insets are returned unconsumed, so child views still receive them.
        insets
    }
}

/**
 * Helper function to convert HTML to Spanned.
 */
fun String.fromHtml2(): Spanned = fromHtmlWithHandler(null)

/**
 * Legacy mode separates block elements with blank lines. Passing a null tagHandler leaves unknown
 * tags without custom handling.
 */
fun String.fromHtmlWithHandler(tagHandler: Html.TagHandler?): Spanned =
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY, null, tagHandler)

/**
 * Extension on TextInputEditText to provide a more readable way to add TextWatcher.
 *
 * @param afterTextChanged Callback invoked with the text after it has been changed.
 */
fun TextInputEditText.addAfterTextChangedListener(afterTextChanged: (text: String) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            afterTextChanged(s.toString())
        }
    }
    addTextChangedListener(watcher)
    // The watcher is returned so callers can remove it later with removeTextChangedListener.
    return watcher
}

/**
 * Creates an intent for the given action that targets this application's package.
 * Adds launch flags for known actions.
 *
 * @param actionId Defines the action to perform.
 * @param param Optional parameter to be passed to intent.
 * @param toolbarStringId Optional argument to set the toolbar subpage title.
 */
fun Context.createActionIntent(
    actionId: String,
    param: Parcelable? = null,
    toolbarStringId: Int? = null
): Intent {
    val intent = Intent(actionId)
    // Restricting the package makes the implicit action resolve only to this app's components.
    intent.setPackage(applicationContext.packageName)

    param?.let { intent.putActionData(it) }

    // Zero is skipped because it is never a valid resource id.
    toolbarStringId?.takeIf { it != 0 }?.let { id ->
        intent.putExtra("id of toolbar title for subpages", id)
    }

    when (actionId) {
        "com.garrorio.evromex.ACTION_START_HOME",
        "com.garrorio.evromex.ACTION_START_SIGN_IN",
        "com.garrorio.evromex.ACTION_START_LOGIN_LEGACY",
        "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT",
        "com.garrorio.evromex.ACTION_START_FORCE_UPDATE" -> {
            // The target becomes the root of a fresh task, and the existing back stack is cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        "com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP" -> {
            // An existing instance is brought to the top and reused instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        "com.garrorio.evromex.ACTION_START_WEB_BROWSER" -> {
            val uri = Uri.parse(param?.getActionDataString())
            // A fresh ACTION_VIEW intent is returned, dropping the package restriction and extras
            // so any browser app can handle the URL.
            return Intent(Intent.ACTION_VIEW, uri)
        }

        "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE" -> {
            // NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses the
            // instance already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        "com.garrorio.evromex.ACTION_START_PRIVACY_POLICY" -> {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    // Actions not listed above get no extra launch flags.
    return intent
}
