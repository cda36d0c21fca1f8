/*
 * Shows one recipe's detail page in a web view and turns page events into native menus, sharing
 * and screen tracking, with a Koin-injected presenter doing the work. During onViewCreated it
 * tracks the screen, hides and styles the share button, compiles three URL regexes from string
 * resources and registers two JavaScript interfaces. The page then sends privilege and sharing
 * JSON through those interfaces to the presenter, which calls back into applyPrivileges. That
 * method registers URL callbacks which open action sheets filtered by privileges, and chosen items
 * go to MideVioActionLauncher. Click listeners exist only between onResume and onPause, and two
 * result launchers handle what launched screens return.
 */
package com.evromex.android.galtarex.presentation.detail

import app.analytics.RecipeInteraction
import app.recipes2.RecipeActionItem
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.SlidingPopupWindow
import com.garrorio.uicomponents.android.GarrorioLoadingImageView
import com.garrorio.uicomponents.android.setVisible
import app.di4.DetailId
import galtarex.ActionResources
import galtarex.ColorResources
import app.galtarex.ui.MideVioAction
import galtarex.MideVioActionLauncher
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.ViewIds
import binding2.ErrorScreenBinding
import app.ui.extensions.getExtraIntent
import app.ui.extensions.requireHostContext
import app.ui.extensions.shareContent
import app.ui.extensions.toExtraBundle
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.galtarex.ui2.MideVioDetailPresenter
import recipedetail.CustomerRecipeDetailView
import app.galtarex.ui2.filterActions
import app.recipe.sharing.CreatedRecipeSharingDetailInfo
import app.sharing.retrieveRecipeImageFile

class MideVioDetailFragment :
    AbstractWebViewFragment<ErrorScreenBinding>(),
    CustomerRecipeDetailView {

    /**
     * Resolved lazily on first access, and its parameters call requireHostContext, so the first
     * use must happen while the fragment is attached.
     */
    private val viewModel: MideVioDetailPresenter by inject { createViewModelParams() }

    /**
     * Assigned only in onViewCreated and read only by applyPrivileges, so a call to
     * applyPrivileges before onViewCreated would throw UninitializedPropertyAccessException.
     */
    private lateinit var detailContextMenuAddRegex: Regex
    private lateinit var detailContextLegacyMenuMoreRegex: Regex
    private lateinit var detailContextMenuMoreRegex: Regex

    /**
     * Hands the base class the same injected instance, so both sides share one presenter.
     */
    override val presenter: MideVioDetailPresenter get() = viewModel
    override fun getWebView(): EvromexWebView? = binding?.webView
    private val loadingView: GarrorioLoadingImageView?
        get() = binding?.included?.loadingImageView

    /**
     * Returns null when there is no extra intent or its "action data" is not a
     * MideVioDetailInfo. Every caller then skips its action silently.
     */
    private fun getRecipeId(): String? =
        getExtraIntent()?.let {
            (it.getParcelableExtra<Parcelable>("action data") as? MideVioDetailInfo)?.recipeId
        }

    /**
     * Does nothing when no recipe id can be read. Otherwise it passes the presenter twice, the
     * current page URL, a callback that finishes the host activity, the result launcher that
     * finishes on success, and the title text (or an empty string when no title view exists).
     */
    private fun launchRecipeAction(actionItem: RecipeActionItem) {
        getRecipeId()?.let {
            MideVioActionLauncher.launch(
                actionItem,
                it,
                "",
                getWebView()?.url,
                requireHostContext(),
                presenter,
                presenter,
                { activity?.finish() },
                finishOnResultLauncher,
                getTitleView()?.text?.toString() ?: ""
            )
        }
    }

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, before it is started, as the Activity Result API requires.
     */
    private val finishOnResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onFinishResult(activityResult)
    }

    /**
     * Any result code other than RESULT_OK is ignored; on success the host activity takes
     * RESULT_OK and closes.
     */
    private fun onFinishResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Inside let, it is the recipe id, while the click tracking below uses the clicked View, so
     * tracking still fires when no id is available.
     */
    private fun onEditClick(it: View) {
        getRecipeId()?.let {
            viewModel.performAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", DetailId(it))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onLoadingClick(it: View) {
        // Gives the presenter actionResultLauncher, so a screen it opens returns its result to
        // onActionResult.
        viewModel.shareRecipe(loadingView = it as LoadingView, context = requireContext(), reportRecipeLauncher = actionResultLauncher)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private val actionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        onActionResult(activityResult)
    }

    private fun createViewModelParams(): ParametersHolder = parametersOf(this, requireHostContext())

    /**
     * A missing or differently typed "action data" extra makes both flags false; for example
     * readyToPublish = true and published = false reshare with true, false. Nothing happens if the
     * loading view is gone.
     */
    private fun onActionResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val detailInfo = activityResult.data?.getParcelableExtra<Parcelable>("action data") as? CreatedRecipeSharingDetailInfo
            loadingView?.let { loadingView ->
                viewModel.shareRecipe(
                    loadingView,
                    requireContext(),
                    detailInfo?.readyToPublish ?: false,
                    detailInfo?.published ?: false
                )
            }
        }
    }

    private fun onActionCancelled() {
        // Reports a cancel interaction with two empty strings and a null final argument.
        presenter.trackRecipeInteraction(
            "", "",
            "createdrecipes_interaction",
            RecipeInteraction.VALUE_RECIPE_INTERACTION_CANCEL,
            null
        )
    }

    override fun createBinding(container: ViewGroup?): ErrorScreenBinding {
        return ErrorScreenBinding.inflate(layoutInflater, container, false)
    }

    override fun setFabVisible(visible: Boolean) {
        binding?.fab?.setVisible(visible)
    }

    /**
     * Listeners are dropped here and set again in onResume, so clicks are handled only while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding?.fab?.setOnClickListener(null)
        loadingView?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding?.fab?.setOnClickListener {
            onEditClick(it)
        }
        loadingView?.setOnClickListener {
            onLoadingClick(it)
        }
    }

    override fun loadInitialUrl() {
        // No recipe id means no detail request, so the page stays unloaded.
        getRecipeId()?.let {
            viewModel.loadRecipeDetail(it)
        }
    }

    /**
     * The subject is formatted from the title and the body from the title and URL. A thumbnail
     * goes in as ClipData only when its URI is not null.
     */
    override fun shareRecipe(recipeTitle: String, recipeUrl: String, sharePreviewThumbnailUri: Uri?) {
        requireActivity().shareContent(
            recipeTitle,
            getString(ErrorMessageRes.SHARE_SUBJECT, recipeTitle),
            getString(ErrorMessageRes.SHARE_TEXT, recipeTitle, recipeUrl),
            contentType = "text/plain",
            clipData = sharePreviewThumbnailUri?.let {
                ClipData.newUri(requireActivity().contentResolver, null, sharePreviewThumbnailUri)
            }
        )
    }

    override fun isInitialLoad(): Boolean {
        // True while the presenter holds at most one disposable: 0 or 1 gives true, 2 gives false.
        return viewModel.getDisposables().size() <= 1
    }

    override fun applyPrivileges(privileges: RecipePrivilegesViewModel) {
        // Looks the web view up by id rather than through the binding; if it is not found, neither
        // the share button nor any menu callback is set.
        view?.findViewById<EvromexWebView>(ViewIds.WEB_VIEW)?.let {
            loadingView?.let { loadingView -> loadingView.setVisible(privileges.share) }
            it.registerUrlCallback(detailContextMenuAddRegex) { url, actions ->
                showAddMenu(privileges, url, actions)
            }
            it.registerUrlCallback(detailContextLegacyMenuMoreRegex) { url, actions ->
                showLegacyMoreMenu(privileges, url, actions)
            }
            it.registerUrlCallback(detailContextMenuMoreRegex) { url, actions ->
                showMoreMenu(privileges, url, actions)
            }
        }
    }

    /**
     * Ignores the URL and the action list; the three add actions are offered only as far as
     * filterActions keeps them for these privileges.
     */
    private fun showAddMenu(privileges: RecipePrivilegesViewModel, url: String, actions: List<*>) {
        val actionItems = listOf(
                RecipeActionItem(MideVioAction.ADD_TO_MY_WEEK),
                RecipeActionItem(MideVioAction.ADD_TO_SHOPPING_LIST),
                RecipeActionItem(MideVioAction.ADD_TO_CREATED_RECIPES)
            ).filterActions(privileges)

        showRecipeActionSheet(
            actionItemList = actionItems,
            onActionItemClick = ::onAddMenuItemSelected,
            onClose = ::onAddMenuDismissed
        )
    }

    /**
     * Only the chosen item is used; it goes to launchRecipeAction with the current recipe id.
     */
    private fun onAddMenuItemSelected(popupWindow: SlidingPopupWindow, actionItem: RecipeActionItem, loadingView: LoadingView) {
        launchRecipeAction(actionItem)
    }

    /**
     * Closing the sheet without a choice counts as a cancel interaction.
     */
    private fun onAddMenuDismissed() {
        onActionCancelled()
    }

    private fun showLegacyMoreMenu(privileges: RecipePrivilegesViewModel, url: String, actions: List<*>) {
        if (Uri.parse(url).isHierarchical) {
            val actionItems = listOf(
                    RecipeActionItem(MideVioAction.EDIT),
                    RecipeActionItem(MideVioAction.DELETE),
                    RecipeActionItem(MideVioAction.REPORT)
                ).filterActions(privileges)

            showRecipeActionSheet(
                actionItemList = actionItems,
                onActionItemClick = ::onLegacyMoreMenuItemSelected,
                onClose = ::onLegacyMoreMenuDismissed
            )
        }
    }

    private fun onLegacyMoreMenuItemSelected(popupWindow: SlidingPopupWindow, actionItem: RecipeActionItem, loadingView: LoadingView) {
        launchRecipeAction(actionItem)
    }

    private fun onLegacyMoreMenuDismissed() {
        onActionCancelled()
    }

    /**
     * Unlike the legacy menu, this one offers the add and edit actions but not report.
     */
    private fun showMoreMenu(privileges: RecipePrivilegesViewModel, url: String, actions: List<*>) {
        if (Uri.parse(url).isHierarchical) {
            val actionItems = listOf(
                    RecipeActionItem(MideVioAction.ADD_TO_MY_WEEK),
                    RecipeActionItem(MideVioAction.ADD_TO_SHOPPING_LIST),
                    RecipeActionItem(MideVioAction.EDIT),
                    RecipeActionItem(MideVioAction.DELETE),
                    RecipeActionItem(MideVioAction.ADD_TO_CREATED_RECIPES)
                ).filterActions(privileges)

            showRecipeActionSheet(
                actionItemList = actionItems,
                onActionItemClick = ::onMoreMenuItemSelected,
                onClose = ::onMoreMenuDismissed
            )
        }
    }

    private fun onMoreMenuItemSelected(popupWindow: SlidingPopupWindow, actionItem: RecipeActionItem, loadingView: LoadingView) {
        launchRecipeAction(actionItem)
    }

    private fun onMoreMenuDismissed() {
        onActionCancelled()
    }

    override fun downloadAndShare(loadingView: LoadingView, recipeUrl: String, recipeImageUrl: String) {
        // The callback may receive a null file, and onImageDownloaded forwards that null to the
        // presenter unchanged.
        retrieveRecipeImageFile(requireContext(), recipeImageUrl, false) {
            onImageDownloaded(loadingView, recipeUrl, it)
        }
    }

    private fun onImageDownloaded(loadingView: LoadingView, recipeUrl: String, file: File?) {
        viewModel.shareCreatedRecipeFile(loadingView, recipeUrl, file)
    }

    /**
     * super runs first so the binding and web view exist before the loading view, regexes and
     * interfaces are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadInitialData()
        loadingView?.let {
            // The share button stays hidden until applyPrivileges makes it visible according to
            // privileges.share.
            it.setVisible(false)
            it.setIcon(ContextCompat.getDrawable(requireContext(), ActionResources.ICON))
            it.setColor(ColorResources.COLOR)
        }
        detailContextMenuAddRegex = requireHostContext().getString(ErrorMessageRes.DETAIL_CONTEXT_MENU_ADD_REGEX).toRegex()
        detailContextLegacyMenuMoreRegex = requireHostContext().getString(ErrorMessageRes.DETAIL_CONTEXT_LEGACY_MENU_MORE_REGEX).toRegex()
        detailContextMenuMoreRegex = requireHostContext().getString(ErrorMessageRes.DETAIL_CONTEXT_MENU_MORE_REGEX).toRegex()
        // The interface names are the globals the page script calls, and onDestroyView removes the
        // same names.
        getWebView()?.run {
            addJavascriptInterface(PrivilegesJsInterface(), "MideVioPrivilegesInterface")
            addJavascriptInterface(RecipeJsInterface(), "MideVioInterface")
        }
    }

    /**
     * A deeplink opening is tracked in addition to the detail screen, and the detail screen is
     * always tracked.
     */
    private fun loadInitialData() {
        getExtraIntent()?.let {
            val detailInfo = it.getParcelableExtra<Parcelable>("action data") as? MideVioDetailInfo
            if (detailInfo?.openedFromDeeplink == true) {
                viewModel.trackDeeplinkScreen()
            }
        }
        viewModel.trackDetailsScreen()
    }

    override fun onStateChanged(state: WebViewViewState) {
        super.onStateChanged(state)
        // Each web view state change pushes its loading flag into the presenter's loading subject.
        viewModel.loadingSubject.onNext(state.isLoading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing both interfaces stops the page from reaching this fragment after its view is
        // gone.
        getWebView()?.run {
            removeJavascriptInterface("MideVioPrivilegesInterface")
            removeJavascriptInterface("MideVioInterface")
        }
    }

    inner class RecipeJsInterface {
        @JavascriptInterface
        fun recipe(jsonParams: String) {
            viewModel.parseSharingInfo(jsonParams)
        }
    }

    /**
     * Its privileges JSON reaches the presenter, which then leads to applyPrivileges.
     */
    inner class PrivilegesJsInterface {
        @JavascriptInterface
        fun privileges(jsonParams: String) {
            viewModel.parsePrivileges(jsonParams)
        }
    }

    companion object {

        /**
         * The fragment's arguments are built from the launching intent's extras, where the "action
         * data" read by this fragment lives.
         */
        fun newInstance(intent: Intent) = MideVioDetailFragment().apply {
            arguments = intent.toExtraBundle()
        }
    }
}
