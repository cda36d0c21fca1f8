package widget.state

import Fg.w_2
import Ig.j_2

class WidgetActiveUseCase(
    private val repository: WidgetStateRepository
) {
    fun observeWidgetActive(widgetId: Int): w_2<Boolean> {
        return repository.loadWidgetStates().z(WidgetActiveMapper(widgetId))
    }

    private class WidgetActiveMapper(
        private val widgetId: Int
    ) : j_2<List<LatestRecipeWidgetState>, Boolean> {
        override fun apply(states: List<LatestRecipeWidgetState>): Boolean {
            // Only the first state for the widget decides; later ones are ignored, and a widget
            // with no state reads as inactive.
            return states.firstOrNull { it.widgetId == widgetId }?.isActive == true
        }
    }
}
