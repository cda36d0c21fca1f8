/*
 * Presents a web-view-based detail screen for a created recipe: it loads the detail URL into the
 * web view, takes privileges and sharing info as JSON strings, and drives the FAB and the sharing
 * flow. Privileges go into privilegesSubject, which onStart seeds with defaults if it is still
 * empty. Each privileges value is applied to the view, and its update flag is combined with
 * loadingSubject to decide whether the FAB is shown. Sharing can reload the page first, then reads
 * the last parsed sharingInfo, publishes a non-public recipe when allowed, resolves a public URL
 * and hands it to the delegated share flow. The presenter registers as an action handler in
 * onStart and unregisters in dispose, and skipNextSync decides whether an incoming sync action
 * reloads the page.
 */
package app.galtarex.ui2

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.subscribeBy
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.galtarex.domain.LoadMideVioDetailUrlUseCase
import app.galtarex.domain.PublishCreatedRecipeUseCase
import app.galtarex.domain.RecipeMappers
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.RecipePrivilegesMapper
import app.data.config.ApiException
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.di4.getActionDataAsBoolean
import app.logging.Logger
import app.presentation.base.MvpPresenterParams
import app.recipe3.MideVioActions
import app.sharing.ShareRecipeDelegate
import recipes.RecipeLinkResolver
import app.ui.handleLogoutErrors
import app.ui.extensions.createActionIntent
import app.ui.extensions.completableIoToMain
import app.ui.extensions.observableIoToMain
import app.ui.extensions.singleIoToMain
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams
import com.evromex.android.galtarex.presentation.detail.sharing.CreatedRecipeSharingInfo
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.subjects.BehaviorSubject
import androidx.activity.result.ActivityResultLauncher
import recipedetail.CustomerRecipeDetailView
import java.io.File
import java.util.concurrent.TimeUnit

class MideVioDetailPresenter(
    private val loadMideVioDetailUrlUseCase: LoadMideVioDetailUrlUseCase,
    private val buildRecipeSharingUrlUseCase: RecipeLinkResolver,
    private val publishCreatedRecipeUseCase: PublishCreatedRecipeUseCase,
    private val createdRecipesBridgeMapper: MoshiHolder,
    private val mapper: RecipePrivilegesMapper,
    private val detailView: CustomerRecipeDetailView,
    private val mvpPresenterParams: MvpPresenterParams,
    private val onMideVioActionImpl: MideVioActions,
    private val shareRecipeDelegateImpl: ShareRecipeDelegate,
    private val params: WebViewPresenterParams,
) : WebViewPresenter(
        params = params,
        mvpPresenterParams = mvpPresenterParams,
    ),
    MideVioActions by onMideVioActionImpl,
    ShareRecipeDelegate by shareRecipeDelegateImpl,
    ActionDispatcher.ActionHandler {

    /**
     * Starts true. handle reloads the page only while this is true and the action data reads as
     * true; every other case resets it to true. shareCreatedRecipe clears it just before it
     * dispatches its own sync action.
     */
    private var skipNextSync: Boolean = true

    /**
     * combineLatest emits nothing until both this subject and privilegesUpdateSubject have a
     * value, so the FAB visibility stays unchanged until both have emitted.
     */
    val loadingSubject = BehaviorSubject.create<Boolean>()
    /**
     * Holds the update flag of the latest privileges; onPrivilegesLoaded is the only writer in
     * this class.
     */
    private val privilegesUpdateSubject = BehaviorSubject.create<Boolean>()
    /**
     * Being a BehaviorSubject, it replays the latest privileges to each new subscription, so
     * resubscribing in onStart applies them to the view again.
     */
    private val privilegesSubject = BehaviorSubject.create<RecipePrivilegesViewModel>()

    /**
     * Set by parseSharingInfo; while null, shareCreatedRecipe only clears the loading state and
     * shareCreatedRecipeFile does nothing.
     */
    private var sharingInfo: CreatedRecipeSharingInfo? = null
    /**
     * Holds the FAB visibility subscription from observeFabVisibility; it is kept outside
     * disposables and released in dispose.
     */
    private var sharingSubscription: Disposable? = null
    /**
     * Replaced on every onStart after the previous subscription is disposed, so only one
     * privileges observer is active.
     */
    private var privilegesSubscription: Disposable? = null

    /** Combines the loading state and the update privilege to determine FAB visibility. */
    private object FabVisibilityCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean): Boolean {
            return combineFabVisibility(t1, t2)
        }

        /**
         * Shown only when not loading and updating is allowed: (false, true) gives true, while
         * (true, true) and (false, false) give false.
         */
        fun combineFabVisibility(isLoading: Boolean, canUpdate: Boolean): Boolean {
            return !isLoading && canUpdate
        }
    }

    /**
     * A 500 ms debounce collapses rapid loading or privilege changes into the last combined value
     * before it reaches the view on the main thread. The subscription is stored in
     * sharingSubscription, and onStart ignores the returned value.
     */
    private fun observeFabVisibility(): Disposable = Observable
        .combineLatest(loadingSubject, privilegesUpdateSubject, FabVisibilityCombiner)
        .debounce(DEBOUNCE_DELAY_MS, TimeUnit.MILLISECONDS)
        .observableIoToMain()
        .subscribeBy(
            onNext = { showFab -> setFabVisible(showFab) },
            onError = { throwable -> onFabUpdateError(throwable) },
        ).also {
            sharingSubscription = it
        }

    private fun onFabUpdateError(throwable: Throwable) {
        // FAB update errors are only logged
        Logger.d(throwable, "failed to update FAB")
    }

    private fun setFabVisible(isVisible: Boolean) {
        detailView.setFabVisible(isVisible)
    }

    /**
     * Delivers each privileges value, including the one replayed on subscription, to
     * onPrivilegesLoaded on the main thread.
     */
    private fun observePrivileges(): Disposable = privilegesSubject
        .observableIoToMain()
        .subscribeBy(
            onNext = { privileges ->
                onPrivilegesLoaded(privileges)
            },
            onError = { throwable ->
                onPrivilegesError(throwable)
            },
        )

    private fun onPrivilegesError(throwable: Throwable) {
        // Privileges observation errors are only logged
        Logger.d(throwable, "failed to update privileges")
    }

    private fun onPrivilegesLoaded(privileges: RecipePrivilegesViewModel) {
        detailView.applyPrivileges(privileges)
        // Forwards only the update flag, which is the privileges half of the FAB visibility
        // combination.
        privilegesUpdateSubject.onNext(privileges.update)
    }

    /**
     * Completable.defer chooses the reload step only at subscription time. The loading state is
     * turned on when the chain is subscribed and is cleared on error. On success it continues in
     * shareCreatedRecipe, which clears the loading state itself only when sharingInfo is missing.
     * The subscription sits in disposables, so disposing the presenter cancels it.
     */
    fun shareRecipe(
        loadingView: LoadingView,
        context: Context,
        forceShare: Boolean = false,
        syncAfterShare: Boolean = false,
        reportRecipeLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        disposables.add(
            Completable.defer { createShareSource(forceShare, syncAfterShare) }
                .completableIoToMain()
                .doOnSubscribe { loadingView.setLoading(true) }
                .subscribeBy(
                    onComplete = {
                        shareCreatedRecipe(
                            loadingView,
                            context,
                            forceShare,
                            syncAfterShare,
                            reportRecipeLauncher,
                        )
                    },
                    onError = { throwable ->
                        loadingView.setLoading(false)
                        onShareCreatedRecipeError(throwable)
                    },
                ),
        )
    }

    private fun onShareCreatedRecipeError(throwable: Throwable) {
        Logger.d(throwable, "share created recipe failed")
        detailView.showErrorMessage(ErrorMessageRes.shareCreatedRecipeFailed)
    }

    /**
     * Forcing or syncing reloads the web view before sharing. With both flags false, for example,
     * the chain completes at once with no reload.
     */
    private fun createShareSource(
        forceShare: Boolean,
        syncAfterShare: Boolean,
    ): Completable = if (forceShare || syncAfterShare) {
        loadRecipeDetailObservable()
    } else {
        Completable.complete()
    }

    private fun shareCreatedRecipe(
        loadingView: LoadingView,
        context: Context,
        forceShare: Boolean,
        syncAfterShare: Boolean,
        reportRecipeLauncher: ActivityResultLauncher<Intent>?,
    ) {
        val sharingInfo = sharingInfo ?: run {
            loadingView.setLoading(false)
            return
        }

        val imageUrl =
            sharingInfo.recipeContent.descriptiveAssets.firstOrNull()?.takeIf { assets ->
                assets.isCopyRightOwned
            }?.square

        // Because an empty asset list counts as owned, a recipe with no assets can be shared
        // without forcing.
        val isAssetsCopyrightOwned = areAssetsCopyrightOwned(
            sharingInfo.recipeContent.descriptiveAssets,
        )

        // Sharing is allowed when the assets are copyright owned or sharing is forced
        val allowSharingRecipe = isAssetsCopyrightOwned || forceShare

        // Deferring postpones publishing and URL building until the share delegate subscribes to
        // this Maybe.
        val loadSharingUrlObservable =
            Maybe.defer {
                publishAndShare(
                    sharingInfo,
                    syncAfterShare,
                    allowSharingRecipe,
                    reportRecipeLauncher,
                    context,
                )
            }
                .doOnSuccess {
                    // Runs only when a URL was emitted, so an empty Maybe dispatches no sync. If
                    // the dispatched action reaches handle while skipNextSync is false, it takes
                    // the no-reload branch and sets the flag back to true.
                    if (allowSharingRecipe || syncAfterShare) {
                        skipNextSync = false
                        performAction("com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC", DetailId("true"))
                    }
                }

        val recipeTitle = sharingInfo.recipeContent.recipeName
        // With four arguments, this call resolves to the ShareRecipeDelegate overload supplied by
        // shareRecipeDelegateImpl, not to the presenter's own shareRecipe.
        shareRecipe(loadSharingUrlObservable, imageUrl, recipeTitle, loadingView)
    }

    /**
     * Decides how the sharing URL is produced. A recipe whose status is anything other than
     * PUBLIC, with no sync requested, is published first when sharing is allowed. When sharing is
     * not allowed, the method launches the action intent if a launcher is given and emits nothing,
     * or just emits nothing otherwise. A public recipe, or any recipe with syncAfterShare set,
     * goes straight to URL resolution.
     */
    private fun publishAndShare(
        sharingInfo: CreatedRecipeSharingInfo,
        syncAfterShare: Boolean,
        allowSharingRecipe: Boolean,
        reportRecipeLauncher: ActivityResultLauncher<Intent>?,
        context: Context,
    ): Maybe<String> {
        // A recipe that is not public yet is published before sharing, unless a sync follows
        return if (sharingInfo.workStatus != MideVioDetailPresenter.WORK_STATUS_PUBLIC && syncAfterShare.not()) {
            if (allowSharingRecipe) {
                publishRecipe(sharingInfo.recipeId)
                    .andThen(buildSharingUrl(sharingInfo.recipeId))
                    .toMaybe()
            } else if (reportRecipeLauncher != null) {
                // The intent carries the recipe id and the createdRecipeSharing message resource
                // for the sharing action.
                reportRecipeLauncher.launch(
                    createActionIntent(
                        context,
                        "com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING",
                        DetailId(sharingInfo.recipeId),
                        ErrorMessageRes.createdRecipeSharing,
                    ),
                )
                // Emitting empty skips doOnSuccess, so no sync is triggered after the intent is
                // launched.
                Maybe.empty()
            } else {
                Maybe.empty()
            }
        } else {
            buildSharingUrl(sharingInfo.recipeId)
                .toMaybe()
        }
    }

    /**
     * Does nothing until sharing info has been parsed; the recipe name comes from that info.
     */
    fun shareCreatedRecipeFile(
        loadingView: LoadingView,
        recipeUrl: String,
        file: File?,
    ) {
        sharingInfo?.let { sharingInfo ->
            shareRecipeImage(
                loadingView,
                sharingInfo.recipeContent.recipeName,
                recipeUrl,
                file,
            )
        }
    }

    private fun publishRecipe(recipeId: String): Completable = publishCreatedRecipeUseCase.publish(recipeId)

    /**
     * Resolves the public detail link from a fixed route key and the recipe id.
     */
    private fun buildSharingUrl(recipeId: String): Single<String> = buildRecipeSharingUrlUseCase.resolveRecipeUrl(
        "customer-recipes:fint:recipe-details-public",
        recipeId,
    )

    fun trackDetailsScreen() {
        mvpPresenterParams.sensorsEventTracker.trackScreen("createdrecipes_details", null)
    }

    fun trackDeeplinkScreen() {
        mvpPresenterParams.sensorsEventTracker.trackScreen("createdrecipes_details_deeplink", null)
    }

    /**
     * Returns Unit when the JSON parses to a value that was emitted, and null when it parses to
     * null. A new adapter is built on every call, and malformed JSON makes fromJson throw.
     */
    fun parsePrivileges(jsonParams: String): Unit? {
        val adapter = createdRecipesBridgeMapper.moshi.adapter(
            RecipePrivilegesViewModel::class.java,
        )
        return adapter.fromJson(jsonParams)?.let { viewModel ->
            privilegesSubject.onNext(viewModel)
        }
    }

    /**
     * Overwrites any earlier sharing info; JSON that parses to null clears it.
     */
    fun parseSharingInfo(jsonParams: String) {
        val adapter = createdRecipesBridgeMapper.moshi.adapter(
            CreatedRecipeSharingInfo::class.java,
        )
        sharingInfo = adapter.fromJson(jsonParams)
    }

    private fun onLoadDetailUrlError(throwable: Throwable) {
        Logger.d(throwable, "load customer recipe detail url failed")
        // Errors that are not ApiException fall back to the unknown error code.
        val errorCode =
            (throwable as? ApiException)?.errorCode
                ?: ApiException.ErrorCode.unknown()
        showErrorState(errorCode)
    }

    private fun onLoadDetailUrlSuccess(url: String) {
        super.loadUrl(url)
        Logger.log("load customer recipe detail success")
    }

    /**
     * handleLogoutErrors is applied before subscribing, and the subscription is added to
     * disposables so presenter disposal cancels the load.
     */
    fun loadRecipeDetail(recipeId: String) {
        disposables.add(
            loadMideVioDetailUrlUseCase
                .execute(recipeId)
                .singleIoToMain()
                .handleLogoutErrors(
                    eventTracker = mvpPresenterParams.eventTracker,
                    logoutExecutor = params.logoutExecutor,
                    loadingView = params.view,
                    presenter = this,
                ).subscribeBy(
                onSuccess = { url -> onLoadDetailUrlSuccess(url) },
                onError = { throwable -> onLoadDetailUrlError(throwable) },
            ),
        )
    }

    /**
     * Wraps the view's reload with the inherited handlers: successHandler on subscribe,
     * retryAction on termination and errorHandler on error.
     */
    private fun loadRecipeDetailObservable(): Completable = params.view.reload()
        .doOnSubscribe(successHandler)
        .doOnTerminate(retryAction)
        .doOnError(errorHandler)

    /**
     * Unregisters the action handler and disposes both extra subscriptions, which are not part of
     * the inherited disposables.
     */
    override fun dispose() {
        super.dispose()
        mvpPresenterParams.rxBroadcast.actionHandlers.remove(this)
        sharingSubscription?.dispose()
        privilegesSubscription?.dispose()
    }

    /**
     * Registers the action handler, then seeds default privileges only when none were received, so
     * privileges parsed earlier survive a restart. Seeding happens before observePrivileges
     * subscribes, so the first value the view receives is either the defaults or the last parsed
     * privileges.
     */
    override fun onStart() {
        super.onStart()
        mvpPresenterParams.rxBroadcast.actionHandlers.add(this)
        // Emit default privileges only while no privileges were received yet
        if (privilegesSubject.hasValue().not()) {
            privilegesSubject.onNext(mapper.toViewModel(RecipeMappers.defaultGaltaRexConfig()))
        }
        observeFabVisibility()
        privilegesSubscription?.dispose()
        privilegesSubscription = observePrivileges()
    }

    /**
     * Only the sync action with data true, while skipNextSync is true, reloads the page. The sync
     * action with other data, or any other action id, completes at once and sets skipNextSync back
     * to true.
     */
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        data: Parcelable?,
        flags: Int?,
        startId: Int,
    ): Completable = when (actionId) {
        "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC" -> if (data?.getActionDataAsBoolean() == true && skipNextSync) {
            // reloadPage runs on the io scheduler once the returned Completable is subscribed.
            Completable.fromAction {
                reloadPage()
            }.subscribeOn(Schedulers.io())
        } else {
            skipNextSync = true
            Completable.complete()
        }

        else -> {
            skipNextSync = true
            Completable.complete()
        }
    }

    private companion object {
        private const val DEBOUNCE_DELAY_MS = 500L

        /**
         * publishAndShare compares a recipe's workStatus with this value to decide whether to
         * publish before sharing.
         */
        private const val WORK_STATUS_PUBLIC = "PUBLIC"
    }
}
