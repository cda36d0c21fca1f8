/*
 * A screen asks the user to accept or decline tracking and passes the choice to a presenter from
 * Koin. Window insets are turned into padding and margins so content clears the system bars. Click
 * handlers exist only while the activity is resumed. Back sends the task to the background, so the
 * screen cannot be dismissed without an answer.
 */
package com.evromex.android.presentation.trackingpermission

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import base.BaseActivity
import org.koin.core.context.GlobalContext
import com.garrorio.evromex.cn.R
import databinding.TrackingPermissionBinding
import extensions.doOnApplyWindowInsets
import org.koin.core.parameter.parametersOf as b
import trackingpermission.TrackingPermissionPresenter
import trackingpermission.TrackingPermissionView
import com.garrorio.uicomponents.android.ViewUtils.setVisible

class TrackingPermissionActivity : BaseActivity(), TrackingPermissionView {
    /**
     * Resolved from the global Koin context on first use, with this activity as the injection
     * parameter.
     */
    override val presenter: TrackingPermissionPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<TrackingPermissionPresenter>(TrackingPermissionPresenter::class, null) {
            b(this@TrackingPermissionActivity)
        }
    }

    /**
     * Looks up loadingView by id instead of through the binding.
     */
    override fun showLoading(visible: Boolean) =
        setVisible(findViewById(R.id.loadingView), visible)

    override fun onBackPressed() {
        // Moves the whole task to the background rather than finishing, so the activity remains
        // until answered.
        moveTaskToBack(true)
    }

    /**
     * Set in onCreate, which precedes onResume and onPause, where it is read.
     */
    private lateinit var binding: TrackingPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackingPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the top padding is replaced; the other padding sides keep their layout values. For
        // example, a 24px status bar and a 48px navigation bar give the scroll view a top padding
        // of 24 and the decline button a bottom margin of 48.
        binding.root.doOnApplyWindowInsets { insets ->
            val systemInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.scrollView.setPadding(
                binding.scrollView.paddingLeft,
                systemInset.top,
                binding.scrollView.paddingRight,
                binding.scrollView.paddingBottom
            )
            (binding.declineButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = systemInset.bottom
            (binding.scrollView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = systemInset.left
                rightMargin = systemInset.right
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing listeners while paused means taps reach the presenter only in the foreground.
        // onResume attaches them again.
        binding.acceptButton.setOnClickListener(null)
        binding.declineButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.acceptButton.setOnClickListener {
            onAcceptClicked(binding, it)
        }
        binding.declineButton.setOnClickListener {
            onDeclineClicked(binding, it)
        }
    }

    private fun onAcceptClicked(binding: TrackingPermissionBinding, it: View) {
        // Passes true plus the accept button from the binding, not the clicked view parameter.
        presenter.answer(true, binding.acceptButton)
    }

    private fun onDeclineClicked(binding: TrackingPermissionBinding, it: View) {
        // Same as accept, but with false and the decline button.
        presenter.answer(false, binding.declineButton)
    }
}
