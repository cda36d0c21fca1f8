package widget.state

import Fg.b_2

class WidgetStateObserver(private val repository: WidgetStateRepository) {
    /**
     * Passes the ids and flag straight to setWidgetsActive; nothing is read here.
     */
    fun getWidgetStates(widgetIds: IntArray, active: Boolean): b_2 {
        return repository.setWidgetsActive(widgetIds, active)
    }
}
