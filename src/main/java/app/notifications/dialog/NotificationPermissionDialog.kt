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
import app.ui.extensions.createMvpPresenterParams

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import g.f_2

/**
 * A bottom sheet asking for notification permission; a grant, a denial or an earlier grant all end
 * by dismissing it.
 */
class NotificationPermissionDialog : BaseBottomSheetFragment<NotificationPermissionPresenter, NotificationPermissionView>(), NotificationPermissionView {

    private var fullHeight: Boolean = false

    private lateinit var binding: ScrollButtonBinding

    // Resolved from the Koin scope with this view and its presenter params as parameters
    override val presenter: NotificationPermissionPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Th.a_2.a(this).c(NotificationPermissionPresenter::class, null) {
            ii.b_2.b(this, createMvpPresenterParams(this))
        } as NotificationPermissionPresenter
    }

    /**
     * Registered during construction, because activity-result launchers must be registered before
     * the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(f_2()) { isPermissionGranted ->
        if (isPermissionGranted) {
            Bi.a_2.a.a("Notification permission was granted")
            // The token sync runs only after a grant, but the sheet closes either way.
            presenter.triggerPushTokenSync()
        } else {
            Bi.a_2.a.a("Notification permission was declined")
        }
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached here, after onCreateView has assigned binding.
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
        // Below API 33 this permission has no runtime prompt, so the click does nothing and the
        // sheet stays open.
        if (Build.VERSION.SDK_INT >= 33) {
            val isPermissionAlreadyGranted = ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (isPermissionAlreadyGranted) {
                // The permission is already held, so sync and close without showing the system
                // prompt.
                presenter.triggerPushTokenSync()
                dismiss()
            } else {
                permissionLauncher.a(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        // Cancelling only closes the sheet and never triggers a sync.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onAllowClicked(view: View) {
        requestNotificationPermission()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
