/*
 * Hosts a web page for editing a customer recipe's picture inside a picture-editing fragment, and
 * takes its toolbar, web view, preview, title and image views from the inflated binding. The page
 * is first loaded from the photo URI held by the base class. On each resume it reloads with a
 * refreshed token, unless nothing has been loaded yet or a load is already running. Any other
 * https link the page opens goes to the presenter as a sub web view action. The image view starts
 * a recipe sync and is hidden while the error state shows, and the scroll offset is written back
 * into the arguments on pause.
 */
package com.evromex.android.galtarex.presentation.edit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.toGravityLayoutParams
import app.galtarex.ui.ErrorMessageRes
import app.galtarex.ui.RecipeImageAction
import binding2.WebScreenBinding
import app.data.config.ApiException
import app.extensions.parseQueryParams
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.picture.edit.PictureEditFragment
import app.recipeedit.MideVioEditPresenter
import recipeedit.CustomerRecipeEditView
import app.recipes2.RecipeActionItem
import app.di4.DetailId
import app.ui.extensions.requireHostContext
import app.ui.extensions.toExtraBundle
import app.ui.extensions.urlDecode

class MideVioEditWebFragment : PictureEditFragment<WebScreenBinding>(),
    CustomerRecipeEditView {

    // Resolved from the Koin scope of this fragment
    override val presenter: MideVioEditPresenter by inject { parametersOf(this, requireHostContext(), this) }

    override val matchPatternResId = ErrorMessageRes.MATCH_PATTERN
    override fun getToolbar(): MaterialToolbar? = binding?.toolbar
    override fun getWebView(): EvromexWebView? = binding?.webView
    override fun getPhotoPreviewView(): LinearLayout? = binding?.container
    override fun getTitleView(): TextView? = binding?.title
    /**
     * Reads through the nullable binding, so it yields null once the view is gone, and every use
     * below is null-safe.
     */
    private val imageView: ImageView? get() = binding?.image

    override fun showActionItems(actionItems: ArrayList<RecipeActionItem>) {
        // Appends the remove entry to the caller's list in place, so it sits after whatever items
        // the list already held.
        actionItems.add(RecipeActionItem(RecipeImageAction.REMOVE_IMAGE))
    }

    override fun onActionItemSelected(item: RecipeActionItem) {
        super.onActionItemSelected(item)
        // The base class handles every item first; removal also needs a photo URI, and without one
        // nothing more happens.
        if (item.content == RecipeImageAction.REMOVE_IMAGE) {
            intentPhotoUri?.let { presenter.removeMideVioImage(it) }
        }
    }

    // The matched URL asks for an ownership confirmation through its query
    override fun hasValidMatch(matches: List<String>) =
        Uri.parse(matches.first()).query?.parseQueryParams()
            .orEmpty().getOrDefault("showOwnershipConfirmation", "false").toBoolean()

    /**
     * The URI is not used; every call shows the same pick error message.
     */
    fun showPhotoError(profileUri: Uri) {
        showErrorMessage(ErrorMessageRes.PICTURE_PICK_ERROR)
    }

    // The recipe's picture is saved by the picture screens; the page shows it once it reloads on
    // resume.
    override fun returnPhotoUri(imageUri: Uri) {}

    override fun loadInitialUrl() {
        // Without a photo URI the page is never loaded.
        intentPhotoUri?.let {
            // The saved web view state is restored from the arguments before the URL is requested,
            // so the restore cannot overwrite the new load.
            arguments?.let { getWebView()?.restoreStateFrom(it, 0L) }
            presenter.loadMideVioEditUrl(it)
        }
    }

    fun triggerGaltaRexSync() {
        // The sync is requested only while attached to an activity, and that activity is finished
        // once the presenter reports the action is done.
        activity?.let {
            presenter.performAction(
                "com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC",
                DetailId("true"),
                onFinished = { it.finish() }
            )
        }
    }

    override fun createBinding(container: ViewGroup?) =
        WebScreenBinding.inflateAndAttach(layoutInflater, container, false)

    override fun onPause() {
        super.onPause()
        // Written into the same arguments bundle that loadInitialUrl restores from, with 0 when
        // there is no web view.
        arguments?.putInt("extra scroll position", getWebView()?.scrollY ?: 0)
        // The listener is cleared here and set again in onResume, so taps start a sync only while
        // the fragment is resumed.
        imageView?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        getWebView()?.url?.let {
            // A blank or missing URL means no page has loaded yet, so the first load is left to
            // loadInitialUrl.
            if (it.isNotBlank() && !presenter.isLoading) {
                presenter.refreshTokenAndLoad()
            }
        }
        imageView?.setOnClickListener {
            triggerGaltaRexSync()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        hideToolbarNavigation()
        registerSubWebViewCallback()
    }

    override fun setErrorState(visibility: Boolean, errorCode: ApiException.ErrorCode?) {
        super.setErrorState(visibility, errorCode)
        // The image is shown exactly when the error state is hidden, and hidden while the error
        // state is shown.
        imageView?.let { imageView ->
            imageView.setVisible(!visibility)
        }
    }

    private fun hideToolbarNavigation() {
        // Clears the navigation icon and makes the title layout non-centered.
        getToolbar()?.navigationIcon = null
        getTitleView()?.let {
            it.toGravityLayoutParams(isCentered = false)
        }
    }

    // Opens links other than the current page in a separate web view screen
    private fun registerSubWebViewCallback() {
        getWebView()?.registerUrlCallback(Regex("https://(.*)")) { url, _ ->
            if (getWebView()?.url != url) {
                // Links reported before the current page's load subject has completed are dropped
                // instead of being queued.
                if (getWebView()?.loadUrlSubject?.hasComplete() == true) {
                    // The URL is decoded before it is wrapped as the action's detail id.
                    presenter.performAction(
                        "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_SUB_WEB_VIEW",
                        DetailId(url.urlDecode())
                    )
                }
            }
        }
    }

    companion object {
        internal fun newInstance(intent: Intent) =
            MideVioEditWebFragment().apply {
                // The arguments are the intent's extras bundle, which this fragment later reads
                // for state and writes the scroll offset into.
                arguments = intent.toExtraBundle()
            }
    }
}
