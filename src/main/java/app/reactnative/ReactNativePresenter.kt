package app.reactnative

import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.kotlin.subscribeBy

/** Forwards all recipe actions to the implementation held by [params]. */
open class ReactNativePresenter(
        private val params: ReactNativePresenterParams,
        private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view), RecipeActionListener by params.onRecipeActionImpl {

    /**
     * Tells the callback whether the recipe is bookmarked (a failed check counts as not
     * bookmarked) and whether it may be added to the created recipes.
     */
    fun fetchRecipeActionState(recipeId: String, callback: (Boolean, Boolean) -> Unit) {
        disposables.add(
            params.bookmarkCheckUseCase.execute(recipeId)
                .onErrorReturnItem(false)
                .singleIoToMain()
                .subscribeBy { isBookmarked -> callback(isBookmarked, true) }
        )
    }

    fun trackRecipeEvent(eventName: String, trackingParameters: Map<String, String>, recipeId: String) {
        val eventParams = trackingParameters.map { (key, value) -> key to value } + ("recipe_id" to recipeId)
        mvpPresenterParams.eventTracker.logEventWithParams(eventName, *eventParams.toTypedArray())
    }
}
