/*
 * Debug screen that lays out sixteen buttons and a toolbar from ScrollButtonsBinding, where each
 * button opens a dialog through DialogManager with its own DialogConfig combination. The layout is
 * inflated once in onCreate, while click listeners are attached in onResume and removed in
 * onPause, so a click is handled only while the activity is resumed. Every handler builds its
 * config, calls DialogManager.show with this activity, and then records the click with
 * SensorsDataAutoTrackHelper. Buttons 9 to 16 open configs with hasDismissButton false, and
 * buttons 1 to 8 open the same set of combinations with hasDismissButton true. The presenter
 * required by MvpActivity is resolved lazily from Koin on first access.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.SampleStrings
import app.ui.binding3.ScrollButtonsBinding
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import dialogconfig.DialogIcon
import dialogconfig.ItemSwitch
import dialogs.DialogManager
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import app.action.DemoColors
import app.action.StringResources
import kotlin.LazyThreadSafetyMode

class FSBLegacyDialogActivity : MvpActivity(), MvpView {

    // Presenter resolved from the component's dependency scope, with this activity as parameter
    private val viewModel: DefaultPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The qualifier is null and parametersOf(this) hands this activity to the DefaultPresenter
        // definition. Because of lazy(SYNCHRONIZED), the lookup runs only on the first read of
        // viewModel, and it runs only once even if several threads read it at the same time.
        getKoin().get(DefaultPresenter::class, null) { parametersOf(this) }
    }
    /**
     * Each read of presenter goes through viewModel, so the first read, wherever it happens,
     * triggers the Koin lookup.
     */
    override val presenter get() = viewModel

    /**
     * Set in onCreate and then read in onResume and onPause; the Android lifecycle runs onCreate
     * before either of those, but any read before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent view; binding.root becomes the whole content view on the next
        // line.
        binding = ScrollButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Clears every listener that onResume sets, including the toolbar navigation listener, so the
     * lambdas that capture this activity are released and no dialog can be opened while paused. A
     * button added in onResume must also be cleared here.
     */
    override fun onPause() {
        super.onPause()
        binding.run {
            garrorioButton13.setOnClickListener(null)
            garrorioButton15.setOnClickListener(null)
            garrorioButton16.setOnClickListener(null)
            toolbar.setNavigationOnClickListener(null)
            garrorioButton14.setOnClickListener(null)
            garrorioButton1.setOnClickListener(null)
            garrorioButton4.setOnClickListener(null)
            garrorioButton5.setOnClickListener(null)
            garrorioButton3.setOnClickListener(null)
            garrorioButton10.setOnClickListener(null)
            garrorioButton9.setOnClickListener(null)
            garrorioButton12.setOnClickListener(null)
            garrorioButton11.setOnClickListener(null)
            garrorioButton6.setOnClickListener(null)
            garrorioButton2.setOnClickListener(null)
            garrorioButton8.setOnClickListener(null)
            garrorioButton7.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // supportActionBar is read only after setupToolbar has run; if it is null, the safe call
        // skips the setting. The up arrow is shown only when isTabletLayout() returns false.
        setupToolbar(binding.toolbar, showTitle = false)
        supportActionBar?.setDisplayHomeAsUpEnabled(!this.isTabletLayout())
        binding.run {
            // Listeners are set again on every resume, because onPause removed them; setting a
            // listener replaces any earlier one, so repeated resumes do not stack handlers.
            toolbar.setNavigationOnClickListener { view -> onBackClicked(view) }
            // Button numbers are not in order: 13, 15, 16, 14, 10, 9, 12 and 11 go to the
            // hasDismissButton false variants, and 1, 4, 5, 3, 6, 2, 8 and 7 go to the matching
            // true variants.
            garrorioButton13.setOnClickListener { view -> showAlertDialogWithAllElements(view) }
            garrorioButton15.setOnClickListener { view -> showAlertDialogWithoutDetail(view) }
            garrorioButton16.setOnClickListener { view -> showAlertDialogWithContentOnly(view) }
            garrorioButton14.setOnClickListener { view -> showAlertDialogWithListOnly(view) }
            garrorioButton10.setOnClickListener { view -> showAlertDialogWithIconOnly(view) }
            garrorioButton9.setOnClickListener { view -> showAlertDialogWithStringTitle(view) }
            garrorioButton12.setOnClickListener { view -> showAlertDialogWithFooterOnly(view) }
            garrorioButton11.setOnClickListener { view -> showDialogWithTitleAndIcon(view) }
            garrorioButton1.setOnClickListener { view -> showDialogWithAllElements(view) }
            garrorioButton4.setOnClickListener { view -> showDialogWithoutDetail(view) }
            garrorioButton5.setOnClickListener { view -> showDialogWithContentOnly(view) }
            garrorioButton3.setOnClickListener { view -> showDialogWithListOnly(view) }
            garrorioButton6.setOnClickListener { view -> showDialogWithIconOnly(view) }
            garrorioButton2.setOnClickListener { view -> showDialogWithStringTitle(view) }
            garrorioButton8.setOnClickListener { view -> showDialogWithFooterOnly(view) }
            garrorioButton7.setOnClickListener { view -> showDialogWithDismissOnly(view) }
        }
    }

    /**
     * The only config that takes its title and content from SampleStrings instead of
     * StringResources; it sets icon, primary action and switch, and has no dismiss button.
     */
    private fun showAlertDialogWithAllElements(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = SampleStrings.sampleTitle,
                contentRes = SampleStrings.sampleMessage
            )
        )
        // The click is recorded only after DialogManager.show returns, so if show throws, no
        // tracking event is sent. Every handler below follows this same order.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same as the all-elements variant except that switch is null and the title and content come
     * from StringResources.
     */
    private fun showAlertDialogWithoutDetail(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = null,
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * primaryAction is null, while the icon, switch, title and content are kept.
     */
    private fun showAlertDialogWithContentOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = null,
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Both primaryAction and switch are null, so only the icon, title resource and content
     * resource are set.
     */
    private fun showAlertDialogWithListOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = null,
                switch = null,
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * icon is null; the primary action, switch, title resource and content resource are kept.
     */
    private fun showAlertDialogWithIconOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Passes literal strings through title and content instead of titleRes and contentRes; the
     * icon is null.
     */
    private fun showAlertDialogWithStringTitle(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                title = "Basic dialog title as string",
                content = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made."
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Neither title nor titleRes is passed, so whatever DialogConfig declares as their defaults
     * applies; only the content resource, primary action and switch are set.
     */
    private fun showAlertDialogWithFooterOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * No content or contentRes is passed and the icon is null, leaving the title resource, primary
     * action and switch. The config equals showDialogWithDismissOnly's apart from
     * hasDismissButton.
     */
    private fun showDialogWithTitleAndIcon(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = false,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Counterpart of the alert variant with hasDismissButton true, but its title and content come
     * from StringResources, not SampleStrings.
     */
    private fun showDialogWithAllElements(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithoutDetail except that hasDismissButton is true.
     */
    private fun showDialogWithoutDetail(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = null,
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithContentOnly except that hasDismissButton is true.
     */
    private fun showDialogWithContentOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = null,
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithListOnly except that hasDismissButton is true.
     */
    private fun showDialogWithListOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = DialogIcon(icon = DemoColors.dialogIconRes),
                primaryAction = null,
                switch = null,
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithIconOnly except that hasDismissButton is true; the icon is
     * still null.
     */
    private fun showDialogWithIconOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId,
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithStringTitle except that hasDismissButton is true, using
     * the same literal title and content strings.
     */
    private fun showDialogWithStringTitle(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                title = "Basic dialog title as string",
                content = "A dialog is a type of modal window that appears in front of app content to provide critical information, or prompt for a decision to be made."
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showAlertDialogWithFooterOnly except that hasDismissButton is true; no title
     * is passed.
     */
    private fun showDialogWithFooterOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                contentRes = StringResources.messageResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same config as showDialogWithTitleAndIcon except that hasDismissButton is true: a title
     * resource, primary action and switch, with no icon and no content.
     */
    private fun showDialogWithDismissOnly(@Suppress("ignore") view: View) {
        DialogManager.show(
            activity = this, config = DialogConfig(
                hasDismissButton = true,
                icon = null,
                primaryAction = ActionConfig(text = StringResources.positiveTextRes),
                switch = ItemSwitch(text = StringResources.switchTextRes),
                titleRes = StringResources.titleResId
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBackClicked(@Suppress("ignore") view: View) {
        // Going through onBackPressedDispatcher lets any registered OnBackPressedCallback handle
        // the toolbar arrow before the default back behaviour, just as with the system back
        // button. The click is recorded afterwards, even if the back action is finishing the
        // activity.
        onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
