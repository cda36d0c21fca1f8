/*
 * Turns a page key from the web page fragment into a full web address with the language filled in,
 * and hands it to the inherited WebView loader. It also starts the home tab through the base
 * presenter's action mechanism. loadPage compares the key against three constants on
 * WebPageFragment's companion, and every path, including no match, ends in exactly one loadUrl
 * call.
 */
package app.presentation.home

import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import app.extensions.fillLanguage
import app.presentation.base.MvpPresenterParams
import app.resources2.ViewIds
import urls.WebUrls
import app.planner3.WebPageFragment
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

class MainTabPresenter(
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams) {

    fun loadPage(url: String?) {
        // equals on a nullable receiver is Kotlin's null-safe extension, so a null url fails each
        // comparison instead of throwing.
        if (url.equals(WebPageFragment.Companion.homePageUrl)) {
            super.loadUrl(WebUrls.Companion.homePageUrl().fillLanguage())
        } else if (url.equals(WebPageFragment.Companion.categoryPageUrl)) {
            super.loadUrl(WebUrls.Companion.categoryPageUrl().fillLanguage())
        } else if (url.equals(WebPageFragment.Companion.recipePageUrl)) {
            super.loadUrl(WebUrls.Companion.recipePageUrl().fillLanguage())
        } else {
            // Any url that is null or not one of the three keys loads the home page with
            // fillLanguage, like the matched branches.
            super.loadUrl(WebUrls.Companion.homePageUrl().fillLanguage())
        }
    }

    fun openHomeTab() {
        // Sends the action string with a HomeDetailInfo carrying ViewIds.planner and
        // PlannerTabDetailInfo(1); performAction is inherited from WebViewPresenter.
        performAction(
            "com.garrorio.evromex.ACTION_START_HOME_TAB",
            HomeDetailInfo(ViewIds.planner, PlannerTabDetailInfo(1))
        )
    }
}
