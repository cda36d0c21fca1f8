/*
 * Loads a string through the injected use case and republishes it as a StartWebViewForToken event
 * for collectors of observeEvents. loadUrl keeps the subscription in disposables and logs
 * failures. It passes a success value to launchLoad, which emits from viewModelScope.
 */
package app.detail

import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.viewModelScope
import app.recipe.RecipeCountUseCase
import app.recipe2.BaseViewModel
import app.ui.extensions.singleIoToMain
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class DetailViewModel(private val loadTMCompatibilityLinkIdentifierUseCase: RecipeCountUseCase) : BaseViewModel() {

    companion object {

        private fun launchLoad(viewModel: DetailViewModel, detailId: String) {
            viewModel.viewModelScope.launch { viewModel.events.emit(DetailEvent.StartWebViewForToken(detailId)) }
        }

        private fun logLoadFailure(it: Throwable) {
            Timber.e(it, "failed to load url")
        }
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<DetailEvent.StartWebViewForToken>()

    fun observeEvents(): SharedFlow<DetailEvent.StartWebViewForToken> = events.asSharedFlow()

    fun loadUrl() {
        disposables.add(loadTMCompatibilityLinkIdentifierUseCase.loadRecipes().singleIoToMain().subscribeBy(
                { logLoadFailure(it) }, { launchLoad(this, it) }))
    }
}
