/*
 * Keeps the widget ids that have no active state, applying the filter as a map over the
 * repository's Single of states.
 */
package widget.state

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class FilterInactiveWidgetsUseCase(
    private val repository: WidgetStateRepository
) {
    fun filterInactiveWidgetIds(currentWidgetIds: IntArray): Single<IntArray> {
        return repository.getWidgetStates().map(InactiveWidgetFilter(currentWidgetIds, this))
    }

    private fun isActiveIn(widgetId: Int, states: List<LatestRecipeWidgetState>): Boolean {
        return states.any { it.widgetId == widgetId && it.hasRecipes }
    }

    private class InactiveWidgetFilter(
        private val currentWidgetIds: IntArray,
        private val useCase: FilterInactiveWidgetsUseCase
    ) : Function<List<LatestRecipeWidgetState>, IntArray> {
        override fun apply(states: List<LatestRecipeWidgetState>): IntArray {
            // A widget is active only if a state with its id has hasRecipes; e.g. ids [1, 2] with
            // states (1, has recipes) and (2, none) give [2], and ids with no state are kept.
            return currentWidgetIds
                .filter { !useCase.isActiveIn(it, states) }
                .toIntArray()
        }
    }
}
