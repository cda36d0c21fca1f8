/*
 * Shows a page's full-screen custom view, such as video, over the activity and restores the normal
 * layout afterwards. The activity's decor view is cast to FrameLayout, so it must be one. The
 * shown view and its callback are kept in two fields between the show and hide calls.
 */
package app.di4

import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.evromex.android.foundation.presentation.mvp.MvpActivity

internal class FullscreenChromeClient(private val activity: MvpActivity) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, paramCustomViewCallback: CustomViewCallback) {
        // A second show call while a view is already up hides the current view and returns, so the
        // new view is not shown.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        customViewCallback = paramCustomViewCallback

        (activity.window.decorView as FrameLayout).addView(
            customView,
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        if (customView != null) {
            setFullscreen(true)
        }
    }

    /**
     * Does nothing to the bars when no view is shown. The WebView's callback is told the view is
     * gone only after the view has been removed. The callback is then cleared so a repeated hide
     * does not notify it twice.
     */
    override fun onHideCustomView() {
        if (customView != null)
            setFullscreen(false)

        activity.window.decorView.let {
            (it as FrameLayout).removeView(customView)
        }
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    /**
     * Entering full screen hides the status and navigation bars, lets a swipe bring them back
     * briefly, and hides the support action bar. Leaving full screen shows both again.
     */
    private fun setFullscreen(fullscreen: Boolean) {
        val window = activity.window
        if (fullscreen) {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            activity.supportActionBar?.hide()
        } else {
            WindowInsetsControllerCompat(window, window.decorView).apply {
                show(WindowInsetsCompat.Type.systemBars())
            }

            activity.supportActionBar?.show()
        }
    }
}
