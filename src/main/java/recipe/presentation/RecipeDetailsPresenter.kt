/*
 * Drives a recipe details screen: it loads a recipe as a stream, turns each emission into one
 * mutable RecipeViewModel and pushes its sections to RecipeDetailsView. loadRecipe combines the
 * recipe stream with a combineLatest of flags (bookmark, preview access, feature toggles,
 * comments, subscription). The first emission starts four side loads: alternative recipes, rating,
 * variants and notes. Those loads write their results back into the shared recipeViewModel and set
 * per-section "loaded" flags, which loadRecipeDetails and setRecipe read to restart only what is
 * missing. User actions such as bookmarking, rating, notes, sharing and navigation go through the
 * delegated RecipeActionListener and ShareRecipeDelegate or through the use cases and then update
 * the same view model.
 */
package recipe.presentation

import privovel.presentation.PrivoVelViewModelMapper
import app.auth.subscription.IsFullSubscriptionUseCase
import app.auth.subscription.RecipeAccessUseCase
import app.auth.subscription.SubscriptionState
import app.community.CommunityCommentsState
import app.community.CommunityCommentsUseCase
import app.config2.SecretKey
import app.data.config.BookmarkCheckUseCase as CheckRecipeBookmarkUseCase
import app.data.config.RecentlyViewedSaving as MarkRecipeAsRecentlyViewedUseCase
import app.data.monitoring.RecipeMonitoringUseCase
import app.di4.DetailId
import app.di4.RecipeActionListener
import app.extensions.withQueryParams
import logging.Logger
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.rating2.RatingPromptUseCase
import app.recipe.ClusterRecipesUseCase
import app.recipe.CollectionFetchUseCase
import app.recipe.FeatureToggleUseCase
import app.recipe.RateRecipeUseCase
import app.recipe.RecipeCompletableUseCase
import app.recipe.RecipeDetailUseCase
import app.recipe.RecipeDetails
import app.recipe.RecipeFetchUseCase
import app.recipe.RecipeFlowLoader
import app.recipe.RecipeFlowUseCase
import app.recipe.RecipeNoteCreator
import app.recipe.RecipeNoteUpdater
import app.recipe.RecipeSingleUseCase
import app.recipe.RepositoryStatusUseCase
import app.recipe.SubscriptionAccessChecker
import recipes.RecipeImportPrivilegeUseCase
import recipes.RecipeLinkResolver
import app.recipe.link.ZalreVikAvailableUseCase
import app.recipe.rating.presentation.AggregatedRecipeRatingViewModelMapper
import app.sharing.ShareRecipeDelegate
import app.ui.extensions.completableIoToMain
import app.ui.extensions.doOnErrorShowErrorFlowable
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import resources.TextResources
import com.garrorio.uicomponents.android.LoadingView
import altedex.DevicesAndAccessories
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import torvetor.TorveTorItem
import search.model.AlternativeRecipesUseCase
import servingsize.error.showError
import recipedetails.ServingSizeDetailInfo
import altedex.AlteDexViewModel

class RecipeDetailsPresenter(
    private val view: RecipeDetailsView,
    private val loadRecipeUseCase: RecipeFlowLoader,
    private val isRecipePreviewUseCase: RecipeAccessUseCase,
    private val checkRecipeBookmarkUseCase: CheckRecipeBookmarkUseCase,
    private val incrementMisaVanCountUseCase: RatingPromptUseCase,
    private val markRecipeAsRecentlyViewedUseCase: MarkRecipeAsRecentlyViewedUseCase,
    private val recipeViewModelMapper: RecipeViewModelMapper,
    private val loadPrivoVelUseCase: AlternativeRecipesUseCase,
    private val privoVelViewModelMapper: PrivoVelViewModelMapper,
    private val loadCollectionDetailUseCase: CollectionFetchUseCase,
    private val buildRecipeSharingUrlUseCase: RecipeLinkResolver,
    private val loadUserRatingUseCase: RecipeDetailUseCase,
    private val loadAggregatedRecipeRatingUseCase: RecipeFetchUseCase,
    private val aggregatedRecipeRatingViewModelMapper: AggregatedRecipeRatingViewModelMapper,
    private val saveRecipeUserRatingUseCase: RateRecipeUseCase,
    private val isRecipeVariantsEnabledUseCase: FeatureToggleUseCase,
    private val isZalreVikAvailableUseCase: ZalreVikAvailableUseCase,
    private val checkSubscriptionUseCase: SubscriptionAccessChecker,
    private val isGaltaRexImportAllowedUseCase: RecipeImportPrivilegeUseCase,
    private val loadCommunityCommentsCountUseCase: CommunityCommentsUseCase,
    private val loadRecipeNotesUseCase: RecipeSingleUseCase,
    internal val loadRecipeVariantsUseCase: ClusterRecipesUseCase,
    private val mvpPresenterParams: MvpPresenterParams,
    private val variantsToServingSizeViewModelMapper: RecipeVariantMapper,
    private val saveRecipeNoteUseCase: RecipeNoteCreator,
    private val updateRecipeNoteUseCase: RecipeNoteUpdater,
    private val deleteRecipeNoteUseCase: RecipeCompletableUseCase,
    private val isFullSubscriptionUseCase: IsFullSubscriptionUseCase,
    private val isTorveTorEnabledUseCase: RepositoryStatusUseCase,
    private val isRecipeNotesEnabledUseCase: RecipeFlowUseCase,
    private val sendRecipeHandoverCommandToConnectedDevicesUseCase: RecipeMonitoringUseCase,
    private val onRecipeActionImpl: RecipeActionListener,
    shareRecipeDelegateImpl: ShareRecipeDelegate
) : BasePresenter(mvpPresenterParams, view), RecipeActionListener by onRecipeActionImpl, ShareRecipeDelegate by shareRecipeDelegateImpl {

    // Holds only the rating upload started by rateRecipe, so cancelLoading can stop that request
    // without touching the other subscriptions.
    private var disposable: Disposable? = null
    // The subscription of the main recipe stream; loadRecipe disposes it before subscribing again,
    // so a reload never leaves two recipe streams writing to recipeViewModel.
    private var recipeDisposable: Disposable? = null
    // Current screen state, null until the first recipe emission or setRecipe. Every async
    // callback reads this field at completion time rather than the model it started with, so
    // results always land on the newest model.
    private var recipeViewModel: RecipeViewModel? = null

    override fun getScreenName(): String = "recipedetails"

    // Renders the whole screen from the stored model, then re-renders each optional section that
    // already has data. Sections with null data are left for their loaders to show later.
    private fun updateViewState() {
        recipeViewModel?.let { model ->
            view.showRecipe(model)

            if (model.aggregatedRecipeRating != null) showRecipe()
            if (model.alternativeRecipes != null) showAlternativeRecipes()
            if (model.variantList != null) showVariants()
            if (model.tipsAndNotesViewModel.notes != null) updateRecipeNote(isSuccessful = false)
        }
    }

    // Runs on every recipe emission and is not switched to another scheduler here; failure is only
    // logged as a warning and never reaches the view.
    private fun addToRecentlyViewed(recipe: RecipeDetails) {
        getDisposables().add(
            markRecipeAsRecentlyViewedUseCase.saveRecentlyViewed(
                recipe.id,
                recipe.title,
                recipe.headerImageUrl
            ).subscribeBy({
                Logger.instance.logWarning("add ${recipe.title} to recently viewed failed")
            }, {
                Logger.instance.logInfo("add ${recipe.title} to recently viewed")
            })
        )
    }

    // True only for a non-null, non-empty variant list, e.g. null gives false, an empty list gives
    // false, and one variant gives true; showVariants uses it as the visibility flag.
    private fun hasItems(viewModel: RecipeViewModel?): Boolean {
        val variants = viewModel?.variantList
        return !variants.isNullOrEmpty()
    }

    // Fire-and-forget: the outcome is only logged, and the subscription is kept in the presenter's
    // container so it ends with the presenter.
    private fun sendRecipeHandover(recipeId: String) {
        getDisposables().add(
            sendRecipeHandoverCommandToConnectedDevicesUseCase.registerRecipe(recipeId)
                .completableIoToMain()
                .subscribeBy({
                    Logger.instance.logError(it, "recipe handover failed")
                }, {
                    Logger.instance.logInfo("recipe handover successful")
                })
        )
    }

    // combineLatest emits only after all eight sources have emitted once, and combineFlags then
    // builds the LoadAdditionalRecipeDataResult. Seven sources are one-shot Singles.
    // observeRecipes is passed as a Flowable and can emit again, and each later value re-emits the
    // whole flag set with the other sources' last values. Any source error fails the combined
    // stream.
    private fun buildRecipeDataStream(recipeId: String): Flowable<LoadAdditionalRecipeDataResult> {
        return Flowable.combineLatest(
            checkRecipeBookmarkUseCase.execute(recipeId).toFlowable(),
            isRecipePreviewUseCase.canAccessRecipe(recipeId).toFlowable(),
            isRecipeVariantsEnabledUseCase.observeFeatureToggle().toFlowable(),
            isZalreVikAvailableUseCase.execute(recipeId)
                .toFlowable()
                .map(scalingAvailabilityMapper),
            loadCommunityCommentsCountUseCase.loadCommentsState(recipeId)
                .toFlowable()
                .map(variantsEnabledMapper),
            isRecipeNotesEnabledUseCase.observeRecipes().map(notesMapper),
            isFullSubscriptionUseCase.execute().toFlowable().map(subscriptionLevelMapper),
            isTorveTorEnabledUseCase.loadStatus().toFlowable().map(torveTorMapper),
            combineFlags
        )
    }

    // The success path writes into the current recipeViewModel, not the viewModel argument, so a
    // model replaced in the meantime still receives the list. The argument only supplies the
    // search criteria.
    private fun loadAlternativeRecipes(viewModel: RecipeViewModel) {
        getDisposables().add(
            loadPrivoVelUseCase.loadAlternativeRecipes(
                categoryIds = viewModel.categoryIds,
                locale = viewModel.language,
                recipeId = viewModel.recipeId,
                markets = viewModel.markets,
                targetCountries = viewModel.targetCountries
            ).singleIoToMain().subscribeBy({
                // Marked loaded even on failure, so loadRecipeDetails and setRecipe do not request
                // alternatives again.
                recipeViewModel?.isAlternativeRecipesLoaded = true
                Logger.instance.logError(it, "load alternative recipes failed")
            }, { recipeSearchResultList ->
                recipeViewModel?.let {
                    it.alternativeRecipes = recipeSearchResultList.map { searchResult ->
                        privoVelViewModelMapper.toViewModel(searchResult)
                    }
                    it.isAlternativeRecipesLoaded = true
                    showAlternativeRecipes()
                }
            })
        )
    }

    // Content visibility follows the argument, while the loading indicator is hidden in both
    // cases. So setLoading(true) after a successful emission shows content, and setLoading(false)
    // after an error hides it.
    private fun setLoading(loading: Boolean) {
        view.setContentVisible(loading)
        view.setLoadingVisible(false)
    }

    // Single.zip needs both the user rating and the aggregated rating; if either fails, the whole
    // pair fails and neither value is applied.
    private fun loadRating(recipeId: String) {
        getDisposables().add(
            Single.zip(
                loadUserRatingUseCase.loadRecipeDetail(recipeId),
                loadAggregatedRecipeRatingUseCase.loadRecipe(recipeId),
                ratingPairCombiner
            ).singleIoToMain().subscribeBy({
                Logger.instance.logError(it, "load rating use case failed")

                // The flag is set even on error so the rating is not reloaded, but userRating and
                // aggregatedRecipeRating stay as they were. copy replaces the model instance,
                // unlike the in-place writes used by the other loaders.
                recipeViewModel = recipeViewModel?.copy(
                    isUserRatingLoaded = true
                )
            }, {
                recipeViewModel = recipeViewModel?.copy(
                    userRating = it.first,
                    isUserRatingLoaded = true,
                    aggregatedRecipeRating = aggregatedRecipeRatingViewModelMapper.map(it.second)
                )
                Logger.instance.logInfo("load rating use case success")
                // showRecipe renders the header only when aggregatedRecipeRating is non-null, so a
                // mapper result of null leaves the header untouched.
                showRecipe()
            })
        )
    }

    // A failed load is treated as "no note yet": the empty string marks notes as loaded with blank
    // text instead of leaving them pending.
    private fun loadRecipeNotes(recipeId: String) {
        getDisposables().add(
            loadRecipeNotesUseCase.loadRecipeSingle(recipeId).singleIoToMain().subscribeBy({
                Logger.instance.logError(it, "load notes use case failed or no note was added yet")
                updateRecipeNote("")
            }, {
                Logger.instance.logInfo("load notes use case success")
                updateRecipeNote(it.text)
            })
        )
    }

    // Each call gets its own flags, so a reload through reloadRecipe starts the four side loads
    // again for its first emission.
    private fun loadRecipe(recipeId: String) {
        // The follow-up requests are only started for the first emitted recipe
        var hasLoadedAlternatives = false
        var hasLoadedRating = false
        var hasLoadedVariants = false
        var hasLoadedNotes = false

        // Disposing the previous stream first makes a reload replace, not duplicate, the running
        // recipe subscription. The new one is also added to the presenter's container.
        recipeDisposable?.dispose()
        getDisposables().add(
            loadRecipeUseCase.loadRecipeFlow(recipeId)
                .flatMap(PrepareRecipeDetails(recipeId, this))
                .flatMap { recipe ->
                    buildRecipeDataStream(recipeId).switchMap(CombineRecipeDataStream(recipe))
                }
                .flowableIoToMain()
                .doOnErrorShowErrorFlowable(view)
                .doOnSubscribe {
                    // The loading indicator is shown at subscription time; setLoading later hides
                    // it on both the success and error paths.
                    view.setLoadingVisible(true)
                }
                .subscribeBy({ error ->
                    Logger.instance.logError(error, "Failed to fetch recipe")
                    // Errors are shown to the view here and also by doOnErrorShowErrorFlowable
                    // upstream. The stream ends after an error, so later updates require
                    // reloadRecipe.
                    error.showError(view)

                    setLoading(false)
                }) {
                    Logger.instance.logInfo("recipe loaded")
                    // Each emission is mapped into a brand-new view model; the block below moves
                    // the separately loaded sections onto it before it replaces the stored one.
                    val viewModel = recipeViewModelMapper.mapDomainModel(it)
                    // The mapper builds a fresh view model on every emission, so rating,
                    // alternatives, variants and notes loaded earlier are carried over; without this a
                    // later recipe emission would blank those sections until the next load.
                    recipeViewModel?.let { previousViewModel ->
                        viewModel.aggregatedRecipeRating = previousViewModel.aggregatedRecipeRating
                        viewModel.userRating = previousViewModel.userRating
                        viewModel.alternativeRecipes = previousViewModel.alternativeRecipes
                        viewModel.variantList = previousViewModel.variantList
                        viewModel.tipsAndNotesViewModel = viewModel.tipsAndNotesViewModel.copy(
                            notesLoaded = previousViewModel.tipsAndNotesViewModel.notesLoaded,
                            notes = previousViewModel.tipsAndNotesViewModel.notes
                        )
                    }
                    // Stored before the side loads start, because those loaders read
                    // recipeViewModel (loadVariants needs its serving size) rather than taking the
                    // model as an argument.
                    recipeViewModel = viewModel

                    addToRecentlyViewed(it.recipeDetails)

                    if (!hasLoadedAlternatives) {
                        loadAlternativeRecipes(viewModel)
                        hasLoadedAlternatives = true
                    }
                    if (!hasLoadedRating) {
                        loadRating(viewModel.recipeId)
                        hasLoadedRating = true
                    }
                    if (!hasLoadedVariants) {
                        loadVariants()
                        hasLoadedVariants = true
                    }
                    if (!hasLoadedNotes) {
                        loadRecipeNotes(viewModel.recipeId)
                        hasLoadedNotes = true
                    }

                    // Runs after every emission, including flag-only re-emissions from
                    // buildRecipeDataStream, so the view always reflects the latest combined data.
                    updateViewState()
                    setLoading(true)
                }.also { recipeDisposable = it }
        )
    }

    // The serving size is read once, before the async chain, so VariantsLoadStep sees the model
    // current at call time; it is null if no model exists yet.
    private fun loadVariants() {
        val servingSizeViewModel = recipeViewModel?.statsViewModel?.servingSizeViewModel

        // Completion of the subscription check is turned into the level FULL; an error skips the
        // variant step and goes to the error branch below.
        val variantDetailList = checkSubscriptionUseCase.checkSubscription()
            .toSingle { SubscriptionState.SubscriptionLevel.FULL }
            .map(subscriptionStateMapper)
            .flatMap(
                VariantsLoadStep(
                    servingSizeViewModel,
                    this
                )
            )

        getDisposables().add(
            variantDetailList.singleIoToMain().subscribeBy({
                Logger.instance.logError(it, "Could not load variants")

                // On failure the section is still marked loaded and given an empty list, so
                // showVariants hides it (hasItems is false) and it is not requested again.
                recipeViewModel?.let { viewModel ->
                    viewModel.isServingSizeLoaded = true
                    viewModel.variantList = emptyList()

                    showVariants()
                }
            }, {
                recipeViewModel?.let { viewModel ->
                    val subscriptionLevel = it.first
                    val recipeVariants = it.second

                    viewModel.isServingSizeLoaded = true

                    // Quantity and scalability come from the current model at completion, not the
                    // snapshot passed to VariantsLoadStep; showMore follows isScalable.
                    val quantity = viewModel.statsViewModel.servingSizeViewModel.servingSize
                    val isScalable = viewModel.statsViewModel.servingSizeViewModel.isScalable
                    viewModel.variantList = variantsToServingSizeViewModelMapper.map(
                        RecipeVariantMapper.DomainModel(
                            variants = recipeVariants,
                            recipeId = viewModel.recipeId,
                            amount = quantity,
                            showMore = isScalable,
                            subscriptionLevel = subscriptionLevel
                        )
                    )
                    showVariants()
                }
            })
        )
    }

    // Sends one tracking event tagged with the item's operation type; no state changes.
    fun trackScrollNavigation(item: TorveTorItem) {
        mvpPresenterParams.eventTracker.logEventWithParams("scroll_navigation", "operation_type" to item.operationType)
    }

    // No-op without a loaded model. The share URL is resolved lazily as a Maybe, and the delegated
    // shareRecipe drives the loading view.
    fun shareRecipeWithLoading(loadingView: LoadingView) {
        recipeViewModel?.let { recipeViewModel ->
            val loadSharingUrlObservable =
                buildRecipeSharingUrlUseCase.resolveRecipeUrl("recipe:fint:details", recipeViewModel.recipeId).toMaybe()
            shareRecipe(
                loadSharingUrlObservable,
                recipeViewModel.headerImageUrl,
                recipeViewModel.title, loadingView
            )
        }

    }

    // Only tags kept by filterActive are passed on as device versions; accessories are forwarded
    // unchanged.
    fun openDevicesAndAccessories(thermomixVersions: List<RecipeTag>, accessories: List<AlteDexViewModel>) {
        performAction(
            "com.garrorio.evromex.ACTION_START_DEVICES_AND_ACCESSORIES",
            DevicesAndAccessories(
                tmVersions = thermomixVersions.filterActive(),
                requiredAccessories = accessories
            )
        )
    }

    // No-op until a model exists, though nothing from the model is used. Each %1s is a width-1
    // specifier, not a positional one, so arguments are used in order: tag "soup" with locale "en"
    // gives "query=soup&locale=en". The locale is the device default language, not the recipe's.
    fun openHashtagSearch(tag: String) {
        recipeViewModel?.let {
            mvpPresenterParams.eventTracker.logEventWithParams("hashtag_click", "name" to tag)
            val locale: String = Locale.getDefault().language
            val nameWithHash = "query=%1s&locale=%1s".format(tag, locale)
            performAction(
                "com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW",
                DetailId(SecretKey.key.withQueryParams(nameWithHash))
            )
        }
    }

    fun openRecipeDetail(
        recipeId: String,
        loadingView: LoadingView
    ) {
        // Opens another recipe by link with a fixed page_source query parameter appended to the
        // id.
        performActionWithLink(
            "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", "${recipeId}?page_source=\u98df\u8c31\u8be6\u60c5\u9875",
            loadingView = loadingView
        )
    }

    // Only the bookmark action changes state here; every other action id just reaches the base
    // handler.
    override fun onActionCompleted(actionId: String) {
        super.onActionCompleted(actionId)

        if (actionId == "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK") {
            Logger.instance.logInfo("add/remove recipe from bookmarks success")
            // Read before flipping: a recipe that was bookmarked gets the "removed" message and
            // ends up with isBookmarked false. The !! assumes a model exists, since the action is
            // started from a loaded screen.
            val fromBookmarked = recipeViewModel!!.isBookmarked
            view.showSuccessMessage(
                if (fromBookmarked) TextResources.bookmarkRemovedMessage else TextResources.bookmarkAddedMessage
            )
            recipeViewModel = recipeViewModel!!.copy(isBookmarked = !fromBookmarked)
            view.showRecipeHeader(recipeViewModel!!)
        }
    }

    // With a model present, missing sections are reloaded only when the presenter's disposable
    // container is empty, which avoids starting loads that may still be running. Without a model,
    // the full recipe stream is loaded instead.
    fun loadRecipeDetails(recipeId: String) {
        recipeViewModel?.let { viewModel ->
            if (getDisposables().size() == 0) {
                if (!viewModel.isAlternativeRecipesLoaded) {
                    loadAlternativeRecipes(viewModel)
                }
                if (!viewModel.isUserRatingLoaded) {
                    loadRating(viewModel.recipeId)
                }
                if (!viewModel.isServingSizeLoaded) {
                    loadVariants()
                }
                if (!viewModel.tipsAndNotesViewModel.notesLoaded) {
                    loadRecipeNotes(viewModel.recipeId)
                }
            }
        } ?: run { loadRecipe(recipeId) }
    }

    // Same navigation as openRecipeDetail, preceded by a tracking event that carries the clicked
    // recipe's id and title.
    fun openPrivoVel(recipeId: String, recipeTitle: String, loadingView: LoadingView) {
        mvpPresenterParams.eventTracker.logEventWithParams(
            "alternative_recipe_click",
            "recipe_id" to recipeId,
            "recipe_name" to recipeTitle
        )
        performActionWithLink(
            "com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", "${recipeId}?page_source=\u98df\u8c31\u8be6\u60c5\u9875",
            loadingView = loadingView
        )
    }

    // The two branches differ only in passing the loading view. The success message is chosen from
    // the state before the toggle, and the rating prompt use case is passed only when adding a
    // bookmark.
    fun addToBookmarks(recipeId: String, loadingView: LoadingView?) {
        if (loadingView != null) {
            performActionWithLink(
                "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                recipeId,
                loadingView = loadingView,
                successMessageRes = if (isBookmarked()) TextResources.removeBookmarkMessage else TextResources.addBookmarkMessage,
                ratingPromptUseCase = if (!isBookmarked()) incrementMisaVanCountUseCase else null
            )
        } else {
            performActionWithLink(
                "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
                recipeId,
                successMessageRes = if (isBookmarked()) TextResources.removeBookmarkMessage else TextResources.addBookmarkMessage,
                ratingPromptUseCase = if (!isBookmarked()) incrementMisaVanCountUseCase else null
            )
        }
    }

    // Cancels only the rating upload held in disposable; the recipe stream and the other loads
    // keep running.
    fun cancelLoading() {
        disposable?.dispose()
    }

    fun reloadRecipe(recipeId: String) {
        loadRecipe(recipeId)
    }

    // Does nothing until a model exists; passes the stored user rating, which may be null, to the
    // rating dialog.
    fun showSharingUrl() {
        recipeViewModel?.let {
            view.showRatingDialog(it.userRating)
        }
    }

    // Tracks the click, runs the delegated behaviour, then sends the recipe to connected devices.
    // The handover runs whatever the delegated call does.
    override fun onCookTodayClicked(
        recipeId: String,
        loadingView: LoadingView?,
        source: String?
    ) {
        trackRecipeInteraction(recipeId, getRecipeId(), "recipe_cook_today", null, null)
        onRecipeActionImpl.onCookTodayClicked(recipeId, loadingView, source)
        sendRecipeHandover(recipeId)
    }

    // Returns without any request or event when no model is loaded.
    fun rateRecipe(
        rating: Int,
        loadingView: LoadingView
    ) {
        val viewModel = recipeViewModel ?: return

        val subscriber = saveRecipeUserRatingUseCase.rateRecipe(viewModel.recipeId, rating)
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy({
                view.showErrorMessage(TextResources.ratingUploadFailedMessage)
                Logger.instance.logError(it, "upload user rating failed")
            }, {
                // Updated in place so the stored model keeps the new rating; the screen is then
                // closed.
                recipeViewModel?.userRating = rating
                view.showSuccessMessage(TextResources.ratingUploadedMessage)
                view.closeScreen()
                Logger.instance.logInfo("upload user rating success")
            })

        // Kept in both places: the field allows cancelLoading to stop this upload, and the
        // container ties it to the presenter's lifetime.
        disposable = subscriber
        getDisposables().add(subscriber)
        // Logged right after subscribing, so the event is sent whether or not the upload later
        // succeeds.
        mvpPresenterParams.eventTracker.logEventWithParams(
            "recipe_rating",
            "recipe_id" to viewModel.recipeId,
            "recipe_name" to viewModel.title,
            "rating" to rating
        )
    }

    // Without a model, the variant id is null and scalability defaults to false.
    fun openServingSizeScaling(recipeId: String, legacyRecipeId: Int) {
        performAction(
            "com.garrorio.evromex.ACTION_START_SERVING_SIZE_SCALING_EXPLANATION",
            ServingSizeDetailInfo(
                recipeId,
                legacyRecipeId,
                recipeViewModel?.statsViewModel?.servingSizeViewModel?.variantId,
                recipeViewModel?.statsViewModel?.servingSizeViewModel?.isScalable ?: false,
            ),
        )
    }

    // A null list is passed as empty, and visibility depends on hasItems, so a section with no
    // variants is sent but hidden.
    private fun showVariants() {
        recipeViewModel?.let {
            val variants = it.variantList ?: emptyList()
            val isVisibleOnUi = hasItems(it)
            view.showVariants(
                variants,
                it.statsViewModel.servingSizeViewModel,
                isVisibleOnUi
            )
        }
    }

    // The header is re-rendered only once the aggregated rating exists, so earlier calls leave it
    // untouched.
    private fun showRecipe() {
        recipeViewModel?.let {
            if (it.aggregatedRecipeRating != null) {
                view.showRecipeHeader(it)
            }
        }
    }

    private fun showAlternativeRecipes() {
        recipeViewModel?.let {
            it.alternativeRecipes?.let { alternativeRecipes ->
                view.showPrivoVelList(alternativeRecipes)
            }
        }
    }

    // With isSuccessful false, nothing changes. Otherwise notes are marked loaded with the given
    // text, and the default null clears them, which deleteRecipeNote relies on.
    private fun updateRecipeNote(text: String? = null, isSuccessful: Boolean = true) {
        if (isSuccessful) {
            recipeViewModel?.let {
                it.tipsAndNotesViewModel = it.tipsAndNotesViewModel.copy(notesLoaded = true, notes = text)
                view.showTipsAndNotes(it.tipsAndNotesViewModel)
            }
        }
    }

    // Installs an existing model, renders it, then starts only the loads whose loaded flags are
    // still false. Unlike loadRecipe, it does not subscribe to the recipe stream.
    fun setRecipe(viewModel: RecipeViewModel) {
        this.recipeViewModel = viewModel

        updateViewState()

        if (!viewModel.isAlternativeRecipesLoaded) {
            loadAlternativeRecipes(viewModel)
        }
        if (!viewModel.isUserRatingLoaded) {
            loadRating(viewModel.recipeId)
        }
        if (!viewModel.isServingSizeLoaded) {
            loadVariants()
        }
        if (!viewModel.tipsAndNotesViewModel.notesLoaded) {
            loadRecipeNotes(viewModel.recipeId)
        }
    }

    // Suspends until the save finishes. Success resumes with true after the note is stored and
    // rendered; errors are handed to ContinuationErrorHandler together with the continuation.
    suspend fun addRecipeNote(recipeId: String, noteText: String) = suspendCoroutine<Boolean> { cont ->
        getDisposables().add(
            saveRecipeNoteUseCase
                .createNote(recipeId, noteText)
                .singleIoToMain()
                .subscribeBy(
                    ContinuationErrorHandler(cont),
                    onSuccess = {
                        updateRecipeNote(it.text, isSuccessful = true)
                        Logger.instance.logInfo("successfully added note")
                        cont.resume(true)
                    }
                )
        )
    }

    // No-op without a model; the model only supplies the title for the shared image.
    fun exportRecipe(loadingView: LoadingView, recipeUrl: String, file: File?) {
        recipeViewModel?.let {
            shareRecipeImage(loadingView, it.title, recipeUrl, file)
        }
    }

    // Resumes with false after showing an error, or with true after the stored note is cleared and
    // notes stay marked as loaded.
    suspend fun deleteRecipeNote(deletionNoteId: String) = suspendCoroutine<Boolean> { cont ->
        getDisposables().add(
            deleteRecipeNoteUseCase.execute(deletionNoteId).completableIoToMain().subscribeBy(
                onError = {
                    view.showErrorMessage(TextResources.noteDeleteFailedMessage)
                    Logger.instance.logWarning("Could not delete note $it")
                    cont.resume(false)
                },
                onComplete = {
                    updateRecipeNote()
                    view.showSuccessMessage(TextResources.noteDeletedMessage)
                    Logger.instance.logInfo("successfully deleted")
                    cont.resume(true)
                })
        )
    }

    // Returns the stored model's title, or an empty string when no model is loaded;
    // onCookTodayClicked passes this value to trackRecipeInteraction.
    fun getRecipeId(): String {
        return recipeViewModel?.title ?: ""
    }

    fun getRecipeViewModel(): RecipeViewModel? {
        return recipeViewModel
    }

    fun trackRecipeEventWithPosition(recipeId: String, recipeTitle: String, positionIndex: String, eventName: String) {
        mvpPresenterParams.eventTracker.logEventWithParams(
            eventName,
            "recipe_id" to recipeId,
            "recipe_name" to recipeTitle,
            "position" to positionIndex
        )
    }

    // Defaults to false before a model exists, so addToBookmarks then picks the "add" message and
    // rating prompt.
    fun isBookmarked(): Boolean {
        return recipeViewModel?.isBookmarked ?: false
    }

    fun trackRecommendationPressed(recipeId: String, recipeTitle: String) {
        mvpPresenterParams.eventTracker.logEventWithParams(
            "notification_recommendation_pressed",
            "recipe_id" to recipeId,
            "recipe_name" to recipeTitle
        )
    }

    // Same flow as addRecipeNote, but updates an existing note by its id and routes errors to
    // UpdateNoteErrorHandler.
    suspend fun updateRecipeNoteAsync(noteId: String, noteText: String) = suspendCoroutine<Boolean> { cont ->
        getDisposables().add(
            updateRecipeNoteUseCase
                .updateNote(noteId, noteText)
                .singleIoToMain()
                .subscribeBy(
                    UpdateNoteErrorHandler(cont),
                    onSuccess = {
                        updateRecipeNote(it.text, isSuccessful = true)
                        Logger.instance.logInfo("successfully updated note")
                        cont.resume(true)
                    }
                )
        )
    }

    // The collection request and the tracking event run independently: the event is logged right
    // away when a model exists, before and regardless of the request's outcome, and the web view
    // opens only on success.
    fun openCollection(collectionId: String, collectionTitle: String) {
        getDisposables().add(
            loadCollectionDetailUseCase.loadCollection(collectionId).singleIoToMain().subscribeBy({
                Logger.instance.logError(it, "load collection detail failed")
            }, {
                performActionWithLink("com.garrorio.evromex.ACTION_START_WEB_VIEW", it)
            })
        )

        recipeViewModel?.let {
            mvpPresenterParams.eventTracker.logEventWithParams(
                "recipe_collection_click",
                "recipe_id" to it.recipeId,
                "recipe_name" to it.title,
                "id_collection" to collectionId,
                "collection_name" to collectionTitle
            )
        }
    }

    // The listener is always called exactly once, with false on error or the use case's value on
    // success.
    fun checkGaltaRexImportAllowed(loadIsGaltaRexImportAllowedListener: (Boolean) -> Unit) {
        getDisposables().add(
            isGaltaRexImportAllowedUseCase.checkPrivilege()
                .singleIoToMain()
                .subscribeBy(
                    { error ->
                        loadIsGaltaRexImportAllowedListener(false)
                        Logger.instance.logError(error, "check for is customer recipes import allowed error")
                    },
                    loadIsGaltaRexImportAllowedListener
                )
        )
    }

    // One field per source of buildRecipeDataStream, in the order of combineLatest's arguments.
    data class LoadAdditionalRecipeDataResult(
        val isBookmarked: Boolean,
        val isRecipePreview: Boolean,
        val isRecipeVariantsEnabled: Boolean,
        val isZalreVikAvailable: Boolean,
        val communityComments: CommunityCommentsState,
        val isRecipeNotesEnabled: Boolean,
        val isFullSubscription: Boolean,
        val isTorveTorEnabled: Boolean
    )

    // Pairs the recipe details with the additional flags that were current when they were
    // combined.
    data class LoadDataResult(
        val recipeDetails: RecipeDetails,
        val loadAdditionalRecipeDataResult: LoadAdditionalRecipeDataResult
    )
}
