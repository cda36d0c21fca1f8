/*
 * Shows a form through a presenter that Koin injects with this activity as its view. Unlike the
 * link-based activity, the form request runs on every onCreate, including recreation.
 */
package com.evromex.android.galtarex.presentation.create

import android.os.Bundle
import com.evromex.android.galtarex.presentation.MideVioCreationActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.recipes.create.CreateMideVioPresenter
import app.recipes.create.CreateMideVioView

class CreateMideVioActivity : MideVioCreationActivity(), CreateMideVioView {

  override val presenter: CreateMideVioPresenter by inject { parametersOf(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      presenter.showRecipeForm()
  }
}
