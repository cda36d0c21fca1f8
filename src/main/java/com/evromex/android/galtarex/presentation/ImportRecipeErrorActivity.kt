/*
 * Shows the shared recipe-creation screen with an error-specific presenter, passing it the error
 * details carried by the launching intent.
 */
package com.evromex.android.galtarex.presentation

import android.os.Bundle
import galtarex.ImportRecipeErrorPresenter
import app.di4.getActionData
import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ImportRecipeErrorActivity : MideVioCreationActivity() {

    override val presenter: ImportRecipeErrorPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the base onCreate restores presenter state from
        // the saved bundle instead.
        if (savedInstanceState == null) {
            val recipeError = intent.extras?.getActionData() as? RecipeImportErrorDetailInfo
            presenter.setErrorInfo(recipeError)
        }
    }
}
