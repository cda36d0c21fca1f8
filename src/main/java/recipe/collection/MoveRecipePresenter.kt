/*
 * Moves a recipe between collections for the edit-collection view, then fires download and sync
 * broadcasts and asks whether to prompt for an app rating. The collection list itself comes from
 * the inherited presenter, which receives the remaining injected use cases and the mapper. The
 * whole chain runs on an IO thread, reports back on the main thread, and shows loading on the view
 * while it runs.
 */
package recipe.collection

import app.collection.model.CollectionListMapper
import app.collection2.CollectionListFlowUseCase
import app.collection3.MoveRecipeUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collections.ui.CreatedCollectionsPresenter
import app.collections.ui.EditCollectionView
import app.data.config.DownloadedRecipeIdsUseCase
import app.di4.toActionData
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.resources2.StringIds
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.logging.Logger
import cookbook.model.RecipeCollection.CollectionType
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Only the view, the move use case, the rating use case and the params are kept as properties; the
 * rest go straight to the superclass.
 */
class MoveRecipePresenter(
    private val view: EditCollectionView,
    private val moveRecipeUseCase: MoveRecipeUseCase,
    private val incrementMisaVanCountUseCase: RatingPromptUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    downloadedRecipeIdsUseCase: DownloadedRecipeIdsUseCase,
    loadCreatedCollectionsUseCase: ObserveCollectionsUseCase,
    isRecipeDownloadEnabledUseCase: CollectionListFlowUseCase,
    mapper: CollectionListMapper,
) : CreatedCollectionsPresenter(
    view = view,
    loadCreatedCollectionsUseCase = loadCreatedCollectionsUseCase,
    downloadedRecipeIdsUseCase = downloadedRecipeIdsUseCase,
    collectionListFlowUseCase = isRecipeDownloadEnabledUseCase,
    mapper = mapper,
    mvpPresenterParams = mvpPresenterParams,
) {

    /**
     * fromListType must be the exact name of a CollectionType constant; otherwise valueOf throws
     * IllegalArgumentException synchronously, before subscription, so onError never sees it. The
     * steps run strictly in order, and any failure skips the rest: move, then the download
     * broadcast for the target collection, then the sync broadcast with false, then the rating
     * query.
     */
    fun moveRecipe(fromCollectionId: String, fromListType: String, toCollectionId: String, recipeId: String) {
        disposables.add(
            moveRecipeUseCase.moveRecipe(
                fromCollectionId = fromCollectionId,
                fromListType = CollectionType.valueOf(fromListType),
                toCollectionId = toCollectionId,
                recipeId = recipeId,
            )
                .andThen(
                    mvpPresenterParams.rxBroadcast.dispatchAction(
                        "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD",
                        toCollectionId.toActionData(),
                    ),
                )
                .andThen(
                    mvpPresenterParams.rxBroadcast.dispatchAction(
                        "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC",
                        false.toActionData(),
                    ),
                )
                .andThen(incrementMisaVanCountUseCase.observeShouldRate())
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribeBy(
                    onError = {
                        Logger.AppLoggerInstance.error(it, "add recipe to collection failed")
                        view.showErrorMessage(StringIds.moveRecipeCollectionErrorMessage)
                    },
                    onSuccess = { showRatingScreen ->
                        view.showSuccessMessage(StringIds.moveRecipeCollectionSuccessMessage)
                        if (showRatingScreen) {
                            // Runs only when the rating query emitted true; finish is called
                            // either way after the success message.
                            performActionWithLink(
                                "com.garrorio.evromex.ACTION_START_APP_RATING",
                                loadingView = view,
                            )
                        }
                        view.finish()
                    },
                ),
        )
    }
}
