/*
 * Runs a debug screen that mixes an inflated view-binding layout with several embedded Compose
 * entries, and acts as the view for a presenter obtained from Koin. onCreate inflates the layout,
 * builds five text-field-plus-apply-button entries that read and write presenter values, stores
 * the binding and then asks the presenter to load status. The presenter pushes state back through
 * the DebugMenuView setters. Click and check listeners are attached in onResume and removed in
 * onPause, and each handler calls the presenter and then records the click with the analytics
 * auto-track helper.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import databinding.ActivityDebugMenuBinding
import debugmenu.DebugMenuPresenter
import debugmenu.DebugMenuView
import designsystem.AppButton
import designsystem.AppTextField
import designsystem.ButtonState
import designsystem.ButtonType
import app.ui.extensions.addAfterTextChangedListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import res.R
import theme.setThemedContent

/**
 * Implements DebugMenuView so the presenter can drive the checkboxes, the remote config editor and
 * its validation hint, while the activity keeps ownership of all listeners.
 */
class DebugMenuActivity : MvpActivity(), DebugMenuView {

    /**
     * Koin's inject is lazy, so the presenter is resolved on first access, which happens in
     * onCreate. parametersOf(this) passes this activity to the presenter's definition.
     */
    override val presenter: DebugMenuPresenter by inject { parametersOf(this) }

    /**
     * Assigned only near the end of onCreate, so any view setter called before that assignment
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDebugMenuBinding

    /**
     * Fills the editor with the stored JSON and sets checkBox2 without detaching its listener.
     * While resumed, the checkBox2 listener therefore also shows or hides the editor to match
     * enabled.
     */
    override fun setStatus(enabled: Boolean, json: String) {
        with(binding) {
            remoteConfigEdit.setText(json)
            checkBox2.isChecked = enabled
        }
    }

    /**
     * A valid JSON hides the textView2 hint and enables button10, which saves the config. An
     * invalid JSON shows the hint and disables saving.
     */
    override fun setLoading(validJson: Boolean) {
        with(binding) {
            textView2.setVisible(!validJson)
            button10.isEnabled = validJson
        }
    }

    override fun setEnabled(shortenInterval: Boolean) {
        with(binding) {
            // Detach the listener so the programmatic change is not reported back
            checkBox4.setOnCheckedChangeListener(null)
            checkBox4.isChecked = shortenInterval
            checkBox4.setOnCheckedChangeListener(shortenIntervalListener)
        }
    }

    /**
     * Uses the same detach, set, reattach sequence as setEnabled, so pushing the stored crash flag
     * does not call updateWidgetCrashFlag again.
     */
    override fun setShouldCrash(shouldCrash: Boolean) {
        with(binding) {
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = shouldCrash
            checkBox.setOnCheckedChangeListener(crashCheckListener)
        }
    }

    /**
     * Detaching first stops the programmatic check from being sent back through
     * updateNotificationFuzziness.
     */
    override fun setChecked(removeFuzziness: Boolean) {
        with(binding) {
            checkBox3.setOnCheckedChangeListener(null)
            checkBox3.isChecked = removeFuzziness
            checkBox3.setOnCheckedChangeListener(removeFuzzinessListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A local binding is used while the Compose entries are set up and is only copied to the
        // field afterwards.
        val binding = ActivityDebugMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each entry reads presenter values through .value inside the content lambda, so the field
        // text and the enabled states come from the presenter and not from local state. Here
        // editing is allowed only while the override is inactive, and Apply is enabled only while
        // it is active.
        binding.versionNameOverride.setThemedContent {
            TextFieldButtonEntry(
                textInput = presenter.versionNameOverride.value,
                buttonText = stringResource(R.string.debug_version_name_override),
                onValueChanged = { newVersionName -> presenter.onVersionNameOverrideChanged(newVersionName) },
                onButtonClick = { presenter.resetVersionNameOverride() },
                enableEdit = !presenter.isVersionNameOverrideActive.value,
                hasButton = presenter.isVersionNameOverrideActive.value,
                onActionClick = { presenter.applyVersionNameOverride(presenter.versionNameOverride.value) },
            )
        }

        // Unlike the override entries, this one always has editing disabled and Apply enabled,
        // whatever the presenter state is.
        binding.whatsNewSeenPages.setThemedContent {
            TextFieldButtonEntry(
                textInput = presenter.whatsNewSeenPages.value,
                buttonText = stringResource(R.string.debug_whats_new_seen_pages),
                onValueChanged = { newVersionName -> presenter.onWhatsNewSeenPagesChanged(newVersionName) },
                onButtonClick = { presenter.resetWhatsNewSeenPages() },
                enableEdit = false,
                hasButton = true,
                onActionClick = { presenter.applyWhatsNewSeenPages(presenter.whatsNewSeenPages.value) },
            )
        }

        // Follows the same active-flag rule as the version name entry. The trailing clear icon
        // resets the URL and Apply sends the presenter's current value.
        binding.alternativeHomeDocumentUrl.setThemedContent {
            TextFieldButtonEntry(
                textInput = presenter.alternativeHomeDocumentUrl.value,
                buttonText = stringResource(R.string.debug_alternative_home_document_url),
                onValueChanged = { newAlternativeHomeDocumentUrl ->
                    presenter.onAlternativeHomeDocumentUrlChanged(newAlternativeHomeDocumentUrl)
                },
                onButtonClick = { presenter.resetAlternativeHomeDocumentUrl() },
                enableEdit = !presenter.isAlternativeHomeDocumentUrlActive.value,
                hasButton = presenter.isAlternativeHomeDocumentUrlActive.value,
                onActionClick = {
                    presenter.applyAlternativeHomeDocumentUrl(presenter.alternativeHomeDocumentUrl.value)
                },
            )
        }

        // The button label comes from the remote monitoring string resource, and the presenter
        // calls use the landaRaServer names.
        binding.landaRaServer.setThemedContent {
            TextFieldButtonEntry(
                textInput = presenter.landaRaServer.value,
                buttonText = stringResource(R.string.debug_remote_monitoring_server),
                onValueChanged = { newLandaRaServer ->
                    presenter.onLandaRaServerChanged(newLandaRaServer)
                },
                onButtonClick = { presenter.resetLandaRaServer() },
                enableEdit = !presenter.isLandaRaServerActive.value,
                hasButton = presenter.isLandaRaServerActive.value,
                onActionClick = { presenter.applyLandaRaServer(presenter.landaRaServer.value) },
            )
        }

        // Uses fixed flags, like the seen-pages entry: the field cannot be edited and Apply stays
        // enabled.
        binding.safeGuardCookie.setThemedContent {
            TextFieldButtonEntry(
                textInput = presenter.safeGuardCookie.value,
                buttonText = stringResource(R.string.debug_safe_guard_cookie),
                onValueChanged = { newSafeGuardCookie -> presenter.onSafeGuardCookieChanged(newSafeGuardCookie) },
                onButtonClick = { presenter.resetSafeGuardCookie() },
                enableEdit = false,
                hasButton = true,
                onActionClick = { presenter.applySafeGuardCookie(presenter.safeGuardCookie.value) },
            )
        }

        // The field is stored before loadStatus so that any setter the presenter calls back into
        // finds an initialized binding.
        this.binding = binding
        // Listeners are attached only in onResume, so view updates made synchronously during this
        // call do not trigger them.
        presenter.loadStatus()
    }

    /**
     * Clears every listener that onResume attaches, so nothing reaches the presenter while the
     * screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            button11.setOnClickListener(null)
            button3.setOnClickListener(null)
            button2.setOnClickListener(null)
            button.setOnClickListener(null)
            button6.setOnClickListener(null)
            button7.setOnClickListener(null)
            checkBox.setOnCheckedChangeListener(null)
            checkBox3.setOnCheckedChangeListener(null)
            checkBox2.setOnCheckedChangeListener(null)
            button10.setOnClickListener(null)
            // onResume creates a new watcher each time. Removing the current one here stops
            // watchers from piling up across pause and resume cycles, and it depends on onResume
            // having run first to initialize the lateinit field.
            remoteConfigEdit.removeTextChangedListener(remoteConfigInputTextWatcher)
            checkBox4.setOnCheckedChangeListener(null)
            button9.setOnClickListener(null)
            button5.setOnClickListener(null)
            button4.setOnClickListener(null)
            button8.setOnClickListener(null)
        }
    }

    /**
     * Attaches the handlers each time the screen resumes. The checkbox listeners are the shared
     * instances that the view setters reattach.
     */
    override fun onResume() {
        super.onResume()
        with(binding) {
            button11.setOnClickListener { view -> openToasts(view) }
            button.setOnClickListener { view -> triggerTestCrash(view) }
            button4.setOnClickListener { view -> openFsbDialog(view) }
            button8.setOnClickListener { view -> openFsbLegacyDialog(view) }
            button2.setOnClickListener { view -> openFsbButton(view) }
            button3.setOnClickListener { view -> openFsbLegacyButton(view) }
            checkBox.setOnCheckedChangeListener(crashCheckListener)
            checkBox3.setOnCheckedChangeListener(removeFuzzinessListener)
            checkBox4.setOnCheckedChangeListener(shortenIntervalListener)
            // Checking or unchecking checkBox2 only changes the editor's visibility. The enabled
            // state reaches the presenter only when button10 saves it.
            checkBox2.setOnCheckedChangeListener { checkedButton, isChecked ->
                remoteConfigEdit.setVisible(isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(checkedButton)
            }
            button10.setOnClickListener { view -> applyRemoteConfig(view) }
            // Each text change is sent to the presenter for validation, and the presenter answers
            // through setLoading.
            remoteConfigInputTextWatcher =
                remoteConfigEdit.addAfterTextChangedListener { json -> submitRemoteConfigJson(json) }
            button9.setOnClickListener { view -> startFsbXmlStyles(view) }
            button5.setOnClickListener { view -> startFsbComposeStyles(view) }
            button7.setOnClickListener { view -> startFsbXmlColors(view) }
            button6.setOnClickListener { view -> startFsbComposeColors(view) }
        }
    }

    /**
     * Called on every text change, so an empty or half-typed JSON is validated too.
     */
    private fun submitRemoteConfigJson(json: String) = presenter.validateDebugRemoteConfig(json)

    /**
     * Shared instance so setShouldCrash and onResume can detach and reattach the same listener.
     */
    private val crashCheckListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            presenter.updateWidgetCrashFlag(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

    /**
     * Sends the new checkbox state to updateNotificationFuzziness and then records the click.
     */
    private val removeFuzzinessListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            presenter.updateNotificationFuzziness(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

    /**
     * Sends the new state to updateShortenInterval. setEnabled swaps this same instance out and
     * back in.
     */
    private val shortenIntervalListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
            presenter.updateShortenInterval(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

    /**
     * Initialized in onResume and read in onPause.
     */
    private lateinit var remoteConfigInputTextWatcher: TextWatcher

    /**
     * The click is recorded before the throw, because nothing after the throw runs. An exception
     * thrown from a click handler on the main thread goes uncaught and ends the process.
     */
    private fun triggerTestCrash(view: View) {
        val exception = RuntimeException("Test Crash")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        throw exception
    }

    /**
     * Passes a fixed action string to openDebugLink. The other open and start handlers below
     * follow the same pattern with their own action strings.
     */
    private fun openFsbDialog(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_OPEN_FSB_DIALOG")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openFsbLegacyDialog(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_OPEN_FSB_LEGACY_DIALOG")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openFsbButton(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_OPEN_FSB_BUTTON")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun openFsbLegacyButton(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_OPEN_FSB_LEGACY_BUTTON")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Saves the checkBox2 state together with the editor text as it is at click time. The button
     * is only enabled after the presenter reports the JSON as valid.
     */
    private fun applyRemoteConfig(view: View) {
        presenter.saveDebugRemoteConfig(binding.checkBox2.isChecked, binding.remoteConfigEdit.text.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Each start handler differs only in the action string it passes to openDebugLink.
     */
    private fun startFsbXmlStyles(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_START_FSB_XML_STYLES")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun startFsbComposeStyles(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_START_FSB_COMPOSE_STYLES")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun startFsbXmlColors(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_START_FSB_XML_COLORS")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun startFsbComposeColors(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_START_FSB_COMPOSE_COLORS")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Action strings are passed as they are, and the presenter decides how to open them.
     */
    private fun openToasts(view: View) {
        presenter.openDebugLink("com.garrorio.evromex.ACTION_OPEN_TOASTS")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Lays out a text field and an Apply button in one row. buttonText is used as the field's
     * label, and the button shows a fixed apply string.
     */
    @Composable
    private fun TextFieldButtonEntry(
        textInput: String,
        buttonText: String,
        onValueChanged: (String) -> Unit,
        onButtonClick: () -> Unit,
        enableEdit: Boolean,
        hasButton: Boolean,
        onActionClick: () -> Unit,
    ) {
        Row {
            // May be null when no software keyboard controller is available, so the onDone handler
            // uses a safe call.
            val keyboardController = LocalSoftwareKeyboardController.current
            // weight(1f) gives the field all the row width the button leaves. The trailing clear
            // icon runs onButtonClick even when the field is disabled, because the icon has its
            // own clickable modifier. With a null contentDescription, accessibility services do
            // not announce the icon.
            AppTextField(
                value = textInput,
                label = buttonText,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensionResource(R.dimen.debug_spacing)),
                onValueChange = onValueChanged,
                trailingIcon = {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_clear),
                        contentDescription = null,
                        modifier = Modifier.clickable { onButtonClick() },
                    )
                },
                enabled = enableEdit,
                supportingText = null,
                // Hide the soft keyboard when the IME "done" action is triggered
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            )

            // Whether the button can be pressed comes only from hasButton, through
            // ButtonState.fromEnabled, and the button is centered vertically against the field.
            AppButton(
                type = ButtonType.PRIMARY,
                text = stringResource(R.string.debug_apply),
                state = ButtonState.fromEnabled(hasButton),
                onClick = onActionClick,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(bottom = dimensionResource(R.dimen.debug_spacing)),
            )
        }
    }
}
