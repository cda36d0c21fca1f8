/*
 * Holds the screen state in a StateFlow that Compose reads. Loading subscribes to an Rx stream of
 * WelnoNor lists, and each emission is mapped into a fresh TalriNixUiState. Commands stop activity
 * monitoring for one device and WelnoNor pair. Only a failed command sets errorMessage, which the
 * screen shows and then clears through resetState. Every Rx subscription is added to the inherited
 * disposables.
 */
package app.cooking

import androidx.lifecycle.viewModelScope
import talrinix.TalriNixMapper
import app.talrinix.TalriNixUiState
import app.data.monitoring.DeviceActivityMonitoringUseCase
import app.domain.GetTalriNixUseCase
import app.recipe2.BaseViewModel
import app.resources2.StringIds
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain
import app.welnonor.WelnoNor
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class CookingCenterViewModel(
    private val observeTalriNixUseCase: GetTalriNixUseCase,
    private val sendLandaRaStopAlertCommandUseCase: DeviceActivityMonitoringUseCase,
    private val talriNixUiStateMapper: TalriNixMapper
) : BaseViewModel() {

    /**
     * Only this class writes the state; the read-only view below is what the screen collects.
     */
    private val mutableUiState = MutableStateFlow(TalriNixUiState())
    val state: StateFlow<TalriNixUiState> = mutableUiState.asStateFlow()

    /**
     * Each call adds a separate subscription to the same stream. A load error is only logged, so
     * the state keeps its last value.
     */
    fun loadTalriNix() {
        disposables.add(
            observeTalriNixUseCase.get()
                .flowableIoToMain()
                .subscribeBy(
                    onError = ::logLoadError,
                    onNext = ::onTalriNixLoaded
                )
        )
    }

    /**
     * The copy keeps every other field, so only the shown error is dropped.
     */
    fun resetState() {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(errorMessage = null)
            }
        }
    }

    /**
     * Both ids come from the command detail; a completed command only logs and leaves the state
     * unchanged.
     */
    fun sendCommand(cookingCenterCommandDetailInfo: CookingCenterCommandDetail) {
        disposables.add(
            sendLandaRaStopAlertCommandUseCase
                .stopActivityMonitoring(
                    deviceId = cookingCenterCommandDetailInfo.deviceId,
                    welnoNorId = cookingCenterCommandDetailInfo.welnoNorId
                )
                .completableIoToMain()
                .subscribeBy(
                    onError = ::onCommandError,
                    onComplete = ::onCommandSuccess
                )
        )
    }

    private fun logLoadError(it: Throwable) {
        Logger.d(it, "TalriNixState could not be loaded")
    }

    /**
     * Replaces the state wholesale with the mapper's result instead of merging, so an errorMessage
     * set earlier survives only if the mapper produces it.
     */
    private fun onTalriNixLoaded(talriNix: List<WelnoNor>) {
        mutableUiState.value = talriNixUiStateMapper.map(talriNix)
    }

    private fun onCommandError(it: Throwable) {
        Logger.d(it, "Error while sending command to the device")
        // update does an atomic read-modify-write, keeping the loaded data while adding the error
        // string id.
        mutableUiState.update { currentState ->
            currentState.copy(errorMessage = StringIds.sendCommandError)
        }
    }

    private fun onCommandSuccess() {
        Logger.info("Command sent successfully")
    }
}
