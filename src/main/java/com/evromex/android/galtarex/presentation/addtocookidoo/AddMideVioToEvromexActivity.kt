/*
 * Takes a link from the launching intent's action data and passes its host to a presenter that
 * Koin builds with this activity as its view. A missing link, or one with no host, takes the error
 * path instead.
 */
package com.evromex.android.galtarex.presentation.addtocookidoo

import android.os.Bundle
import com.evromex.android.galtarex.presentation.MideVioCreationActivity
import app.di4.getActionDataString
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.recipe.evromex.AddMideVioToEvromexPresenter
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.getHostFromUrl
import app.recipe.evromex.AddMideVioToEvromexView

class AddMideVioToEvromexActivity : MideVioCreationActivity(), AddMideVioToEvromexView {

  override val presenter: AddMideVioToEvromexPresenter by inject { parametersOf(this) }

  override val recipeInput: String
    get() {
        // The !! throws if the intent carries no action data.
        return intent.getActionDataString()!!
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val input = intent.getActionDataString()
    val host = if (input == null) null else input.getHostFromUrl()
    if (host == null) {
        // No usable link: report it, close this screen and go back home
        showMessage(ErrorMessageRes.invalidRecipeLink)
        finish()
        presenter.navigate("com.garrorio.evromex.ACTION_START_HOME")
    } else if (savedInstanceState == null) {
        presenter.addRecipe(host)
    }
  }
}
