package widget.state

import io.reactivex.rxjava3.core.Completable

class WidgetStateObserver(private val repository: WidgetStateRepository) {
    /**
     * Passes the ids and flag straight to setWidgetsHasRecipes; nothing is read here.
     */
    fun getWidgetStates(widgetIds: IntArray, active: Boolean): Completable {
        return repository.setWidgetsHasRecipes(widgetIds, active)
    }
}
