/*
 * Shows a bottom sheet that asks the user to allow notifications, and on API 33 and later it
 * requests POST_NOTIFICATIONS when the first button is tapped. When the permission ends up
 * granted, whether it was already held or is just granted, the presenter is told to sync the push
 * token and the sheet closes. The second button only closes the sheet. Both clicks are reported to
 * the tracking helper after their action runs.
 */
package app.notifications.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.presentation.base.BaseBottomSheetFragment
import app.ui.binding4.ScrollButtonBinding
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import timber.log.Timber

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import androidx.activity.result.contract.ActivityResultContracts

class NotificationPermissionDialog : BaseBottomSheetFragment(), NotificationPermissionView {

    /**
     * This field is never reassigned here, so isFullHeight always returns false.
     */
    private var fullHeight: Boolean = false

    private lateinit var binding: ScrollButtonBinding

    // Resolved from the Koin scope with this view and its presenter params as parameters
    override val presenter: NotificationPermissionPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(NotificationPermissionPresenter::class, null) {
            parametersOf(this)
        }
    }

    /**
     * Registered during construction, as the Activity Result API requires before the fragment
     * starts. The sheet closes whatever the user chooses.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isPermissionGranted ->
        if (isPermissionGranted) {
            Timber.d("Notification permission was granted")
            presenter.triggerPushTokenSync()
        } else {
            Timber.d("Notification permission was declined")
        }
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Relies on binding having been set in onCreateView, which runs before onResume.
        binding.firstButton.setOnClickListener(::onAllowClicked)
        binding.secondButton.setOnClickListener(::onCancelClicked)
    }

    override fun isFullHeight(): Boolean {
        return fullHeight
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ScrollButtonBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    private fun requestNotificationPermission() {
        // Below API 33 nothing happens and the sheet stays open.
        if (Build.VERSION.SDK_INT >= 33) {
            val isPermissionAlreadyGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            // Skips the system prompt when the permission is already held.
            if (isPermissionAlreadyGranted) {
                presenter.triggerPushTokenSync()
                dismiss()
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAllowClicked(view: View) {
        requestNotificationPermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
