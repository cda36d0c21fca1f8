/*
 * Loads the served cards each time the presenter starts and passes them to the view after mapping
 * them to cards. It also saves bitmaps for sharing and logs tracking events. Both requests are
 * added to the base presenter's disposables. A failed load is logged after the view has shown its
 * error, while a failed bitmap save shows a message.
 */
package served.presentation

import io.reactivex.rxjava3.kotlin.subscribeBy
import image.BitmapContent
import image.BitmapContentResolverRepository
import app.logging.Logger
import app.network.ServedItemsLoader
import app.network.EvromexServedItemsWrapper
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.resources2.StringIds
import app.ui.extensions.doOnErrorShowErrorSingle
import app.ui.extensions.singleIoToMain
import app.ui.extensions.showLoadingWhileSingle
import com.evromex.android.foundation.presentation.served.ServedCard
import com.evromex.android.foundation.presentation.served.ServedCardMapper
import served.ServedView

class ServedPresenter(
    private val view: ServedView,
    private val loadEvromexServedUseCase: ServedItemsLoader,
    private val mapper: ServedCardMapper,
    private val bitmapContentResolverRepository: BitmapContentResolverRepository,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    override fun onStart() {
        super.onStart()
        // Because this runs on every start, coming back to the screen fetches the cards again.
        loadServedItems()
    }

    /**
     * On success the saved result goes to view.shareImage; on failure the error is logged and a
     * message is shown.
     */
    fun saveBitmap(bitmapContent: BitmapContent) {
        disposables.add(
            bitmapContentResolverRepository.saveToFile(bitmapContent).singleIoToMain()
                .subscribeBy(
                    this::onSaveBitmapError,
                    view::shareImage
                )
        )
    }

    fun loadServedItems() {
        // Loading shows while the request runs, and errors are shown on the view before reaching
        // onLoadServedError. subscribeBy takes the error handler first, then the success handler.
        disposables.add(
            loadEvromexServedUseCase.loadServedItemsWithRecipes()
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .doOnErrorShowErrorSingle(view)
                .subscribeBy(
                    this::onLoadServedError,
                    this::onServedLoaded
                )
        )
    }

    private fun onSaveBitmapError(throwable: Throwable) {
        Logger.d(throwable, "save bitmap failed")
        view.showMessage(StringIds.saveBitmapError)
    }

    private fun onLoadServedError(throwable: Throwable) {
        Logger.d(
            throwable,
            "load kitchenhub served data failed"
        )
    }

    private fun onServedLoaded(evromexServedItems: EvromexServedItemsWrapper) {
        view.showCards(mapper.map(evromexServedItems))
    }

    /**
     * Logs a fixed event name with no extra parameters.
     */
    fun trackSaveCollection() {
        mvpPresenterParams.eventTracker.logEventWithParams("served_save_collection")
    }

    /**
     * The caller chooses eventKey, and position is sent as index along with the card's name and
     * template.
     */
    fun trackItemSelected(currentItem: ServedCard, position: Int, eventKey: String) {
        mvpPresenterParams.eventTracker.logEventWithParams(
            eventKey,
            "name" to currentItem.commonData.name,
            "index" to position,
            "type" to currentItem.commonData.template
        )
    }
}
