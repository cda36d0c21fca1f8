package com.evromex.android.recipe.presentation.servingsize.scaling

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.ViewUtils
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.refreshAppBarFromView
import composeui.setComposeContent
import app.recipe.binding.MainScreenBinding
import detailinfo.ServingSizeDetailInfo
import resources.ResourceValues
import resources.ViewIds
import servingsize.error.ServingSizeErrorDetailInfo
import servingsize.error.ServingSizeErrorFragment
import app.galtarex.MakeItYourOwnPresenter
import app.galtarex.ServingSizeView
import app.subscription.error.SubscriptionErrorType
import ui.setupToolbar

/**
 * Screen that switches between the explanation content, a subscription error in the footer and the
 * customer-recipes limit-reached header.
 */
internal class ServingSizeScalingExplanationActivity : MvpActivity(), ServingSizeView {
    companion object {
        private const val ACTION_DATA = "action data"
        private const val SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR = "is customer recipes limit reached error"
    }

    // Resolved from the Koin scope of this activity, with the activity passed as parameter
    override val presenter: MakeItYourOwnPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Th.a_2.a(this).c(MakeItYourOwnPresenter::class, null) { ii.b_2.b(this) }
    }
    /**
     * Set in onCreate; every listener and state method reads it, so none may run before that.
     */
    private lateinit var binding: MainScreenBinding

    // Pads the footer by the window insets and consumes them
    private fun setupFooterInsets() {
        // Consuming the insets keeps them from reaching the footer's children. Calling this again
        // replaces the previous listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerFrame) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.h() or WindowInsetsCompat.Type.b())
            view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Read from the intent on every access. A missing or differently typed extra throws, but only
     * when the detail button is clicked.
     */
    private val detailInfo: ServingSizeDetailInfo
        get() = (intent.getParcelableExtra<Parcelable>(ACTION_DATA) as? ServingSizeDetailInfo)
            ?: throw RuntimeException("ServingSizeDetailInfo is null")

    private fun onCloseClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onOpenGaltaRexClick(view: View?) {
        presenter.openGaltaRex()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onErrorDismissClick(view: View?) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDetailInfoClick(view: View?) {
        presenter.onDetailInfoLoaded(detailInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun showContent() {
        ViewUtils.setVisible(binding.contentFrame, false)
        ViewUtils.setVisible(binding.actionsLayout, true)
        ViewUtils.setVisible(binding.footerFrame, false)
        ViewUtils.setVisible(binding.overlay, false)
        setupToolbar(binding.toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar)
        binding.appbar.A(true)
        binding.header.errorAppbar.A(true)
        // Restores the limit-reached header after recreation. The flag is written only while that
        // header was visible.
        if (savedInstanceState != null && savedInstanceState.getBoolean(SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR, false)) {
            showGaltaRexLimitReached()
        }
        // Registered disabled, so it does not run unless it is enabled later.
        onBackPressedDispatcher.addCallback(this, false) { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home item is forwarded to the back dispatcher, and super is still called for its
            // result.
            onBackPressedDispatcher.l()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    /**
     * Listeners live only between onResume and onPause, so clicks are ignored while the screen is
     * not resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.secondaryButton.setOnClickListener(null)
        binding.actionButton.setOnClickListener(null)
        binding.header.errorPrimaryButton.setOnClickListener(null)
        binding.header.errorDismissButton.setOnClickListener(null)
        binding.scrollContainer.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
        binding.header.errorScrollContainer.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
    }

    override fun onResume() {
        super.onResume()
        bindViewToAppBar(binding.appbar, binding.scrollContainer, ResourceValues.appBarScrollValue)
        binding.header.errorAppbar.refreshAppBarFromView(binding.header.errorScrollContainer)
        binding.secondaryButton.setOnClickListener { view: View? -> onDetailInfoClick(view) }
        binding.actionButton.setOnClickListener { view: View? -> onCloseClick(view) }
        binding.header.errorPrimaryButton.setOnClickListener { view: View? -> onOpenGaltaRexClick(view) }
        binding.header.errorDismissButton.setOnClickListener { view: View? -> onErrorDismissClick(view) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the limit-reached state is kept. The error state from showError is not restored
        // here.
        if (ViewUtils.isVisible(binding.header.limitReachedError)) {
            outState.putBoolean(SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR, true)
        }
    }

    override fun showError(error: SubscriptionErrorType) {
        ViewUtils.setVisible(binding.contentFrame, false)
        ViewUtils.setVisible(binding.actionsLayout, false)
        ViewUtils.setVisible(binding.footerFrame, true)
        ViewUtils.setVisible(binding.overlay, false)
        setupToolbar(binding.toolbar)
        setupFooterInsets()

        // Each call builds a new error fragment from the given error type for the error container.
        r2().r()
            .q(
                ViewIds.errorFragmentContainer,
                ServingSizeErrorFragment.factory.newInstance(ServingSizeErrorDetailInfo(upgradeConversionError = error))
            )
            .g(null)
            .h()
    }

    /**
     * Also called from onCreate on restore, before onResume has attached any listeners.
     */
    override fun showGaltaRexLimitReached() {
        ViewUtils.setVisible(binding.contentFrame, false)
        ViewUtils.setVisible(binding.actionsLayout, false)
        ViewUtils.setVisible(binding.footerFrame, false)
        ViewUtils.setVisible(binding.overlay, true)
        ViewUtils.setVisible(binding.header.limitReachedError, true)
        ViewUtils.setVisible(binding.header.errorToolbar, true)

        setComposeContent(binding.header.miteRelComposeView) {
            galtaRexLimitReachedErrorContent()
        }

        setupToolbar(binding.header.errorToolbar)
    }
}
