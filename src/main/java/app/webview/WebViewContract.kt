package app.webview

import app.presentation.base.MvpView
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.core.Completable

/**
 * The view of WebViewPresenter: the screen that holds the web view.
 */
interface WebViewContract : MvpView, LoadingView {

    fun render(state: WebViewViewState)

    /** Completes once the page has loaded; each cookie is a cookie string for the page's URL. */
    fun loadPage(url: String, headers: MutableMap<String, String>, cookies: MutableList<String>): Completable

    fun reload(): Completable

    fun updateCookies(cookies: List<String>)

    fun setFontOverrideEnabled(enabled: Boolean)
}
