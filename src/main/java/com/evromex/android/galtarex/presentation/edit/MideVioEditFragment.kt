/*
 * Shows a subscription upgrade error, taken from the CreatedRecipeEditDetailInfo stored in its
 * arguments, with a close toolbar and an action button. After the view is created, it sets up the
 * toolbar, binds the error to the message and error views, and turns on edge-to-edge insets. Click
 * and scroll listeners are attached in onResume and cleared in onPause. Both the toolbar
 * navigation and the action button finish the host activity and log the click.
 */
package com.evromex.android.galtarex.presentation.edit

import app.di4.getActionData
import app.di4.putActionData
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.bindViewToAppBar
import app.recipe3.CreatedRecipeEditDetailInfo
import app.ui.extensions.setInsetsListener
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import app.presentation.base.BaseFragment
import app.recipeedit.RecipeEditBasePresenter
import resources.Drawables
import app.galtarex.ui.LayoutIds
import app.galtarex.ui.ViewIds
import app.subscription.error.bindError

class MideVioEditFragment : BaseFragment() {

    /**
     * Koin receives this fragment and its activity; requireActivity throws if the fragment is not
     * attached, so first access must happen while it is attached.
     */
    private val viewModel: RecipeEditBasePresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(RecipeEditBasePresenter::class, null) {
            getOwnerParameters()
        }
    }

    companion object {
        fun newInstance(detailInfo: CreatedRecipeEditDetailInfo): MideVioEditFragment {
            return MideVioEditFragment().apply {
                // putActionData stores the info, and getDetailInfo reads it back under the same
                // scheme.
                arguments = Bundle().putActionData(detailInfo)
            }
        }
    }

    // Draws edge to edge and keeps the container clear of the system insets.
    private fun setupInsets() {
        // Once the window draws behind the system bars, the inset margins below are what keep
        // content out from under them.
        activity?.window?.let { window -> WindowCompat.setDecorFitsSystemWindows(window, false) }
        // Listens on the activity's content root, not on this fragment's view, so insets arrive at
        // the window level.
        getContentRoot()?.setInsetsListener { insets ->
            applyInsets(insets)
        }
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        // Returns without change if the view is gone or lacks the container.
        val actionBar = view?.findViewById<View>(ViewIds.insetContainer) ?: return

        val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Assumes the container's parent gives it margin params; any other params type throws
        // ClassCastException.
        val params = actionBar.layoutParams as ViewGroup.MarginLayoutParams

        // Each margin equals the matching bar inset; for example, a 24px status bar and a 48px
        // navigation bar give a top margin of 24 and a bottom margin of 48.
        params.setMargins(
            padding.left,
            padding.top,
            padding.right,
            padding.bottom
        )
        // Setting the params again triggers a new layout pass, so the changed margins take effect.
        actionBar.layoutParams = params
    }

    private fun getAppBarLayout(): AppBarLayout? {
        return view?.findViewById(ViewIds.appBarLayout)
    }

    private fun getActionButton(): GarrorioButton? {
        return view?.findViewById(ViewIds.actionButton)
    }

    private fun getErrorView(): GenericErrorView? {
        return view?.findViewById(ViewIds.errorView)
    }

    private fun getContentRoot(): View? {
        return activity?.findViewById(ViewIds.contentRoot)
    }

    private fun getScrollView(): ScrollView? {
        return view?.findViewById(ViewIds.scrollView)
    }

    private fun getToolbar(): MaterialToolbar? {
        return view?.findViewById(ViewIds.toolbar)
    }

    private fun getDetailInfo(): CreatedRecipeEditDetailInfo {
        // The nullable cast sends missing arguments to the throw; a value of another type throws
        // ClassCastException instead.
        return arguments?.getActionData() as CreatedRecipeEditDetailInfo?
            ?: throw RuntimeException("CreatedRecipeEditDetailInfo is null")
    }

    /**
     * Back and action clicks act the same way: they finish the host and then log the click.
     */
    private fun onBackClick(view: View) {
        activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onActionClick(view: View) {
        activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun getOwnerParameters() = parametersOf(this, requireActivity())

    override val presenter: RecipeEditBasePresenter get() {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.fragmentMideVioEditError, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Clears the listeners set in onResume so nothing reacts while the fragment is paused.
        getToolbar()?.setNavigationOnClickListener(null)
        getScrollView()?.setOnScrollChangeListener(null)
        getActionButton()?.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        getToolbar()?.setNavigationOnClickListener { view ->
            onBackClick(view)
        }
        // Binds only when both the scroll view and the app bar exist.
        getScrollView()?.let { scrollView ->
            getAppBarLayout()?.let { appBarLayout ->
                appBarLayout.bindViewToAppBar(scrollView)
            }
        }
        getActionButton()?.setOnClickListener { view ->
            onActionClick(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getAppBarLayout()?.setExpanded(true)
        setHasOptionsMenu(true)
        // A hard cast, so a host that is not an MvpActivity throws here.
        val activity = activity as MvpActivity
        getToolbar()?.let { toolbar ->
            activity.setupToolbar(toolbar)
        }

        // Read after setupToolbar; with no action bar, the close icon is skipped.
        val actionBar = activity.supportActionBar
        actionBar?.setHomeAsUpIndicator(Drawables.nav_close)
        // Throws if the fragment was created without detail info in its arguments.
        val subscriptionError = getDetailInfo().upgradeConversionError
        subscriptionError.bindError(
            view.findViewById<View>(ViewIds.errorMessage),
            getErrorView()
        )
        // Runs last, because applyInsets looks up the container through the now-created view.
        setupInsets()
    }
}
