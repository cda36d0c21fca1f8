package app.usecase.engagement

import app.data.recipe.RecipeRepository
import io.reactivex.rxjava3.core.Single

/** Whether recommendation notifications are scheduled without their random offset. */
class LoadRemoveNotificationFuzzinessUseCase(private val repository: RecipeRepository) {
    fun load(): Single<Boolean> = repository.getRemoveFuzziness()
}
