package widget.state

import Fg.w_2
import Ig.j_2

class ResolveWidgetIdUseCase(
    private val repository: WidgetStateRepository
) {
    fun resolveWidgetId(widgetIds: IntArray, defaultWidgetId: Int, useDefault: Boolean): w_2<Int> {
        // With useDefault set, the repository is never read and defaultWidgetId is the result as
        // given.
        return if (useDefault) {
            w_2.y(defaultWidgetId)
        } else {
            repository.loadWidgetStates().z(ResolveWidgetIdMapper(defaultWidgetId, widgetIds))
        }
    }

    // Picks the highest state id among the states of the given widgets
    private class ResolveWidgetIdMapper(
        private val defaultWidgetId: Int,
        private val widgetIds: IntArray
    ) : j_2<List<LatestRecipeWidgetState>, Int> {
        /**
         * Only states of the listed widgets count; e.g. states (widget 1, id 4), (widget 2, id 7)
         * with widgetIds [1] give 4. No match gives defaultWidgetId.
         */
        override fun apply(states: List<LatestRecipeWidgetState>): Int {
            return states
                .filter { it.widgetId in widgetIds }
                .maxByOrNull { it.stateId }
                ?.stateId
                ?: defaultWidgetId
        }
    }
}
