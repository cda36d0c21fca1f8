/*
 * Refreshes a set of widgets in a single Rx chain. The chain first runs the sync use case, then
 * hides the widgets reported inactive, resolves a value that it passes to the recipe loader, and
 * saves per-widget state. It then reads and resets a one-shot crash flag before showing the
 * recipes or the empty state. All the later steps replace their errors with fallbacks, so a
 * failure in the sync step is the main route to the error handler, which sends the user to login.
 * The subscription is kept in the presenter's disposables.
 */
package app.widget3

import app.codec.WidgetConfigLoader
import app.codec.WidgetConfigToggle
import app.data.config.SyncUseCase
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.recipe.search.RecipeByIdUseCase
import app.ui.extensions.singleIoToMain
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import search.model.SearchResult
import timber.log.Timber
import widget.state.ResolveWidgetIdUseCase
import widget.state.UpdateWidgetStateUseCase
import widget.state.WidgetActiveUseCase

class LatestRecipeWidgetPresenter(
    private val view: LatestRecipeView,
    private val validateTokenUseCase: SyncUseCase,
    private val hasRecipesUseCase: WidgetActiveUseCase,
    private val getHighestAmountOfRecipesUseCase: ResolveWidgetIdUseCase,
    private val loadLatestRecipeUseCase: RecipeByIdUseCase,
    private val saveLatestRecipeWidgetStateUseCase: UpdateWidgetStateUseCase,
    private val mapper: LatestRecipeMapper,
    private val loadShouldWidgetCrashUseCase: WidgetConfigLoader,
    private val updateShouldWidgetCrashUseCase: WidgetConfigToggle,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, view) {

    /**
     * Runs asynchronously; the results arrive on the main thread through singleIoToMain.
     */
    fun refreshWidgets(widgetIds: IntArray, requestedRecipes: Int, includeFRecipes: Boolean) {
        val disposable = validateTokenUseCase.execute()
            .andThen(
                Observable.fromIterable(widgetIds.toList())
                    .concatMapSingle {
                        // Checks the widgets one at a time, in order, through concatMapSingle. A
                        // failed check is logged and turned into Unit, so one widget's error does
                        // not stop the checks of the others or the rest of the chain.
                        hasRecipesUseCase.observeWidgetActive(it)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { hasRecipes ->
                                if (!hasRecipes) {
                                    view.hideWidget(it)
                                }
                            }.onErrorReturn { t ->
                                Timber.e(
                                    t,
                                    "error while checking widget recipe status for widget $it"
                                )
                            }
                    }
                    .ignoreElements()
            ).andThen(
                getHighestAmountOfRecipesUseCase.resolveWidgetId(
                    widgetIds,
                    requestedRecipes,
                    includeFRecipes
                ).onErrorReturn {
                    // On failure, falls back to requestedRecipes, so a request for 3 recipes goes
                    // on to loadRecipe(3).
                    mapErrorToWidgetId(requestedRecipes, it)
                }
            )
            .flatMap { loadLatestRecipeUseCase.loadRecipe(it).onErrorReturn { emptyList<SearchResult>() } }
            .flatMap { latestRecipes ->
                saveLatestRecipeWidgetStateUseCase.setWidgetState(
                    widgetIds,
                    latestRecipes.isNotEmpty(),
                    requestedRecipes,
                    includeFRecipes

                )
                    .onErrorReturn {
                        // A failed save gives an empty state list. The recipes are still shown if
                        // any were found, but the mapper then builds no widget models.
                        Timber.e(it, "error while saving has recipe flag")
                        emptyList()
                    }.map { Pair(latestRecipes, it) }
            }.flatMap {
                // a pending crash request is reset once it has been read
                loadShouldWidgetCrashUseCase.getWidgetConfig().flatMap { shouldCrash ->
                    if (shouldCrash) {
                        // When the flag is set, it is cleared before true is passed along, so a
                        // single request produces one crash signal rather than one on every
                        // refresh.
                        updateShouldWidgetCrashUseCase.setWidgetEnabled(false)
                            .toSingleDefault(shouldCrash)
                    } else {
                        Single.just(shouldCrash)
                    }
                }.onErrorReturn {
                    // Any failure while reading or clearing the flag counts as no crash.
                    false
                }.map { shouldCrash ->
                    Triple(it.first, it.second, shouldCrash)
                }
            }.singleIoToMain()
            .subscribe(
                {
                    // Chooses the branch by whether recipes were found, not by the saved states.
                    if (it.first.isNotEmpty()) {
                        view.showRecipes(mapper.mapToWidgetStates(Pair(it.first, it.second)), it.third)
                    } else {
                        view.showNoRecipes()
                    }
                },
                {
                    // Logs the error and sends the user to the login screen.
                    Timber.e("error while validating token")
                    view.navigateToLogin()
                }
            )
        // Added to disposables; the chain is not disposed of anywhere in this class.
        disposables.add(disposable)
    }

    /**
     * Ignores the throwable and returns requestedId unchanged.
     */
    private fun mapErrorToWidgetId(requestedId: Int, t: Throwable): Int {
        return requestedId
    }
}
