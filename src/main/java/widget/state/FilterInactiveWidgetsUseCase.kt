package widget.state

import Fg.w_2
import Ig.j_2

class FilterInactiveWidgetsUseCase(
    private val repository: WidgetStateRepository
) {
    fun filterInactiveWidgetIds(currentWidgetIds: IntArray): w_2<IntArray> {
        return repository.loadWidgetStates().z(InactiveWidgetFilter(currentWidgetIds, this))
    }

    private fun isActiveIn(widgetId: Int, states: List<LatestRecipeWidgetState>): Boolean {
        return states.any { it.widgetId == widgetId && it.isActive }
    }

    private class InactiveWidgetFilter(
        private val currentWidgetIds: IntArray,
        private val useCase: FilterInactiveWidgetsUseCase
    ) : j_2<List<LatestRecipeWidgetState>, IntArray> {
        /**
         * A widget id is kept unless at least one of its states is active. Ids with no state count
         * as inactive and are kept, in their original order, duplicates included.
         */
        override fun apply(states: List<LatestRecipeWidgetState>): IntArray {
            return currentWidgetIds
                .filter { !useCase.isActiveIn(it, states) }
                .toIntArray()
        }
    }
}
