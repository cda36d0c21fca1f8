package app.detail

import Bi.a_2
import Xg.e_2
import androidx.lifecycle.viewModelScope
import app.recipe.RecipeCountUseCase
import app.recipe2.BaseViewModel
import app.ui.extensions.singleIoToMain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Turns a loaded value into a one-off Request event for observers.
 */
class DetailViewModel(private val loadTMCompatibilityLinkIdentifierUseCase: RecipeCountUseCase) : BaseViewModel() {

    companion object {

        private fun launchLoad(viewModel: DetailViewModel, detailId: String) {
            viewModel.viewModelScope.launch { viewModel.events.emit(DetailEvent.Request(detailId)) }
        }

        private fun logLoadFailure(it: Throwable) {
            a_2.a.d(it, "failed to load url")
        }
    }

    /**
     * The flow has no replay. If nothing is collecting when emit runs, the event is dropped.
     */
    private val events = MutableSharedFlow<DetailEvent.Request>()

    fun observeEvents(): SharedFlow<DetailEvent.Request> = events.asSharedFlow()

    /**
     * Loading goes through singleIoToMain. A failure is only logged and emits no event. On
     * success, the value is emitted inside viewModelScope.
     */
    fun loadUrl() {
        disposables.b(e_2.h(loadTMCompatibilityLinkIdentifierUseCase.loadRecipes().singleIoToMain(),
                { logLoadFailure(it) }, { launchLoad(this, it) }))
    }
}
