/*
 * Drives a screen that creates a new recipe collection or renames an existing one. The title is
 * kept in Compose state: onTitleChanged updates it, loadCollection fills it from storage, and
 * createCollection and renameCollection read it trimmed. Each Rx chain runs on io and then main,
 * shows the view's loading state, and is kept in the presenter's disposables. A successful
 * creation also checks the rating prompt and may open the app rating screen.
 */
package app.collection.presentation

import app.collection3.CreateCollectionUseCase
import app.collection3.RenameCollectionUseCase
import app.collection2.CollectionItemsProvider
import app.evromex.collection.CollectionMessage
import app.evromex.collection.ViewIds
import app.logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showErrorMessage
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.MyRecipesTabDetailInfo
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeSingle

class CollectionEditPresenter(
    private val view: CollectionView,
    private val createCollectionUseCase: CreateCollectionUseCase,
    private val renameCollectionUseCase: RenameCollectionUseCase,
    private val loadCollectionUseCase: CollectionItemsProvider,
    private val incrementMisaVanCountUseCase: RatingPromptUseCase,
    private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * This private state is the single title source for create and rename, and the UI gets it only
     * through the read-only title.
     */
    private val mutableTitle: MutableState<String> = mutableStateOf("")
    val title: State<String> = mutableTitle

    /**
     * The %s placeholder is filled with the format argument passed to trackScreenWithFormat.
     */
    override fun getScreenName(): String =  "myrecipes_%s"

    override fun trackScreenWithFormat(formatArgument: String, pageType: String?) {
        // An empty argument skips tracking, so no screen name is logged with a blank placeholder.
        if (formatArgument.isNotEmpty())
            super.trackScreenWithFormat(formatArgument, pageType)
    }

    fun loadCollection(collectionId: String) {
        // firstOrError takes only the first emission of the items stream, and an empty stream
        // becomes an error. Errors are only logged. The error handler comes first and the success
        // handler second.
        getDisposables().add(loadCollectionUseCase.getCollectionItems(collectionId)
            .firstOrError()
            .singleIoToMain()
            .showLoadingWhileSingle(view)
            .subscribeSingle({ onObserveCollectionError(it) }, ::onCollectionLoaded))
    }

    fun onTitleChanged(newTitle: String) {
        mutableTitle.value = newTitle
        // The save button is enabled only for titles with a non-whitespace character, so a title
        // of spaces disables it.
        view.setSaveEnabled(newTitle.isNotBlank())
    }

    fun createCollection(recipeIds: List<String>?) {
        // A null recipe list means a plain create, and a non-null list means saving an imported
        // collection.
        val event =
            if (recipeIds == null) "create_recipe_list" else "import_collection_save"
        mvpPresenterParams.eventTracker.logEventWithParams(event)
        // andThen starts the rating check only after the creation completes. Its Boolean reaches
        // the success handler, and a failure at either stage goes to onCreateCollectionError.
        getDisposables().add(createCollectionUseCase
            .createCollection(title.value.trim(), recipeIds)
            .andThen(incrementMisaVanCountUseCase.observeShouldRate())
            .singleIoToMain()
            .showLoadingWhileSingle(view)
            .subscribeSingle({ onCreateCollectionError(it) }, { showReviewScreen -> onCreateCollectionSuccess(recipeIds, showReviewScreen) }))
    }

    fun renameCollection(collectionId: String) {
        // Renames using the trimmed title; the screen closes only on success, and a failure leaves
        // it open with an error message.
        getDisposables().add(renameCollectionUseCase.renameCollection(collectionId, mutableTitle.value.trim())
            .completableIoToMain()
            .showLoadingWhileCompletable(view)
            .subscribeCompletable({ onRenameCollectionError(it) }, { onRenameComplete() }))
    }

    private fun onCollectionLoaded(collection: List<RecipeCollection>) {
        // The title comes from the first collection in the loaded list.
        mutableTitle.value = collection[0].title
    }

    private fun onRenameCollectionError(error: Throwable) {
        Logger.AppLoggerInstance.error(
            error, "rename collection failed"
        )
        error.showErrorMessage(view, CollectionMessage.renameCollectionFailed)
    }

    private fun onCreateCollectionSuccess(
        recipeIds: List<String>?,
        showApplicationRatingScreen: Boolean
    ) {
        view.showMessage(CollectionMessage.collectionCreated)
        // After an import the user is sent to the home screen on the my-recipes tab; a plain
        // create just closes this screen.
        if (recipeIds != null) {
            navigateTo(
                "com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(
                    ViewIds.myRecipesTab, MyRecipesTabDetailInfo()
                )
            )
        } else {
            view.finish()
        }

        // This runs after either branch above, so the rating screen can open whether the screen
        // navigated away or finished.
        if (showApplicationRatingScreen) performActionWithLink("com.garrorio.evromex.ACTION_START_APP_RATING", loadingView = view)
    }

    private fun onCreateCollectionError(error: Throwable) {
        Logger.AppLoggerInstance.error(
            error, "create collection failed"
        )
        error.showErrorMessage(view, CollectionMessage.createCollectionFailed)
    }

    private fun onRenameComplete() {
        view.showMessage(CollectionMessage.collectionRenamed)
        view.finish()
    }

    private fun onObserveCollectionError(error: Throwable) {
        Logger.AppLoggerInstance.error(
            error, "observeSingleCollection collection failed"
        )
    }
}
