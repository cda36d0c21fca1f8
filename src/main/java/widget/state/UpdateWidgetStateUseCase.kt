package widget.state

import Fg.w_2

class UpdateWidgetStateUseCase(
    private val repository: WidgetStateRepository
) {

    /**
     * All four arguments go unchanged to the repository's updateWidgetStates.
     */
    fun setWidgetState(widgetIds: IntArray, active: Boolean, stateId: Int, forceUpdate: Boolean): w_2<*> {
        return repository.updateWidgetStates(widgetIds, active, stateId, forceUpdate)
    }
}
