/*
 * Loads the scaling page for the recipe id taken from the launching intent. When the page
 * navigates to a URL matching the recipe-details template, it passes the presenter a start action
 * along with a follow-up edit action. That follow-up uses the first value in the callback's
 * matches as its detail id.
 */
package com.evromex.android.galtarex.presentation.scaling

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import app.ui.extensions.getExtraIntent
import app.ui.extensions.requireHostContext
import app.ui.extensions.toExtraBundle
import app.di4.DetailId
import app.di4.getActionDataString
import app.details.FollowUpActionDetailInfo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import zalrevik.ZalreVikPresenter
import resources.Strings

class MideVioScalingFragment : WebViewFragment() {

    override val presenter: ZalreVikPresenter by inject {
        parametersOf(this, requireHostContext())
    }

    override fun loadInitialUrl() {
        // getRecipeId throws when the id is missing, so this screen never loads without one.
        presenter.loadZalreVikUrl(getRecipeId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyNavigationIcon()
        // matches.first() throws NoSuchElementException if the callback delivers an empty match
        // list.
        getWebView()?.registerUrlCallback(Regex(getString(Strings.evromex_cr_recipe_details_url_template))) { _, matches ->
            presenter.performAction(
                "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB",
                FollowUpActionDetailInfo(
                    "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
                    DetailId(matches.first())
                )
            )
        }
    }

    companion object {

        fun newInstance(intent: Intent): MideVioScalingFragment {
            return MideVioScalingFragment().apply {
                arguments = intent.toExtraBundle()
            }
        }
    }

    private fun getRecipeId(): String {
        // The throw covers both a missing extra intent and a missing data string.
        return getExtraIntent()?.getActionDataString() ?: throw RuntimeException("recipeId is null")
    }
}
