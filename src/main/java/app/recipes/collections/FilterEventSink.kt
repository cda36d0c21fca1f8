package app.recipes.collections

import cookbook.model.Recipe
import io.reactivex.rxjava3.core.Flowable

/**
 * Searches locally stored recipes by title.
 */
interface FilterEventSink {
    fun search(searchText: String): Flowable<List<Recipe>>
}
