package widget.state

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ResolveWidgetIdUseCase(
    private val repository: WidgetStateRepository
) {
    fun resolveWidgetId(widgetIds: IntArray, defaultWidgetId: Int, useDefault: Boolean): Single<Int> {
        // With useDefault set, the repository is never read and defaultWidgetId is the result as
        // given.
        return if (useDefault) {
            Single.just(defaultWidgetId)
        } else {
            repository.getWidgetStates().map(ResolveWidgetIdMapper(defaultWidgetId, widgetIds))
        }
    }

    // Picks the largest recipe count among the states of the given widgets
    private class ResolveWidgetIdMapper(
        private val defaultWidgetId: Int,
        private val widgetIds: IntArray
    ) : Function<List<LatestRecipeWidgetState>, Int> {
        /**
         * Only states of the listed widgets count; e.g. states (widget 1, 4 recipes), (widget 2,
         * 7 recipes) with widgetIds [1] give 4. No match gives defaultWidgetId.
         */
        override fun apply(states: List<LatestRecipeWidgetState>): Int {
            return states
                .filter { it.widgetId in widgetIds }
                .maxByOrNull { it.amountOfRecipes }
                ?.amountOfRecipes
                ?: defaultWidgetId
        }
    }
}
