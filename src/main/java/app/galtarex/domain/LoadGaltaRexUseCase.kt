package app.galtarex.domain

import io.reactivex.rxjava3.core.Flowable

/** The created recipes with the config that applies to them; null config when none is known. */
class LoadGaltaRexUseCase(private val repository: RecipeRepository) {
    fun execute(refresh: Boolean): Flowable<GaltaRexResult> =
        repository.observeRecipes(refresh).concatMapSingle { recipes ->
            repository.fetchConfig(false)
                .map { GaltaRexResult(recipes, it) }
                .defaultIfEmpty(GaltaRexResult(recipes, null))
        }
}

data class GaltaRexResult(val recipes: List<MideVio>, val config: GaltaRexConfig?)
