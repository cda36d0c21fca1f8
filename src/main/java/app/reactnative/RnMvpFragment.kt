/*
 * Hosts a React Native component inside an MVP-style fragment and connects it to native
 * navigation, toasts, action sheets and tracking. The component name and launch options go into
 * the fragment arguments before the base class is created. URLs from the page pass through
 * handleUrl in a fixed order: the deep-link router first, then regex routes registered at
 * creation, then an HTTP sub-web-view fallback. A recipe popup URL opens an action sheet, and each
 * choice calls the presenter and sends an interaction event. activityNavigator exists only between
 * onResume and onPause, so navigation requested outside that window does nothing.
 */
package app.reactnative

import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import app.analytics.RecipeInteraction
import app.config2.Environment
import app.deeplink.DeepLinkRouter
import app.di4.BookmarkCallback
import app.di4.DetailId
import app.extensions.parseQueryParams
import logging.Logger
import app.reactbase.BaseReactFragment
import app.recipes2.AddToListAction
import app.recipes2.BookmarkAction
import app.recipes2.CookTodayAction
import app.recipes2.CreatedRecipesAction
import app.recipes2.RecipeActionItem
import app.recipes2.RecipeItem
import app.recipes2.addBookmarkAction
import app.recipes2.addCookTodayAction
import app.recipes2.addCreatedRecipesAction
import app.resources2.StringIds
import app.ui.extensions.createActionPresenter
import app.ui.extensions.findGroupValues
import app.ui.extensions.requireHostContext
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import app.ui.extensions.urlDecode
import com.evromex.android.foundation.presentation.ActivityNavigator
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.reactnative.PageInfo
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.squareup.moshi.Moshi
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.StatusToast
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import sync.SyncActionRouter

/**
 * 专用于 React Native + MVP 架构的 Fragment
 */
abstract class RnMvpFragment : BaseReactFragment(), RecipeWebHost {

    /**
     * Injected lazily by Koin with this fragment and the host context as parameters, so the first
     * access must happen while a host context is attached.
     */
    val presenter: ReactNativePresenter by inject(parameters = {
        parametersOf(this, requireHostContext())
    })
    private val router: DeepLinkRouter by inject()
    private val moshi: Moshi by inject()
    /**
     * Created in onResume and cleared in onPause; every route that navigates checks it for null
     * and does nothing while it is null.
     */
    private var activityNavigator: ActivityNavigator? = null
    /**
     * Assigned in onResume; until then, URLs matched by the recipe popup route are dropped without
     * any effect.
     */
    private var recipeUrlHandler: ((String) -> Unit)? = null
    /**
     * Subclasses supply the React Native component name; it is used both in the launch arguments
     * and in the PageInfo payload sent to JS.
     */
    abstract val componentName: String

    /**
     * Replaces any existing fragment arguments with the component name, launch options and Fabric
     * flag, then registers the URL routes; getString there needs the fragment to be attached.
     */
    private fun setupArguments() {
        // 准备启动参数
        val launchOptions = Bundle().apply {
            // Uses the first configured locale as a language tag, for example "en-US".
            putString("localeLanguage", requireContext().resources.configuration.locales.get(0).toLanguageTag())

            putString("environment", Environment.env)
        }

        val fragmentArgs = Bundle().apply {
            putString("arg_component_name", componentName)
            putBundle("arg_launch_options", launchOptions)
            putBoolean("arg_fabric_enabled", DefaultNewArchitectureEntryPoint.fabricEnabled)
        }
        setArguments(fragmentArgs)
        registerUrlRoutes()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are set before super.onCreate so they are already in place when the base
        // fragment's creation runs.
        setupArguments()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("lld::RnMvpFragment onResume componentName $componentName")
        // Sends the event only if the fragment is visible at this point, because the default pass
        // is false.
        emitOnHostResume()
        recipeUrlHandler = { url -> onRecipePopupClicked(url) }
        // Builds a fresh navigator on each resume, with a listener that ignores loading-state
        // changes.
        activityNavigator = presenter.createActionPresenter(EmptyActionSheetListener())
    }

    override fun onPause() {
        super.onPause()
        // With the navigator gone, deep links and the navigating routes do nothing until the next
        // resume.
        activityNavigator = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Passes pass=true so the event goes out when the fragment is shown again, without the
            // isVisible check.
            emitOnHostResume(true)
        }
        Logger.debug("lld::RnMvpFragment onHiddenChanged, hidden $hidden componentName $componentName")
    }

    /**
     * Filled by registerUrlRoutes; it is a HashMap, so when several patterns match, the order
     * their handlers run in is unspecified.
     */
    private val urlHandlers: HashMap<Regex, (String, List<String>) -> Unit> = HashMap()

    open fun handleUrl(url: String) {
        if (handleDeepLink(url)) return
        if (dispatchUrlHandlers(url)) return
        openHttpUrl(url)
    }

    private fun handleDeepLink(url: String): Boolean {
        // A null from the router means the URL is not a deep link. Otherwise the URL counts as
        // handled even when no navigator exists.
        val (title, deepLink) = router.resolve(url) ?: return false
        activityNavigator?.let { it.launchWithData(title, deepLink) }
        return true
    }

    /**
     * Its result is ignored by handleUrl. The "http" prefix also covers "https", and a URL such as
     * "mailto:x" is swallowed without action.
     */
    private fun openHttpUrl(url: String): Boolean {
        if (!url.startsWith("http")) {
            return true
        }
        activityNavigator?.let {
            it.launchWithData("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", DetailId(url))
        }
        return true
    }

    /**
     * Runs every handler whose pattern matches the whole URL, not just the first match, and
     * returns true if at least one ran. Each handler receives the URL and the pattern's group
     * values.
     */
    private fun dispatchUrlHandlers(url: String): Boolean {
        return urlHandlers
            .filter { (pattern, _) -> pattern.matches(url) }
            .map { (pattern, handler) ->
                handler.invoke(url, pattern.findGroupValues(url))
            }
            .isNotEmpty()
    }

    private fun registerUrlHandler(pattern: Regex, handler: (String, List<String>) -> Unit) {
        urlHandlers[pattern] = handler
    }

    /**
     * This and the next four helpers show a StatusToast on the host context; they differ only in
     * message type, or in taking raw text instead of a resource.
     */
    override fun showSuccessMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(requireHostContext(), messageResId, formatArgs, StatusToast.MessageType.SUCCESS, 0).show()
    }

    override fun showWarningMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(requireHostContext(), messageResId, formatArgs, StatusToast.MessageType.WARNING, 0).show()
    }

    override fun showErrorMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(requireHostContext(), messageResId, formatArgs, StatusToast.MessageType.ERROR, 0).show()
    }

    override fun showNeutralMessage(@StringRes messageResId: Int, vararg formatArgs: Any) {
        StatusToast.makeFormattedToast(requireHostContext(), messageResId, formatArgs, StatusToast.MessageType.NEUTRAL, 0).show()
    }

    override fun showErrorText(message: String) {
        StatusToast.makeToast(requireHostContext(), message, StatusToast.MessageType.ERROR, 0).show()
    }

    /**
     * Forwards to the host activity's default action sheet, so the host must be an MvpActivity or
     * the cast throws ClassCastException.
     */
    fun showActionSheet(
        recipeItem: RecipeItem? = null,
        actionItemList: List<RecipeActionItem>,
        onRecipeItemClick: (() -> Unit)? = null,
        onActionItemClick: (SlidingPopupWindow, RecipeActionItem, LoadingView) -> Unit,
        onClose: (() -> Unit)? = null,
        dismissOnAction: Boolean = true,
        actionSheetDescriptionText: String? = null,
        onDismissBlock: () -> Unit = {}
    ) {
        (requireHostContext() as MvpActivity).showDefaultActionSheet(
            recipeItem,
            actionItemList,
            onRecipeItemClick,
            onActionItemClick,
            onClose,
            dismissOnAction,
            actionSheetDescriptionText,
            onDismissBlock
        )
    }

    /**
     * Copies page_source into page_name, falling back to "Global页面". For example,
     * {page_source=home} gives page_name=home, and an empty map gives "Global页面".
     */
    private fun cancelRecipeInteraction(recipeId: String, trackingParameters: Map<String, String>) {
        val updatedParams = trackingParameters.toMutableMap().apply {
            put("page_name", get("page_source") ?: "Global页面")
        }
        val recipeTitle = extractRecipeTitle(trackingParameters)
        presenter.trackRecipeInteraction(
            recipeId,
            recipeTitle,
            "webview_recipe_interaction",
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
            updatedParams
        )
    }

    /**
     * The recipe id is the last path segment: ".../recipe/42?recipeTitle=Soup" gives id "42" and a
     * one-entry parameter map. A URL with no path segments throws from last(), and a URL without a
     * query gives an empty map.
     */
    private fun onRecipePopupClicked(url: String) {
        val uri = Uri.parse(url)
        val pathSegments = uri.pathSegments
        val recipeId = pathSegments.last()
        val trackingParameters = uri.query
            ?.parseQueryParams()
            .orEmpty()
        Logger.debug("lld::onRecipePopupClicked, url $url, trackingParameters $trackingParameters")
        // The presenter decides which bookmark and created-recipes variants apply, and the sheet
        // opens only in its callback.
        presenter.fetchRecipeActionState(recipeId) { isAddBookmarkAction, isAddCreatedRecipesAction ->
            showRecipeActionSheet(recipeId, trackingParameters, isAddCreatedRecipesAction, isAddBookmarkAction)
        }
    }

    private fun showRecipeActionSheet(
        recipeId: String,
        trackingParameters: Map<String, String>,
        isAddCreatedRecipesAction: Boolean,
        isAddBookmarkAction: Boolean
    ) {
        // Item order is every AddToListAction entry, then the bookmark item chosen by its flag,
        // cook-today, and the created-recipes item chosen by its flag. Because dismissOnAction is
        // false, each branch of handleRecipeMenuAction closes the sheet itself or hands it to the
        // presenter.
        showActionSheet(
            actionItemList = arrayListOf<RecipeActionItem>()
                .apply { addAll(AddToListAction.values().map { RecipeActionItem(it) }) }
                .addBookmarkAction(isAddBookmarkAction)
                .addCookTodayAction()
                .addCreatedRecipesAction(isAddCreatedRecipesAction),
            onActionItemClick = { actionSheet, recipeActionItem, _ ->
                handleRecipeMenuAction(recipeActionItem, actionSheet, recipeId, trackingParameters)
            },
            onClose = {
                // 关闭时发送取消埋点
                cancelRecipeInteraction(recipeId, trackingParameters)
            },
            dismissOnAction = false // 点击按钮后不自动关闭 ActionSheet
        )
    }

    private fun handleRecipeMenuAction(
        recipeActionItem: RecipeActionItem,
        actionSheet: SlidingPopupWindow,
        recipeId: String,
        trackingParameters: Map<String, String>
    ) {
        // Each branch performs its action and yields the interaction value to track. Unknown
        // content logs an error and yields null, which skips tracking.
        val interaction = when (recipeActionItem.content) {
            // Cook-today and bookmark toggling hand the sheet to the presenter instead of hiding
            // it here.
            CookTodayAction.COOK_TODAY -> {
                presenter.trackRecipeEvent(
                    "Recipe Cooked Today",
                    trackingParameters,
                    recipeId
                )
                presenter.onCookTodayClicked(
                    recipeId,
                    actionSheet,
                    null
                )
                RecipeInteraction.VALUE_RECIPE_INTERACTION_COOK_TODAY
            }
            AddToListAction.ADD_TO_MY_WEEK -> {
                actionSheet.hide()
                presenter.trackRecipeEvent(
                    "Recipe Added to Planner",
                    trackingParameters,
                    recipeId
                )
                presenter.onAddToMyWeekClicked(recipeId, null, null, null)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_MY_WEEK
            }
            AddToListAction.ADD_TO_COLLECTION -> {
                actionSheet.hide()
                presenter.trackRecipeEvent(
                    "Recipe Added to Collection",
                    trackingParameters,
                    recipeId
                )
                presenter.onAddToCollectionClicked(recipeId, null)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_COLLECTION
            }
            AddToListAction.ADD_TO_SHOPPING_LIST -> {
                actionSheet.hide()
                presenter.trackRecipeEvent(
                    "Recipe Added to Shopping List",
                    trackingParameters,
                    recipeId
                )
                presenter.onAddToShoppingListClicked(recipeId, null, null)
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_TO_SHOPPING_LIST
            }
            BookmarkAction.ADD_BOOKMARK -> {
                // 添加书签动作
                presenter.onToggleBookmarkState(
                    recipeId,
                    actionSheet,
                    null
                )
                presenter.trackRecipeEvent(
                    "Recipe Added to Bookmarks",
                    trackingParameters,
                    recipeId
                )
                RecipeInteraction.VALUE_RECIPE_INTERACTION_ADD_BOOKMARK
            }
            // Both highlighted removal variants toggle the same bookmark state, without a
            // trackRecipeEvent call; only the interaction tracking below runs.
            BookmarkAction.REMOVE_CIRCLE_HIGHLIGHTED, BookmarkAction.REMOVE_BOOKMARK_HIGHLIGHTED -> {
                // 删除书签动作
                presenter.onToggleBookmarkState(
                    recipeId,
                    actionSheet,
                    null
                )
                RecipeInteraction.VALUE_RECIPE_INTERACTION_REMOVE_BOOKMARK
            }
            // Sends no trackRecipeEvent; only the interaction constant below is tracked.
            CreatedRecipesAction.ADD_TO_CREATED_RECIPES_ACTION -> {
                //创建食谱的动作
                actionSheet.hide()
                presenter.onAddToCreatedRecipesClicked(recipeId, null)
                RecipeInteraction.EVENT_RECIPE_INTERACTION_ADD_TO_CREATED_RECIPES
            }
            else -> {
                // 不触发埋点
                Logger.error("Invalid menu option ${recipeActionItem.content}")
                null
            }
        }

        // 执行埋点
        interaction?.let { recipeInteraction ->
            val updatedParams = trackingParameters.toMutableMap().apply {
                put("page_name", get("page_source") ?: "Global页面")
            }
            val recipeTitle = extractRecipeTitle(trackingParameters)
            presenter.trackRecipeInteraction(
                recipeId,
                recipeTitle,
                "webview_recipe_interaction",
                recipeInteraction,
                updatedParams
            )
        }
    }

    /**
     * Returns the URL-decoded recipeTitle parameter, or "" when it is absent.
     */
    private fun extractRecipeTitle(trackingParameters: Map<String, String>): String = trackingParameters["recipeTitle"]
        ?.urlDecode()
        .orEmpty()

    /**
     * 触发宿主页面可见事件
     */
    fun emitOnHostResume(pass: Boolean = false) {
        // Serializes PageInfo to JSON with Moshi as the event payload. Nothing is sent when no
        // React context exists yet.
        if (pass || isVisible) {
            val pageInfo = PageInfo(componentName)
            val pageInfoJson = moshi.adapter(PageInfo::class.java).toJson(pageInfo)
            getReactHost().reactInstanceManager.currentReactContext
                ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit("onHostResume", pageInfoJson)
        }
    }

    /**
     * Sends an empty payload, so JS learns only that the bookmark state may have changed.
     */
    fun emitOnBookmark() {
        getReactHost().reactInstanceManager.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit("onBookmark", "")
    }

    /**
     * Toggles the bookmark through the presenter without an action sheet, and emits onBookmark on
     * success and on failure so JS can refresh in both cases.
     */
    override fun onRecipeBookmarked(recipeId: String, isRecipeBookmarked: Int) {
        presenter.onToggleBookmarkState(
            recipeId,
            null,
            object : BookmarkCallback {
                override fun onFailure() {
                    Logger.debug("bookMark onError ")
                    emitOnBookmark()
                }

                override fun onSuccess() {
                    Logger.debug("bookMark onSuccess ")
                    emitOnBookmark()
                }
            }
        )
    }

    /**
     * 注册所有处理函数
     */
    private fun registerUrlRoutes() {
        // The pattern must have a capture group, because the first group value is passed on as the
        // popup URL; with no groups, first() throws.
        registerUrlHandler(Regex(getString(StringIds.stringRecipePopupUrl))) { _, matches ->
            recipeUrlHandler?.invoke(matches.first())
        }
        // Hands the captured groups to SyncActionRouter as sync actions, using the navigator only
        // while it exists.
        registerUrlHandler(Regex(getString(StringIds.stringReaderUrl))) { _, matches ->
            activityNavigator?.let { with(SyncActionRouter) { matches.dispatchSyncActions(it) } }
        }
        // Both this route and the next ignore the URL and launch a fixed action through the
        // navigator.
        registerUrlHandler(Regex(getString(StringIds.stringForgotPasswordHtml))) { _, _ ->
            activityNavigator?.launch("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD")
        }
        registerUrlHandler(Regex(getString(StringIds.stringLoginErrorInfoHtml))) { _, _ ->
            activityNavigator?.launch("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION")
        }

    }

    /**
     * 创建导航器时传入的空监听
     */
    private class EmptyActionSheetListener : LoadingView {
        /**
         * Loading state is ignored because the navigator is given no visible loading indicator.
         */
        override fun setLoading(loading: Boolean) {
        }
    }

}
