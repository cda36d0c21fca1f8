/*
 * Shows a web page for sharing a created recipe and reports the outcome to the calling activity.
 * The sharing presenter is also exposed as the base class's upload delegate, and it loads the
 * sharing URL for the photo URI. Two paths close the screen. When returnPhotoUri is called, the
 * result is marked ready to publish. When the web view reaches a URL matching the published
 * pattern, the result is marked published. Both paths set RESULT_OK with the info attached and
 * finish the activity. The URL callback is registered in onStart, and if the binding is null then,
 * no callback is registered.
 */
package com.evromex.android.galtarex.presentation.detail.sharing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.picture.edit.PictureEditFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.applyToolbarStyle
import app.ui.binding4.WebViewLayoutBinding
import app.ui.extensions.requireHostContext
import app.ui.extensions.toExtraBundle
import app.di4.putActionData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import resources.Drawables
import app.galtarex.ui.ErrorMessageRes
import app.recipe.sharing.CreatedRecipeSharingDetailInfo
import app.recipe.sharing.CreatedRecipeSharingUrlPresenter
import app.picture.edit.ImageUploadActionDelegate

class CreatedRecipeSharingFragment : PictureEditFragment<WebViewLayoutBinding>() {

    companion object Factory {
        /**
         * Copies the launching intent's extras into the arguments bundle, which Android keeps with
         * the fragment when it is recreated.
         */
        fun newInstance(intent: Intent): CreatedRecipeSharingFragment {
            val fragment = CreatedRecipeSharingFragment()
            fragment.arguments = intent.toExtraBundle()
            return fragment
        }
    }

    /**
     * Koin resolves this lazily, passing this fragment, the host context and this fragment again
     * as parameters.
     */
    private val sharingPresenter: CreatedRecipeSharingUrlPresenter by inject { parametersOf(this, requireHostContext(), this) }

    override val matchPatternResId: Int = ErrorMessageRes.sharingUrlPattern

    // Hands the sharing result back to the calling activity and closes it
    private fun finishWithResult(detailInfo: CreatedRecipeSharingDetailInfo) {
        // If the fragment is detached, activity is null, so the result is dropped and nothing is
        // finished.
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().putActionData(detailInfo))
            it.finish()
        }
    }

    override val presenter: ImageUploadActionDelegate get() {
        return presenter2
    }

    /**
     * Accepts every match list whatever its contents, including an empty one.
     */
    override fun hasValidMatch(matches: List<String>): Boolean {
        return true
    }

    override fun getToolbar(): MaterialToolbar? {
        return binding?.toolbar
    }

    override fun getTitleView(): TextView? {
        return binding?.title
    }

    /**
     * The URI itself is ignored, and only readiness to publish is reported.
     */
    override fun returnPhotoUri(profileUri: Uri) {
        finishWithResult(CreatedRecipeSharingDetailInfo(readyToPublish = true))
    }

    override fun getWebView(): EvromexWebView? {
        return binding?.webView
    }

    private val presenter2: CreatedRecipeSharingUrlPresenter get() = sharingPresenter

    override fun createBinding(container: ViewGroup?): WebViewLayoutBinding {
        return WebViewLayoutBinding.inflate(layoutInflater, container, false)
    }

    override fun loadInitialUrl() {
        // Nothing is loaded when there is no photo URI.
        intentPhotoUri?.let {
            presenter2.loadCreatedRecipeSharingUrl(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Close as published once the web view reaches a URL matching the published pattern
        binding?.webView?.registerUrlCallback(Regex(getString(ErrorMessageRes.publishedUrlPattern))) { _, _ ->
            finishWithResult(CreatedRecipeSharingDetailInfo(published = true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is styled only when the binding, and so its toolbar, exists.
        getToolbar()?.let { toolbar ->
            toolbar.setNavigationIcon(Drawables.nav_close)
            toolbar.applyToolbarStyle()
        }
    }

}
