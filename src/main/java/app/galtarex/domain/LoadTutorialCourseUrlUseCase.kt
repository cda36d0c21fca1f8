package app.galtarex.domain

import io.reactivex.rxjava3.core.Single

/** The address of the import tutorial's chapter. */
class LoadTutorialCourseUrlUseCase(private val repository: RecipeRepository) {
    fun execute(): Single<String> = repository.getTutorialsUrl()
}
