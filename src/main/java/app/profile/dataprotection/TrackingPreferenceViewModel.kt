/*
 * Holds the tracking preference as a Boolean state flow for the screen. loadPreference reads the
 * value through the load use case, and setPreference writes it through the set use case; both run
 * off the main thread and deliver their results back on it. The flow starts at false and changes
 * only after a call succeeds; failures are only logged. Each subscription is added to the
 * inherited disposables.
 */
package app.profile.dataprotection

import io.reactivex.rxjava3.kotlin.subscribeBy
import app.presenter.HomeUseCase
import app.presenter.SetTrackingUseCase
import app.recipe2.BaseViewModel
import app.ui.extensions.completableIoToMain
import app.ui.extensions.singleIoToMain
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

class TrackingPreferenceViewModel(
    private val loadTrackingPreferenceUseCase: HomeUseCase,
    private val setTrackingPreferenceUseCase: SetTrackingUseCase,
) : BaseViewModel() {

    private val preferenceState = MutableStateFlow(false)
    val preferenceFlow: StateFlow<Boolean> = preferenceState.asStateFlow()

    fun loadPreference() {
        val d = loadTrackingPreferenceUseCase.getHome()
                .singleIoToMain().subscribeBy(
            { Logger.AppLoggerInstance.d(it, "failed to load tracking preference") },
            {
                Logger.AppLoggerInstance.info("tracking preference: $it")
                // The lambda ignores the old state and stores the loaded value as it is.
                preferenceState.update { _ -> it }
            },
        )
        disposables.add(d)
    }

    fun setPreference(enabled: Boolean) {
        val d = setTrackingPreferenceUseCase.setTracking(enabled)
                .completableIoToMain().subscribeBy(
            { Logger.AppLoggerInstance.d(it, "failed to set tracking preference") },
            {
                Logger.AppLoggerInstance.info("successfully set tracking preference to $enabled")
                // The state changes only after the completable succeeds, so a failed write leaves
                // the previous value showing.
                preferenceState.update { enabled }
            },
        )
        disposables.add(d)
    }
}
