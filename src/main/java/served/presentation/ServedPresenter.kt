package served.presentation

import Xg.h
import app.bitmap.BitmapContent
import app.bitmap.BitmapContentResolverRepository
import app.logging.Logger
import app.network.ServedItemsLoader
import app.network.ServedItemsWrapper
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.doOnErrorShowErrorSingle
import app.ui.extensions.ioToMainSingle
import app.ui.extensions.showLoadingWhileSingle
import com.evromex.android.foundation.presentation.served.ServedCard
import com.evromex.android.foundation.presentation.served.ServedCardMapper

class ServedPresenter(
    private val view: ServedView,
    private val loadEvromexServedUseCase: ServedItemsLoader,
    private val mapper: ServedCardMapper,
    private val bitmapContentResolverRepository: BitmapContentResolverRepository,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the cards.
        loadServedItems()
    }

    fun saveBitmap(bitmapContent: BitmapContent) {
        // On failure a message is shown; on success the saved result opens the share chooser.
        disposables.b(
            bitmapContentResolverRepository.saveBitmap(bitmapContent).ioToMainSingle()
                .h(
                    this::onSaveBitmapError,
                    view::showShareViewChooser
                )
        )
    }

    fun loadServedItems() {
        // Loading shows while the request runs, and errors are shown on the view before reaching
        // onLoadServedError. h takes the error handler first, then the success handler.
        disposables.b(
            loadEvromexServedUseCase.loadServedItemsWithRecipes()
                .ioToMainSingle()
                .showLoadingWhileSingle(view)
                .doOnErrorShowErrorSingle(view)
                .h(
                    this::onLoadServedError,
                    this::onServedLoaded
                )
        )
    }

    private fun onSaveBitmapError(throwable: Throwable) {
        Logger.instance.d(throwable, "save bitmap failed")
        view.showMessage(StringIds.saveBitmapError)
    }

    /**
     * Only logs, because the user-facing error was already shown upstream.
     */
    private fun onLoadServedError(throwable: Throwable) {
        Logger.instance.d(
            throwable,
            "load kitchenhub served data failed"
        )
    }

    private fun onServedLoaded(evromexServedItems: ServedItemsWrapper) {
        view.showServedCards(mapper.mapToCards(evromexServedItems))
    }

    fun trackSaveCollection() {
        mvpPresenterParams.eventTracker.trackEvent("served_save_collection")
    }

    /**
     * position is sent as "index", alongside the card's name and template.
     */
    fun trackItemSelected(currentItem: ServedCard, position: Int, eventKey: String) {
        mvpPresenterParams.eventTracker.trackEvent(
            eventKey,
            "name" to currentItem.commonData.name,
            "index" to position,
            "type" to currentItem.commonData.template
        )
    }
}
