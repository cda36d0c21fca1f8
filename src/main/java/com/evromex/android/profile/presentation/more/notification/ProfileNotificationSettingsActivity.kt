/*
 * Shows a switch that turns notifications on or off and a button that copies the push token, with
 * the work done by an injected NotificationConsentPresenter. Flipping the switch goes through
 * applyNotificationsEnabled: below Android 13 the presenter is told directly, while on Android 13
 * and later turning it on asks for POST_NOTIFICATIONS and turning it off fires the notification
 * settings link action. The presenter can drive the screen back through setNotificationToggle and
 * setButtonVisible. Click and switch listeners are attached in onResume and removed in onPause.
 */
package com.evromex.android.profile.presentation.more.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.ui.binding.SwitchScreenBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import app.ui.extensions.onRequestPermissionsResult
import app.ui.extensions.requestPermissionIfNeeded
import app.ui.extensions.setupToolbar
import notification.consent.NotificationConsentPresenter
import notification.NotificationConsentView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileNotificationSettingsActivity :
    MvpActivity(),
    NotificationConsentView {

    private companion object {
        const val REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS = 107
        const val ACTION_START_APP_NOTIFICATION_SETTINGS =
            "com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS"
    }

    private lateinit var binding: SwitchScreenBinding

    /**
     * Resolved through Koin on first access to presenter, with this activity passed as the
     * constructor parameter, so the presenter holds this view.
     */
    private val presenterLazy: Lazy<NotificationConsentPresenter> = inject<NotificationConsentPresenter> {
        parametersOf(this)
    }

    /**
     * A single stored instance, so setNotificationToggle can detach and reattach exactly the same
     * listener.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        applyNotificationsEnabled(isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    override fun setButtonVisible(visible: Boolean) {
        binding.button.setVisible(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SwitchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
    }

    override fun onPause() {
        super.onPause()
        // Clearing here and reattaching in onResume means taps and switch changes are handled only
        // while the screen is in the foreground.
        binding.toolbar.setNavigationOnClickListener(null)
        binding.toggle.setOnCheckedChangeListener(null)
        binding.button.setOnClickListener(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Granted sets the switch on and a plain denial sets it off, both through
            // setNotificationToggle so the listener does not fire and request again. A permanent
            // denial opens the notification settings instead.
            REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS ->
                onRequestPermissionsResult(
                    permissions,
                    grantResults,
                    onGranted = { setNotificationToggle(true) },
                    onNeverAskAgain = ::startAppNotificationSettings,
                    onDenied = { setNotificationToggle(false) }
                )
        }
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
        binding.button.setOnClickListener { onOpenSettingsClick(it) }
    }

    override fun setNotificationToggle(enabled: Boolean) {
        // Detach the listener so that changing the state does not trigger it
        binding.toggle.apply {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    override val presenter: NotificationConsentPresenter get() = presenterLazy.value

    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun applyNotificationsEnabled(isChecked: Boolean) {
        // Android versions before 13 have no runtime notification permission, so the presenter
        // stores the choice with no permission step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            presenter.setNotificationEnabled(isChecked)
            return
        }
        if (isChecked) {
            // The answer arrives in onRequestPermissionsResult under request code 107.
            requestPermissionIfNeeded(
                Manifest.permission.POST_NOTIFICATIONS,
                REQUEST_CODE_PERMISSION_POST_NOTIFICATIONS
            )
        } else {
            // On Android 13 and later, turning the switch off does not reach
            // setNotificationEnabled and only fires the settings link action.
            startAppNotificationSettings()
        }
    }

    private fun onOpenSettingsClick(view: View) {
        // The activity itself is passed to the presenter along with the request.
        presenter.copyPushToken(this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun startAppNotificationSettings() {
        presenter.performActionWithLink(ACTION_START_APP_NOTIFICATION_SETTINGS)
    }
}
