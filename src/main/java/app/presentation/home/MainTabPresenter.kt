package app.presentation.home

import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import extensions.fillLanguage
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
        // String?.equals is null-safe, so a null url matches none of the keys and falls through to
        // the last branch.
        if (url.equals(WebPageFragment.Companion.homePageUrl)) {
            super.loadUrl(fillLanguage(WebUrls.Companion.homePageUrl()))
        } else if (url.equals(WebPageFragment.Companion.categoryPageUrl)) {
            super.loadUrl(fillLanguage(WebUrls.Companion.categoryPageUrl()))
        } else if (url.equals(WebPageFragment.Companion.recipePageUrl)) {
            super.loadUrl(fillLanguage(WebUrls.Companion.recipePageUrl()))
        } else {
            // Any url that is null or not one of the three keys loads the home page without
            // fillLanguage, unlike the matched branches.
            super.loadUrl(WebUrls.Companion.homePageUrl())
        }
    }

    fun openHomeTab() {
        performAction(
            "com.garrorio.evromex.ACTION_START_HOME_TAB",
            HomeDetailInfo(ViewIds.planner, PlannerTabDetailInfo(1))
        )
    }
}
