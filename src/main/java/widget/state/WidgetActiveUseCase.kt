/*
 * Maps the repository's widget states to whether the given widget is active.
 */
package widget.state

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class WidgetActiveUseCase(
    private val repository: WidgetStateRepository
) {
    fun observeWidgetActive(widgetId: Int): Single<Boolean> {
        return repository.getWidgetStates().map(WidgetActiveMapper(widgetId))
    }

    private class WidgetActiveMapper(
        private val widgetId: Int
    ) : Function<List<LatestRecipeWidgetState>, Boolean> {
        override fun apply(states: List<LatestRecipeWidgetState>): Boolean {
            // Only the first state with a matching id counts, and no match gives false, as does
            // hasRecipes being false.
            return states.firstOrNull { it.widgetId == widgetId }?.hasRecipes == true
        }
    }
}
