/*
 * Routes a URL to the current screen. Plan-recipes and planner URLs become presenter actions, and
 * any other URL goes to the visible fragment's own handleUrl. The checks run in order, and the
 * first match returns.
 */
package reactnative.bridge

import app.di4.RecipeActionDetailInfo
import app.resources2.ViewIds
import app.logging.Logger
import app.presentation.base.BaseFragment
import app.reactnative.ActivityHolder
import app.reactnative.CookPlanPage
import app.reactnative.RnMvpFragment
import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity

object DeepLinkHandler {

    private val planRecipesUrlPrefix = "com.garrorio.evromex://plan/recipes?idlist"

    fun openDeepLink(url: String) {
        Logger.log("lld::openHandle url==> $url")
        // The cast is unconditional, so the current screen must be an MvpActivity even for URLs
        // that reach the fragment branch.
        val activity = ActivityHolder.getCurrentScreen() as MvpActivity
        if (url.contains(planRecipesUrlPrefix)) {
            // Takes everything after the first "idlist=", where 7 is that text's length; for
            // ...?idlist=12,34 this gives "12,34".
            val idlist = url.substring(url.indexOf("idlist=") + 7)
            activity.presenter
                    .performAction("com.garrorio.evromex.ACTION_ADD_TO_PLANNER", RecipeActionDetailInfo(idlist, null, null))
            return
        }
        if (url.contains("com.garrorio.evromex://planner")) {
            // Everything after the first "?" becomes the time, or the whole URL if it contains no
            // "?".
            val time = url.substringAfter("?")
            activity.presenter
                    .performAction("com.garrorio.evromex.ACTION_START_HOME_TAB",
                            HomeDetailInfo(ViewIds.planner, PlannerTabDetailInfo(1, time)))
            return
        }

        // An RnMvpFragment handles the URL itself, and otherwise a BaseFragment passes it to its
        // first CookPlanPage child, if any; with no current screen or fragment the URL is ignored.
        ActivityHolder.getCurrentScreen()?.currentFragment()?.let { fragment ->
            (fragment as? RnMvpFragment)?.let {
                it.handleUrl(url)
                return
            }
            (fragment as? BaseFragment)?.let {
                (fragment.childFragmentManager.fragments.firstOrNull { it is CookPlanPage } as? CookPlanPage)?.handleUrl(url)
                return
            }
        }

    }
}
