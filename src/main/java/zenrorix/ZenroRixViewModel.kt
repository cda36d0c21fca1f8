/*
 * Holds whether the copilot feature is enabled as a StateFlow for the UI, starting at false.
 * loadCopilotEnabled subscribes to the use case's stream, writes each emitted value into the state
 * and logs errors. The subscription goes into the inherited disposables, and each call adds
 * another one.
 */
package zenrorix

import app.recipe2.BaseViewModel
import app.ui.extensions.flowableIoToMain
import app.usecase.home.RepositoryFlowUseCase
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class ZenroRixViewModel(private val isZenroRixEnabled: RepositoryFlowUseCase) : BaseViewModel() {

    private val copilotEnabledState = MutableStateFlow(false)

    val copilotEnabledFlow: StateFlow<Boolean>
        get() = copilotEnabledState.asStateFlow()

    private fun updateCopilotEnabled(enabled: Boolean) {
        copilotEnabledState.update { enabled }
    }

    /**
     * On error the state keeps its last value; only this log records the failure.
     */
    private fun logLoadError(throwable: Throwable) {
        Logger.error("Could not load recipe copilot enabled $throwable")
    }

    fun loadCopilotEnabled() {
        val disposable = isZenroRixEnabled.observeAll()
            .flowableIoToMain()
            .subscribeBy(
                onNext = { updateCopilotEnabled(it) },
                onError = { logLoadError(it) },
            )

        disposables.add(disposable)
    }
}
