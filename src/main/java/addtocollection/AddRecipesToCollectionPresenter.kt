/*
 * Adds one recipe to a chosen collection and drives the screen through the result, on top of the
 * collection listing inherited from CreatedCollectionsPresenter. The view and mvpPresenterParams
 * are shared with that base class. The view shows loading, messages and errors, and the
 * rxBroadcast in the params sends the follow-up actions. addRecipesToCollection builds one chain:
 * save, trigger a download for the collection, trigger a sync, then ask whether to prompt for a
 * rating. The chain runs off the main thread and reports back on it.
 */
package addtocollection

import app.collection.model.CollectionListMapper
import app.collection2.CollectionListFlowUseCase
import app.collection3.AddRecipesUseCase
import app.collection3.ObserveCollectionsUseCase
import app.collections.ui.CreatedCollectionsPresenter
import app.collections.ui.EditCollectionView
import app.data.config.DownloadedRecipeIdsUseCase
import app.di4.toActionData
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.resources2.StringIds
import app.ui.extensions.showErrorMessage
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.core.Single as w_2
import timber.log.Timber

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
        // Each andThen starts only after the previous step completes. A failed save therefore
        // sends no broadcast and skips the rating check, and the single Boolean emitted comes from
        // observeShouldRate alone.
        val typeCheckPosiEventSingle: w_2<Boolean> = addRecipesToCollectionUseCase.addRecipesToCollection(collectionId, listOf(recipeId))
            .andThen(mvpPresenterParams.rxBroadcast.dispatchAction(actionId = "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", actionData = collectionId.toActionData()))
            .andThen(mvpPresenterParams.rxBroadcast.dispatchAction(actionId = "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", actionData = false.toActionData()))
            .andThen(incrementMisaVanCountUseCase.observeShouldRate())

        disposables.add(
            typeCheckPosiEventSingle
                .singleIoToMain()
                .showLoadingWhileSingle(view)
                .subscribe(
                    { shouldShowRatingScreen ->
                        view.showSuccessMessage(StringIds.recipeAddedToCollection)
                        // The rating action is started before finish, so on success both happen;
                        // with a false flag the screen just shows the message and closes.
                        if (shouldShowRatingScreen) {
                            performActionWithLink("com.garrorio.evromex.ACTION_START_APP_RATING", loadingView = view)
                        }
                        view.finish()
                    },
                    {
                        // On failure the view is not finished, so the user stays on the screen and
                        // sees the error message.
                        Timber.e(it, "add recipe to collection failed")
                        it.showErrorMessage(view, StringIds.addRecipeToCollectionFailed)
                    }
                )
        )
    }
}
