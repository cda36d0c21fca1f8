package addtocollection

import app.collection.model.CollectionListMapper
import app.collection2.CollectionListFlowUseCase
import app.collection3.AddRecipesUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collections.ui.CreatedCollectionsPresenter
import app.collections.ui.EditCollectionView
import app.data.config.DownloadedRecipeIdsUseCase
import broadcast.dispatchAction
import broadcast.toActionData
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.resources2.StringIds
import extensions.showErrorMessage
import extensions.showLoadingWhileSingle
import extensions.singleIoToMain
import Fg.w_2

class AddRecipesToCollectionPresenter(
    private val view: EditCollectionView,
    private val addRecipesToCollectionUseCase: AddRecipesUseCase,
    private val incrementMisaVanCountUseCase: RatingPromptUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    loadCreatedCollectionsUseCase: ObserveCollectionsUseCase,
    isRecipeDownloadEnabledUseCase: CollectionListFlowUseCase,
    mapper: CollectionListMapper,
) : CreatedCollectionsPresenter(
    view,
    loadCreatedCollectionsUseCase,
    downloadedRecipeIdsUseCase,
    isRecipeDownloadEnabledUseCase,
    mapper,
    mvpPresenterParams
) {

    fun addRecipesToCollection(collectionId: String, recipeId: String) {
        // The download trigger gets the collection id and the sync trigger gets false. Both are
        // chained after the add call, and the last step supplies the should-rate flag.
        val typeCheckPosiEventSingle: w_2<Boolean> = addRecipesToCollectionUseCase.addRecipesToCollection(collectionId, listOf(recipeId))
            .g(mvpPresenterParams.rxBroadcast.dispatchAction(actionId = "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", actionData = collectionId.toActionData()))
            .g(mvpPresenterParams.rxBroadcast.dispatchAction(actionId = "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", actionData = false.toActionData()))
            .k(incrementMisaVanCountUseCase.observeShouldRate())

        disposables.b(
            typeCheckPosiEventSingle
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .I(
                    { shouldShowRatingScreen ->
                        view.showMessage(StringIds.recipeAddedToCollection)
                        // The rating screen starts only when the flag is true. The success message
                        // and finish happen either way.
                        if (shouldShowRatingScreen) {
                            startAction("com.garrorio.evromex.ACTION_START_APP_RATING", view = view)
                        }
                        view.finish()
                    },
                    {
                        // On failure the error is logged and shown, and finish is not called, so
                        // the user stays on this screen.
                        Bi.a_2.a.d(it, "add recipe to collection failed")
                        it.showErrorMessage(view, StringIds.addRecipeToCollectionFailed)
                    }
                )
        )
    }
}
