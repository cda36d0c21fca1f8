/*
 * Drives the what's-new screen: on start it loads every page, including already seen ones, marks
 * their ids as seen, then maps them to view models and passes them to the view. The subscription
 * goes into the base class's disposables. Screen tracking is skipped for empty format arguments,
 * and trackOperation logs an operation type under its own event.
 */
package whatsnew

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

import app.bridge.MarkPagesSeenUseCase
import app.bridge.WhatsNewPage
import app.bridge.WhatsNewPagesProvider
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.singleIoToMain

class WhatsNewPresenter(
    private val view: WhatsNewView,
    private val loadWhatsNewPagesUseCase: WhatsNewPagesProvider,
    private val setWhatsNewSeenUseCase: MarkPagesSeenUseCase,
    private val mapper: WhatsNewPageMapper,
    private val mvpPresenterParams: MvpPresenterParams
) :
    BasePresenter(mvpPresenterParams, view = view) {

    public override fun getScreenName() = "whatsnew_id_%s"

    override fun onStart() {
        super.onStart()

        // Loads the pages, marks them as seen and then passes them on to be shown.
        disposables.add(
            loadWhatsNewPagesUseCase.getPages(includeSeen = true)
                .flatMap { pages: List<WhatsNewPage> ->
                    setWhatsNewSeenUseCase
                        .markPagesSeen(pages.map { it.id })
                        .andThen(Single.just(pages))
                }
                .singleIoToMain()
                .subscribeBy(
                    { onLoadError(it) },
                    { onPagesLoaded(this, it) }
                )
        )
    }

    override fun trackScreenWithFormat(formatArgument: String, platform: String?) {
        // An empty argument means nothing is tracked at all.
        if (formatArgument.isNotEmpty())
            super.trackScreenWithFormat(formatArgument, platform)
    }

    fun trackOperation(value: String) {
        mvpPresenterParams.eventTracker.logEventWithParams("whats_new", "operation_type" to value)
    }

    companion object {

        private fun onLoadError(error: Throwable) {
            Timber.e(error, "load whats new data failed")
        }

        /**
         * The view parameter holds the presenter, so the actual view is reached through its view
         * field.
         */
        private fun onPagesLoaded(view: WhatsNewPresenter, whatsNewPages: List<WhatsNewPage>) {
            view.view.showPages(whatsNewPages.map(view.mapper::map) )
        }
    }
}
