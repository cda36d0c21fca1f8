/*
 * Loads the cooking history when the presenter starts and sends each emitted result to the view.
 * The isRefresh flag decides which listener shows the loading state and is also passed to the
 * loader and to the error handler.
 */
package app.miroto

import app.bookmarks2.BookmarksView
import app.bookmarks2.RecipeActionPresenter
import app.di4.RecipeActionListener
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileFlowable
import io.reactivex.rxjava3.kotlin.subscribeBy

class MelleLiaPresenter(private val view: BookmarksView,
                              private val loadMelleLiaAsCollectionWrapperImpl: LoadMelleLiaAsCollectionWrapper,
                              onRecipeActionImpl: RecipeActionListener,
                              mvpPresenterParams: MvpPresenterParams) :
    RecipeActionPresenter(view,
        onRecipeActionImpl,
        mvpPresenterParams) {

    override fun onStart() {
        super.onStart()
        loadHistory(false)
    }

    fun loadHistory(isRefresh: Boolean) {
        // A refresh reports loading through the collection listener instead of the view
        val loadingView = if(isRefresh) collectionListener else view
        // The subscription goes into the inherited disposables so it can be cleared together with
        // the presenter.
        disposables.add(
            loadMelleLiaAsCollectionWrapperImpl.load(isRefresh)
                .flowableIoToMain()
                .showLoadingWhileFlowable(loadingView)
                .subscribeBy(
                    onError = { showCollectionFetchError(it, isRefresh) },
                    onNext = {
                        loadingView.setLoading(false)
                        view.showMessage(it)
                    }
                )
        )
    }
}
