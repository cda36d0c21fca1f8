/*
 * Runs the recipe import flow on top of the creation activity. Koin injects the presenter and
 * gives it this activity as its view.
 */
package com.evromex.android.galtarex.presentation.import_

import android.os.Bundle
import com.evromex.android.galtarex.presentation.MideVioCreationActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.recipe5.RecipeImportPresenter
import app.recipe5.RecipeImportView

class ImportMideVioActivity :
    MideVioCreationActivity(),
    RecipeImportView {

    override val presenter: RecipeImportPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means a fresh launch, so the search form is not requested again after
        // recreation.
        if (savedInstanceState == null) {
            presenter.showSearchForm()
        }
    }
}
