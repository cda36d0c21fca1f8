/*
 * Shows a web view whose presenter is resolved through Koin with this fragment and its presenter
 * argument. When a saved state exists, onViewCreated restores the web view from it and loads the
 * restored result. Otherwise it loads the page named in the action data of the arguments. It then
 * registers two URL patterns, read from string resources, whose matches are handled in code:
 * recipe links go to the presenter's add-to-week action and home links open the home tab. The
 * companion exposes fixed page key strings.
 */
package app.planner3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.di4.getActionData
import app.fragment.presenterArgument
import app.presentation.home.MainTabPresenter
import app.resources2.StringIds
import binding.EvromexWebViewBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.detailinfo.PageDetailInfo
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class WebPageFragment : AbstractWebViewFragment<EvromexWebViewBinding>() {

    private val scopeParams = { createScopeParams(this) }
    private val viewModel: MainTabPresenter by inject(parameters = scopeParams)
    override val presenter: MainTabPresenter
        get() = viewModel

    override fun createBinding(container: ViewGroup?): EvromexWebViewBinding {
        return EvromexWebViewBinding.inflate(layoutInflater, container, false)
    }

    /**
     * This returns null whenever binding is null.
     */
    override fun getWebView(): EvromexWebView? = binding?.webView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast targets a nullable type, so missing arguments or missing action data give null.
        // Data of a different type would throw ClassCastException.
        val detailInfo = arguments?.getActionData() as PageDetailInfo?
        if (savedInstanceState != null) {
            // The URL is loaded only when the restore returns a non-null value; otherwise nothing
            // is loaded here.
            getWebView()?.restoreStateFrom(savedInstanceState)?.let {
                presenter.loadUrl(it)
            }
        } else {
            // A null detailInfo passes null to loadPage.
            presenter.loadPage(detailInfo?.cuurentPage)
        }
        getWebView()?.run {
            registerUrlCallback(Regex(getString(StringIds.recipeLinkRegex))) { _, params ->
                openRecipeLink(params)
            }
            registerUrlCallback(Regex(getString(StringIds.homeLinkRegex))) { _, _ ->
                refreshOnHomeLink()
            }
        }
    }

    private fun openRecipeLink(params: List<String>) {
        // The recipe id is taken from the second captured parameter. With fewer than two entries
        // the link is ignored. For example, a list of size 2 uses params[1].
        if (params.size > 1) {
            val recipeId = params[1]
            // The three remaining arguments are always null from this path.
            presenter.onAddToMyWeekClicked(recipeId, null, null, null)
        }
    }

    private fun refreshOnHomeLink() {
        presenter.openHomeTab()
    }

    private fun createScopeParams(parent: WebPageFragment): ParametersHolder {
        return parametersOf(
            parent,
            presenterArgument(parent),
        )
    }

    companion object {

        private const val HOME_PAGE_URL = "home page url"

        private const val CATEGORY_PAGE_URL = "category page url"

        private const val RECIPE_PAGE_URL = "recipe page url"
        /**
         * These public non-const vals expose the private constants above.
         */
        val categoryPageUrl: String = CATEGORY_PAGE_URL

        val homePageUrl: String = HOME_PAGE_URL

        val recipePageUrl: String = RECIPE_PAGE_URL

        /** The planner tab's page (CookPlanFragment). */
        const val PLANNER_V3 = "planner v3 page url"
    }
}
