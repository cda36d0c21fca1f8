package app.galtarex.domain

import io.reactivex.rxjava3.core.Maybe

/** The customer's recipe limits and privileges; refresh reads them from the server first. */
class LoadMideVioPrivilegesUseCase(private val repository: RecipeRepository) {
    fun execute(refresh: Boolean): Maybe<GaltaRexConfig> = repository.fetchConfig(refresh)
}
