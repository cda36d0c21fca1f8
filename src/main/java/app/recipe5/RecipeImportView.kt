package app.recipe5

import app.galtarex.ui.MideVioCreationView
import app.galtarex.ui.MideVioCreationViewModel

/** The import screen: the search form and its button under the import presenter's names. */
interface RecipeImportView : MideVioCreationView {
    fun showRecipeSearch(viewModel: MideVioCreationViewModel) = bindViewModel(viewModel)
    fun setButtonEnabled(isEnabled: Boolean) = setSubmitEnabled(isEnabled)
}
