/*
 * Turns recipe menu taps into dispatched actions and analytics events; a Koin factory builds one
 * listener per request. Tap methods hand an action id and a Parcelable payload to dispatch, which
 * runs the dispatcher on the IO scheduler and reports on the main thread. bookmarkState does the
 * same for bookmark lookups, and both helpers keep their subscriptions in one CompositeDisposable.
 */
package app.di4

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import app.action.recipeLink
import app.analytics.AnalyticsTracker
import app.analytics.RecipeInteraction
import app.data.config.BookmarkCheckUseCase
import app.galtarex.ui.RecipeResources
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The recipe actions of every list and detail screen: each one is dispatched as its action, which
 * the action handlers (bookmarks, shopping list, planner, cook today) and the screens behind the
 * manifest's filters carry out.
 */
class RecipeActionListenerImpl(
    private val actionDispatcher: ActionDispatcher,
    private val analyticsTracker: AnalyticsTracker?,
    private val bookmarkCheckUseCase: BookmarkCheckUseCase,
    private val context: Context
) : RecipeActionListener {

    private val disposables = CompositeDisposable()

    /**
     * Both callbacks default to no-ops, so a caller that passes neither gets only the error log on
     * failure.
     */
    private fun dispatch(
        actionId: String,
        actionData: Parcelable?,
        loadingView: LoadingView?,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        // Set on the caller's thread before subscribing; a null view skips both the on and the off
        // call.
        loadingView?.setLoading(true)
        // Because doFinally comes after observeOn, it resets the spinner on the main thread after
        // either callback has run.
        disposables.add(
            actionDispatcher.dispatchAction(actionId, actionData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingView?.setLoading(false) }
                .subscribe(
                    { onSuccess() },
                    {
                        Logger.error(it, "recipe action $actionId failed")
                        onFailure()
                    }
                )
        )
    }

    /** A list's recipe menu is built with the recipe's bookmark state (not bookmarked when it can't be read), as the web pages' menu is. */
    private fun bookmarkState(recipeId: String, callback: (Boolean) -> Unit) {
        // Errors already become false here, so the one-argument subscribe needs no error handler,
        // and the callback runs on the main thread.
        disposables.add(
            bookmarkCheckUseCase.execute(recipeId)
                .onErrorReturnItem(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
        )
    }

    /**
     * The action key is looked up as a recipe id; a null callback still runs the lookup and drops
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCustomAction(actionKey: String, callback: Function1<*, *>?) =
        bookmarkState(actionKey) { (callback as Function1<Boolean, Any?>?)?.invoke(it) }

    /**
     * The second argument is fixed to true: a bookmarked recipe gives invoke(true, true), and an
     * unreadable state gives invoke(false, true).
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCustomFunction(functionKey: String, callback: Function2<*, *, *>?) =
        bookmarkState(functionKey) { (callback as Function2<Boolean, Boolean, Any?>?)?.invoke(it, true) }

    /** The copy screen reads an add-to-created-recipes link that names the recipe's link, as the deep links do. */
    override fun onAddToCreatedRecipesClicked(documentId: String, referenceData: String?) =
        dispatch(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX",
            Uri.parse(recipeLink(context, documentId)).buildUpon().path(context.getString(RecipeResources.import_pattern))
                .appendQueryParameter("recipeUrl", recipeLink(context, documentId)).build().toString().toActionData(),
            null
        )

    /**
     * The callback's onSuccess or onFailure follows the dispatch outcome.
     */
    override fun onToggleBookmarkState(entitlementId: String, loadingView: LoadingView?, callback: BookmarkCallback?) =
        dispatch(
            "com.garrorio.evromex.ACTION_ADD_TO_BOOKMARK",
            entitlementId.toActionData(),
            loadingView,
            { callback?.onSuccess() },
            { callback?.onFailure() }
        )

    override fun trackRecipeInteraction(
        recipeId: String,
        source: String,
        referenceData: String?,
        action: RecipeInteraction?,
        parameters: Map<*, *>?
    ) {
        // A null action returns before anything is tracked. Otherwise the keys become strings and
        // recipe_id and source are appended: {pos=3}, r1 and home give pos=3, recipe_id=r1,
        // source=home.
        analyticsTracker?.trackEventWithParams(
            action?.value ?: return,
            *((parameters.orEmpty().map { (key, value) -> key.toString() to value } +
                listOf("recipe_id" to recipeId, "source" to source)).toTypedArray())
        )
    }

    /**
     * The event name travels as the payload's recipeSource.
     */
    override fun onAddToShoppingListClicked(recipeId: String, loadingView: LoadingView?, eventName: String?) =
        dispatch("com.garrorio.evromex.ACTION_ADD_TO_SHOPPING_LIST", RecipeActionDetailInfo(recipeId, recipeSource = eventName), loadingView)

    override fun onAddToCollectionClicked(recipeId: String, loadingView: LoadingView?) =
        dispatch("com.garrorio.evromex.ACTION_START_ADD_TO_COLLECTION", recipeId.toActionData(), loadingView)

    /**
     * The distribution channel fills the recipeTitle slot and the event name fills recipeSource.
     */
    override fun onAddToMyWeekClicked(recipeId: String, distributionChannel: String?, loadingView: LoadingView?, eventName: String?) =
        dispatch(
            "com.garrorio.evromex.ACTION_ADD_TO_PLANNER",
            RecipeActionDetailInfo(recipeId, recipeTitle = distributionChannel, recipeSource = eventName),
            loadingView
        )

    override fun onCookTodayClicked(recipeId: String, loadingView: LoadingView?, eventName: String?) =
        dispatch("com.garrorio.evromex.ACTION_COOK_TODAY", RecipeActionDetailInfo(recipeId, recipeSource = eventName), loadingView)

    override fun onSharedContent(label: String, sharingBehaviorState: Map<*, *>?, distributionChannel: String?) {
        // Unlike trackRecipeInteraction, no recipe_id or source is added; a null map tracks the
        // bare event.
        analyticsTracker?.trackEventWithParams(
            label,
            *(sharingBehaviorState.orEmpty().map { (key, value) -> key.toString() to value }.toTypedArray())
        )
    }
}

/**
 * Gives each screen its RecipeActionListener, built with `parametersOf(view, activity)`.
 */
val recipeActionModule = module {
    // The view parameter is ignored and the activity context goes to the ActionDispatcher, while
    // the listener keeps the application context; getOrNull leaves the tracker null when none is
    // defined.
    factory<RecipeActionListener> { (_: Any?, activity: Context?) ->
        RecipeActionListenerImpl(
            ActionDispatcher(get(named("action handlers")), activity),
            getOrNull(),
            get(),
            androidContext()
        )
    }
}
