package app.galtarex.ui

import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import app.galtarex.domain.LoadTutorialCourseUrlUseCase

/**
 * Bundles the view and the collaborators that MideVioPresenter takes as a single
 * constructor argument.
 */
data class MideVioCreationParams(
    val view: MideVioCreationView,
    val loadTutorialCourseUrlUseCase: LoadTutorialCourseUrlUseCase,
    val loadMideVioPrivilegesUseCase: LoadMideVioPrivilegesUseCase,
    val recipeImportErrorMapper: RecipeImportErrorMapper,
)
