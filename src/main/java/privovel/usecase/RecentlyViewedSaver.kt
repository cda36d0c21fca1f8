/*
 * Records a recipe as recently viewed by reading the repository's current list once and then
 * calling applyOption with the new item, adding setQuery for the last entry when the list is full
 * and the recipe is new.
 */
package privovel.usecase

import app.data.config.RecentlyViewedSaving
import cookbook.model.Recipe
import io.reactivex.rxjava3.core.Completable

class RecentlyViewedSaver(
    private val repository: RecipeFilterController,
    private val maxSize: Int
) : RecentlyViewedSaving {

    override fun saveRecentlyViewed(
        id: String,
        title: String,
        imageUrl: String?
    ): Completable {
        val item = Recipe(id, title, imageUrl, "")

        // firstOrError takes only the first emitted state; if currentState completes without
        // emitting, the returned Completable fails.
        return repository.currentState().firstOrError().flatMapCompletable { current ->
            var alreadyInList = false
            if (current.isNotEmpty()) {
                var i = 0
                // Scans the list for a collectionId equal to the new recipeId and stops at the
                // first match.
                while (!alreadyInList && i < current.size) {
                    if (current[i].collectionId == item.recipeId) alreadyInList = true
                    i++
                }
            }

            // already in list,  so don't worry about size
            if (alreadyInList) {
                // Makes the same single call as the below-capacity branch; for example, with
                // maxSize 10, only a new id arriving when there are 10 entries also chains
                // setQuery through andThen.
                repository.applyOption(item)
            } else if (current.size >= maxSize) {
                // list is full: the last entry is passed on together with the new one
                repository.applyOption(item).andThen(
                    repository.setQuery(
                        current.last().collectionId
                    )
                )
            } else {
                repository.applyOption(item)
            }
        }
    }
}
