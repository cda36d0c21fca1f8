package served.presentation

/**
 * The recipe information used to represent the served view model
 *
 * @property title The title of the served recipe.
 */
data class RecipeInformationViewModel(val title: String?, val imageUrl: String?)
