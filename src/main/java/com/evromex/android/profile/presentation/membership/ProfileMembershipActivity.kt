/*
 * Shows a profile membership screen. It inflates its view binding, wires the toolbar's up button,
 * asks the Koin-provided view model to refresh on every resume, and draws each
 * ProfileMembershipState it is given through render. The membership block and its badge are filled
 * only when present, and the back action is attached on resume and removed on pause.
 */
package com.evromex.android.profile.presentation.membership

import android.os.Bundle
import androidx.core.content.ContextCompat
import base.BaseActivity
import databinding.ProfileMembershipBinding
import extensions.setViewVisible
import injection.KoinProvider
import io.ViewModelOwnerProvider
import kotlin.LazyThreadSafetyMode
import membership.ProfileMembershipState
import membership.ProfileMembershipView
import membership.ProfileMembershipViewModel

class ProfileMembershipActivity : BaseActivity(), ProfileMembershipView {

    private lateinit var binding: ProfileMembershipBinding
    override val viewModel: ProfileMembershipViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinProvider.scopeOf(this).get(ProfileMembershipViewModel::class, null) { ViewModelOwnerProvider.from(this) }
    }

    /**
     * binding is lateinit, so this throws if called before onCreate has inflated the layout.
     */
    override fun setLoadingVisible(visible: Boolean) = binding.loading.progressBar.setViewVisible(visible)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come before the next line: without a support action bar set, supportActionBar is
        // null and !! throws.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener means a toolbar tap while paused does not finish the activity.
        binding.toolbar.apply { setNavigationOnClickListener(null) }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        binding.toolbar.apply { setNavigationOnClickListener { finish() } }
    }

    override fun render(viewModel: ProfileMembershipState) {
        binding.title.text = viewModel.title
        binding.description.text = viewModel.description
        binding.description.setViewVisible(viewModel.isDescriptionVisible)

        // When membership is null nothing here runs, so previously shown membership views keep
        // their old content.
        viewModel.membership?.also { membership ->
            binding.membershipIcon.setImageResource(membership.iconRes)
            binding.membershipName.text = membership.name
            binding.membershipStatus.text = membership.status
            binding.membershipStatus.setTextColor(ContextCompat.getColor(this, membership.statusColorRes))
            binding.membershipDetails.text = membership.details

            // Badge
            binding.badgeContainer.setViewVisible(membership.badge != null)
            membership.badge?.also {
                binding.badgeIcon.setImageResource(it.iconRes)
                binding.badgeText.text = it.text
            }
        }
    }
}
