/*
 * Shows a serving-size scaling explanation screen that the presenter switches between three
 * visible states through the ServingSizeView callbacks: plain content, a subscription error
 * fragment in the footer, or a recipe-limit-reached header overlay. Click listeners are attached
 * in onResume and removed in onPause, so input is handled only while the activity is resumed. The
 * limit-reached state survives recreation: it is saved by checking the header's visibility and
 * replayed in onCreate. Detail info comes from an intent extra, read on demand.
 */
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
import app.recipe.binding.MainScreenBinding
import recipedetails.ServingSizeDetailInfo
import recipe.ViewIds
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import servingsize.error.ServingSizeErrorDetailInfo
import servingsize.error.ServingSizeErrorFragment
import app.galtarex.MakeItYourOwnPresenter
import app.galtarex.ServingSizeView
import app.subscription.error.SubscriptionErrorType
import app.ui.extensions.setupToolbar

internal class ServingSizeScalingExplanationActivity : MvpActivity(), ServingSizeView {
    companion object {
        /**
         * Intent extra key holding the parcelable that detailInfo reads.
         */
        private const val ACTION_DATA = "action data"
        /**
         * Saved-state flag key, written only when the header content is visible and read back in
         * onCreate.
         */
        private const val SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR = "is customer recipes limit reached error"
    }

    // Resolved from the Koin scope of this activity, with the activity passed as parameter
    override val presenter: MakeItYourOwnPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(MakeItYourOwnPresenter::class, null) { parametersOf(this) }
    }
    /**
     * Assigned in onCreate; every other member reads it, so none may run before inflation.
     */
    private lateinit var binding: MainScreenBinding

    // Pads the footer by the window insets and consumes them
    private fun setupFooterInsets() {
        // This listener is installed only when the subscription error is shown; returning CONSUMED
        // stops the insets from reaching the footer's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerFrame) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * The extra is re-read on every access, and a missing or wrongly typed extra throws. That
     * first happens on the secondary button click, not at startup.
     */
    private val detailInfo: ServingSizeDetailInfo
        get() = (intent.getParcelableExtra<Parcelable>(ACTION_DATA) as? ServingSizeDetailInfo)
            ?: throw RuntimeException("ServingSizeDetailInfo is null")

    /**
     * Both close and error dismiss only finish the activity; the analytics tracking call always
     * runs after the action.
     */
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

    /**
     * Content state shows the content and action rows and hides the footer and overlay; the
     * header's contentLayout is not changed here.
     */
    override fun showContent() {
        ViewUtils.setVisible(binding.contentFrame, true)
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
        binding.appBar.isLiftOnScroll = true
        binding.header.appBar.isLiftOnScroll = true
        // A missing flag defaults to false, so a fresh start shows nothing extra.
        if (savedInstanceState != null && savedInstanceState.getBoolean(SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR, false)) {
            showRecipeLimitReached()
        }
        // The callback is registered disabled, so as registered it does not intercept back
        // presses.
        onBackPressedDispatcher.addCallback(this, false) { finish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the back dispatcher so it acts like back; super still
        // runs, and its result is returned after tracking.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        val result = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return result
    }

    override fun onPause() {
        super.onPause()
        binding.secondaryButton.setOnClickListener(null)
        binding.actionButton.setOnClickListener(null)
        binding.header.primaryButton.setOnClickListener(null)
        binding.header.secondaryButton.setOnClickListener(null)
        // The cast selects which setOnScrollChangeListener overload receives the null.
        binding.scrollView.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
        binding.header.scrollView.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
    }

    override fun onResume() {
        super.onResume()
        binding.appBar.bindViewToAppBar(binding.scrollView)
        binding.header.appBar.bindViewToAppBar(binding.header.scrollView)
        // Secondary button loads detail info, action button closes, header primary opens the
        // presenter's flow, and header secondary dismisses.
        binding.secondaryButton.setOnClickListener { view: View? -> onDetailInfoClick(view) }
        binding.actionButton.setOnClickListener { view: View? -> onCloseClick(view) }
        binding.header.primaryButton.setOnClickListener { view: View? -> onOpenGaltaRexClick(view) }
        binding.header.secondaryButton.setOnClickListener { view: View? -> onErrorDismissClick(view) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The header content's visibility is the only record of the limit-reached state, so it
        // alone decides what gets saved.
        if (ViewUtils.isVisible(binding.header.contentLayout)) {
            outState.putBoolean(SHOW_CUSTOMER_RECIPES_LIMIT_REACHED_ERROR, true)
        }
    }

    /**
     * Hides content and shows the footer, sized by insets, then replaces the error container with
     * a fragment. Adding it to the back stack lets back pop the fragment first.
     */
    override fun showSubscriptionError(error: SubscriptionErrorType) {
        ViewUtils.setVisible(binding.contentFrame, false)
        ViewUtils.setVisible(binding.actionsLayout, false)
        ViewUtils.setVisible(binding.footerFrame, true)
        ViewUtils.setVisible(binding.overlay, false)
        setupToolbar(binding.toolbar)
        setupFooterInsets()

        supportFragmentManager.beginTransaction()
            .replace(
                ViewIds.errorFragmentContainer,
                ServingSizeErrorFragment.newInstance(ServingSizeErrorDetailInfo(upgradeConversionError = error))
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Shows the overlay and the header's own toolbar, sets the Compose content, and only then
     * passes the now-visible header toolbar to setupToolbar.
     */
    override fun showRecipeLimitReached() {
        ViewUtils.setVisible(binding.contentFrame, false)
        ViewUtils.setVisible(binding.actionsLayout, false)
        ViewUtils.setVisible(binding.footerFrame, false)
        ViewUtils.setVisible(binding.overlay, true)
        ViewUtils.setVisible(binding.header.contentLayout, true)
        ViewUtils.setVisible(binding.header.toolbar, true)

        binding.header.composeView.setContent {
            galtaRexLimitReachedErrorContent()
        }

        setupToolbar(binding.header.toolbar)
    }
}

/** The header shown when the customer's created recipes have reached their limit. */
@androidx.compose.runtime.Composable
internal fun galtaRexLimitReachedErrorContent() {
    // Renders the limit-reached text in the current Material 3 theme's titleMedium style.
    fsb.FSBText(
        textRes = resources.TextResources.recipeLimitReached,
        style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
    )
}
