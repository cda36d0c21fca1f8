/*
 * Turns an incoming deep-link string into an app action and launches it. handle reads the link,
 * the follow-up action and the token flag from DeeplinkReceiverDetailInfo, then matches the link
 * against the regex patterns in DeepLinkRoutes.DEEP_LINK_ACTIONS. Recipe links go to
 * buildMideVioIntent, internal web-view links go to handleInternalWebViewDeepLink, and other links
 * are offered to the DeepLinkRouter before the fallback link is tried. Depending on task-root
 * state, targets are either started as a TaskStackBuilder stack with the home screen underneath or
 * dispatched through the ActionDispatcher. The feature-toggle and allowed-host checks block on
 * their Rx results.
 */
package app.action

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import app.di4.ActionDispatcher
import app.di4.DeeplinkReceiverDetailInfo
import app.di4.DetailId
import app.di4.putActionData
import app.di4.toActionData
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.splash.DeepLinkActivity
import com.garrorio.uicomponents.android.StatusToast
import app.data.config.AllowedHostCheckUseCase
import app.galtarex.ui.matchErrorMessage
import app.galtarex.ui.matchRecipeError
import app.galtarex.ui.matchesImportPattern
import app.details.FollowUpActionDetailInfo
import app.domain.GetFeatureToggleUseCase
import app.ui.extensions.createActionIntent
import app.ui.extensions.createPackageIntent
import app.ui.extensions.urlDecode
import io.reactivex.rxjava3.core.Completable
import app.extensions.unwrapInternalUrl
import app.resources2.StringIds
import logging.Logger
import app.deeplink.DeepLinkRouter

/**
 * Reacts only to ACTION_START_DEEPLINK with an Activity context. uriCustomScheme is the scheme
 * that findDeepLinkAction compares against.
 */
internal class DeepLinkActionHandler(
    private val isInternalUrlAllowedUseCase: AllowedHostCheckUseCase,
    private val internalDeepLinkHandler: DeepLinkRouter,
    private val uriCustomScheme: String,
    private val forYouEnabledUseCase: GetFeatureToggleUseCase
) : ActionDispatcher.ActionHandler {
    /**
     * Returns the first DEEP_LINK_ACTIONS key whose pattern is found in the link, or null for a
     * null link or when nothing matches. For a custom-scheme link the whole string is searched.
     * For an https link only the path is searched, so its host and query cannot satisfy a pattern.
     */
    @Suppress("ReturnCount")
    private fun findDeepLinkAction(deepLink: String?): String? {
        val localDeeplink: String = deepLink ?: run {
            Logger.log("Deeplink was null - no action found")
            return null
        }
        val deepLinkUri: Uri = localDeeplink.toUri()
        // Custom-scheme links are matched on the whole URI, all others only on their path
        return if (deepLinkUri.scheme == uriCustomScheme) {
            findMatchingAction { key -> matchesFullUri(deepLinkUri, key) }
        } else findMatchingAction { key -> matchesUriPath(deepLinkUri, key) }
    }

    /**
     * containsMatchIn finds the pattern anywhere, so an unanchored pattern matches any link that
     * contains it. The regex is compiled again on every call.
     */
    private fun matchesFullUri(uri: Uri, key: String): Boolean {
        val pattern = key.toRegex()
        return pattern.containsMatchIn(uri.toString())
    }

    /**
     * A URI without a path never matches, because the run block is skipped and null == true is
     * false.
     */
    private fun matchesUriPath(uri: Uri, key: String): Boolean {
        return uri.path?.run {
            val pattern = key.toRegex()
            pattern.containsMatchIn(this)
        } == true
    }

    // Returns the first action whose pattern is accepted by matchKey
    private fun findMatchingAction(matchKey: (key: String) -> Boolean): String? =
        DeepLinkRoutes.DEEP_LINK_ACTIONS.keys.find { key ->
            val matches = DeepLinkRoutes.DEEP_LINK_ACTIONS.getValue(key)
            // Keys are tried in the map's iteration order, so when several patterns match, the
            // earliest key wins.
            matchKey(matches)
        }

    /**
     * Blocks the calling thread until the toggle resolves. The bottom intent opens home on the
     * FOR_YOU tab when the toggle is on and on HOME otherwise, and callers add their targets on
     * top.
     */
    private fun buildHomeTaskStack(context: Context, requestCode: Int?): TaskStackBuilder {
        val forYouEnabled = forYouEnabledUseCase.get().blockingGet()
        return TaskStackBuilder.create(context)
            .addNextIntent(
                context.createActionIntent(
                    "com.garrorio.evromex.ACTION_START_HOME",
                    HomeDetailInfo(
                        selectedTab = if (forYouEnabled) ViewIds.FOR_YOU else ViewIds.HOME,
                        forYouEnabled = forYouEnabled
                    )
                )
            )
    }

    /**
     * With withHome false the stack starts empty, so only the caller's intents are launched.
     */
    private fun buildHomeTaskStackWithCondition(context: Context, requestCode: Int?, withHome: Boolean): TaskStackBuilder {
        return if (withHome) {
            buildHomeTaskStack(context, requestCode)
        } else TaskStackBuilder.create(context)
    }

    /**
     * Import links carry the link itself as action data and open the add-to-recipes screen. Any
     * other link opens recipe detail with the id from matchRecipeError when that is non-null, else
     * from matchErrorMessage.
     */
    private fun buildMideVioIntent(context: Context, deepLink: String?, requestCode: Int?, followUpAction: FollowUpActionDetailInfo?, actionDispatcher: ActionDispatcher): Completable {
        val (detailId, actionId) = if (deepLink != null && deepLink.matchesImportPattern(context)) {
            deepLink.toActionData() to "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX"
        } else {
            (if (deepLink?.matchRecipeError(context) != null) {
                MideVioDetailInfo(recipeId = deepLink?.matchRecipeError(context), openedFromDeeplink = true)
            } else {
                MideVioDetailInfo(recipeId = deepLink?.matchErrorMessage(context), openedFromDeeplink = true)
            }) to "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL"
        }
        // The Activity cast holds because handle returns early for any other context.
        return startDeepLinkTask(
            activity = context as Activity,
            actionId = actionId,
            requestCode = requestCode,
            actionData = detailId,
            followUpAction = followUpAction,
            actionDispatcher = actionDispatcher
        )
    }

    @Suppress("ReturnCount")
    private fun handleInternalWebViewDeepLink(
        deeplink: String?,
        actionDispatcher: ActionDispatcher,
        context: Context,
        requestCode: Int?,
        followUpAction: FollowUpActionDetailInfo?,
        isValidToken: Boolean
    ): Completable {
        // Null when the link is null or has no url query parameter; otherwise that parameter is
        // URL-decoded.
        val rawUrl = deeplink?.toUri()?.getQueryParameter("url")?.urlDecode()

        // Blocks until the host check finishes. The !! further down depends on an allowed result
        // coming with a non-null rawUrl.
        val isAllowedUrl = isInternalUrlAllowedUseCase.isAllowedUrl(rawUrl).blockingGet()

        // Requires the context to be an MvpActivity; any other Activity throws ClassCastException
        // here.
        val isTaskRoot = (context as MvpActivity).isTaskRoot

        return if (isAllowedUrl) {
            openInternalWebView(
                context = context,
                requestCode = requestCode,
                url = DetailId(rawUrl!!),
                followUpAction = followUpAction,
                isValidToken = isValidToken,
                isTaskRoot = isTaskRoot,
                actionDispatcher = actionDispatcher
            )
        } else {
            // For a rejected URL outside the task root, a DeepLinkActivity is finished and the
            // task below it stays. At the root, a valid token leads to home and an invalid one to
            // splash, so the rejected link still opens a screen.
            showErrorToast(context)
            if (isTaskRoot.not()) {
                (context as? DeepLinkActivity)?.finish()
                Completable.complete()
            } else if (isValidToken) {
                actionDispatcher.dispatchAction("com.garrorio.evromex.ACTION_START_HOME")
            } else {
                actionDispatcher.dispatchAction("com.garrorio.evromex.ACTION_START_SPLASH")
            }
        }
    }

    /**
     * Shows the generic error string with no format arguments.
     */
    private fun showErrorToast(context: Context) {
        StatusToast.makeFormattedToast(context, StringIds.genericError, arrayOf<Any>(), StatusToast.MessageType.ERROR, 0).show()
    }

    private fun startDeepLinkTask(
        activity: Activity,
        actionId: String,
        requestCode: Int?,
        actionData: Parcelable?,
        followUpAction: FollowUpActionDetailInfo?,
        actionDispatcher: ActionDispatcher
    ): Completable {
        // A task root has nothing behind it, and a follow-up needs a screen above the target. Both
        // cases therefore build home, then target, then the optional follow-up. The else branch
        // runs only when followUpAction is null, so no follow-up is dropped there.
        return if (activity.isTaskRoot || followUpAction != null) {
            // Building and starting the stack is deferred until the Completable is subscribed.
            Completable.fromAction {
                buildHomeTaskStack(context = activity, requestCode = requestCode)
                    .addNextIntent(
                        activity.createPackageIntent(actionId).putActionData(actionData)
                    )
                    .apply {
                        if (followUpAction != null) {
                            addNextIntent(
                                activity.createPackageIntent(followUpAction.actionId).putActionData(
                                    followUpAction.actionData
                                )
                            )
                        }
                    }.startActivities()
            }
        } else {
            actionDispatcher.dispatchAction(
                actionId = actionId,
                actionData = actionData
            )
        }
    }

    private fun openInternalWebView(
        context: Context,
        requestCode: Int?,
        url: Parcelable?,
        followUpAction: FollowUpActionDetailInfo?,
        isValidToken: Boolean,
        isTaskRoot: Boolean,
        actionDispatcher: ActionDispatcher
    ): Completable {
        // The root case stacks home only for a valid token. The non-root case dispatches the web
        // view with requestCode defaulting to 0.
        return if (isTaskRoot) {
            Completable.fromAction {
                buildHomeTaskStackWithCondition(context, requestCode, withHome = isValidToken)
                    .addNextIntent(
                        context.createActionIntent(
                            "com.garrorio.evromex.ACTION_START_WEB_VIEW",
                            url
                        )
                    )
                    .apply {
                        if (followUpAction != null) {
                            addNextIntent(
                                context.createPackageIntent(followUpAction.actionId).putActionData(
                                    followUpAction.actionData
                                )
                            )
                        }
                    }.startActivities()
            }
        } else {
            actionDispatcher.dispatchAction(
                actionId = "com.garrorio.evromex.ACTION_START_WEB_VIEW",
                actionData = url,
                requestCode = requestCode ?: 0
            )
        }
    }

    @Suppress("ReturnCount", "CyclomaticComplexMethod")
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        actionData: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable {
        // Any other action or context completes at once without doing anything.
        if (context !is Activity || actionId != "com.garrorio.evromex.ACTION_START_DEEPLINK") return Completable.complete()

        // Non-DeeplinkReceiverDetailInfo data yields a null link, a null follow-up and
        // isValidToken false.
        var deeplink = (actionData as? DeeplinkReceiverDetailInfo)?.deepLink
        val followUpAction = (actionData as? DeeplinkReceiverDetailInfo)?.followUpAction
        val isValidToken = (actionData as? DeeplinkReceiverDetailInfo)?.validToken == true

        var resolvedAction = findDeepLinkAction(deeplink)
        if (resolvedAction != null) {
            // All three recipe variants share buildMideVioIntent; the link itself decides between
            // import and detail there.
            when {
                resolvedAction == "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK" -> {
                    return buildMideVioIntent(context, deeplink, requestCode, followUpAction, rxBroadcast)
                }

                resolvedAction == "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_LEGACY" -> {
                    return buildMideVioIntent(context, deeplink, requestCode, followUpAction, rxBroadcast)
                }

                resolvedAction == "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DEEPLINK_WITHOUT_LOCALE" -> {
                    return buildMideVioIntent(context, deeplink, requestCode, followUpAction, rxBroadcast)
                }

                resolvedAction == "com.garrorio.evromex.ACTION_START_INTERNAL_WEB_VIEW_DEEPLINK" -> {
                    return handleInternalWebViewDeepLink(deeplink, rxBroadcast, context, requestCode, followUpAction, isValidToken)
                }
            }
        }

        // Reached when no match was found or the matched action is not one of the four above. A
        // non-null router result is dispatched directly and ends handling.
        deeplink?.let {
            internalDeepLinkHandler.resolve(it)?.let { (action, actionData) ->
                return rxBroadcast.dispatchAction(action, actionData as Parcelable?)
            }
        }

        // No action matched the primary deep link, so try the fallback one
        if (resolvedAction == null) {
            // The fallback replaces deeplink only here. A primary link that matched an unlisted
            // action is kept and started below.
            deeplink = (actionData as? DeeplinkReceiverDetailInfo)?.fallBackDeepLink
            resolvedAction = findDeepLinkAction(deeplink)
        }

        if (resolvedAction != null) {
            // Null when deeplink is null; otherwise the unwrapped link becomes the target's action
            // data.
            val detailId = deeplink?.unwrapInternalUrl()?.let {
                it.toActionData()
            }
            return startDeepLinkTask(
                activity = context,
                actionId = resolvedAction,
                requestCode = requestCode,
                actionData = detailId,
                followUpAction = followUpAction,
                actionDispatcher = rxBroadcast
            )
        }

        // Neither link matched, so the handler completes without launching anything.
        return Completable.complete()
    }
}
