/*
 * Shows a membership profile screen as a passive view whose presenter is resolved from Koin with
 * this activity as its parameter. Data is loaded on every resume and on swipe-to-refresh, and the
 * presenter then calls showProfile, setLoadingVisible, hideLoading and stopRefreshing to fill and
 * settle the screen. The header image opens an action sheet whose two entries pass fixed action
 * strings to the presenter. The button records a purchase click before delegating. The binding and
 * refresh layout are only assigned in onCreate, so no view callback may run before it.
 */
package com.evromex.android.profile.presentation.membership.profile.ui

import app.recipes2.RecipeActionItem
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.ViewUtils
import com.garrorio.uicomponents.android.bindViewToAppBar
import app.ui.binding.RefreshScreenBinding
import app.ui.extensions.applyColorScheme
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import profile.membership.MembershipHistoryType
import profile.membership.MembershipPresenter
import profile.membership.ProfileMembershipView
import tracking.MembershipTracker
import profile.membership.model.MembershipViewModel

class ProfileMembershipActivity : MvpActivity(), ProfileMembershipView {
    /**
     * The presenter is created on the first read of presenter. SYNCHRONIZED makes concurrent first
     * reads share one instance, and parametersOf(this) hands this activity to the injection.
     */
    private val presenterLazy: Lazy<MembershipPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<MembershipPresenter>(MembershipPresenter::class, null) {
            parametersOf(this)
        }
    }
    /**
     * Both lateinit fields are set in onCreate, and reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RefreshScreenBinding
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override val presenter: MembershipPresenter
        get() = presenterLazy.value

    private fun setupSwipeRefresh() {
        swipeRefreshLayout.applyColorScheme()
        // Pulling to refresh reuses the same load path as onResume, and stopRefreshing ends the
        // spinner afterwards.
        swipeRefreshLayout.setOnRefreshListener { presenter.loadMembership() }
    }

    override fun showProfile(viewModel: MembershipViewModel) {
        binding.subtitle.text = viewModel.subtitle?.let {
            // Numbers of 11 or more digits are shown with their middle digits masked
            if (it.length >= 11 && Regex("^\\d+$").matches(it)) {
                it.substring(0, 3) + "****" + it.substring(7)
            } else {
                it
            }
        }
        binding.title.text = viewModel.title
        ViewUtils.setVisible(binding.title, viewModel.isTitleVisible)
        // When membershipInfo is null, the icon, labels and caption keep their previous content,
        // while title and button visibility are still updated.
        viewModel.membershipInfo?.let {
            binding.icon.setImageResource(it.iconRes)
            binding.label.text = it.label
            binding.valueLabel.text = it.detailLabel
            binding.valueLabel.setTextColor(ContextCompat.getColor(this, it.detailColorRes))
            binding.caption.text = it.footer
        }
        ViewUtils.setVisible(binding.button, viewModel.isButtonVisible)
    }

    override fun setLoadingVisible(visible: Boolean) {
        ViewUtils.setVisible(binding.footer.frame, visible)
    }

    /**
     * hideLoading clears both indicators at once: the footer loading frame and the pull-to-refresh
     * spinner.
     */
    override fun hideLoading() {
        setLoadingVisible(false)
        stopRefreshing()
    }

    override fun stopRefreshing() {
        // The guard only writes isRefreshing while a refresh is showing, so calling this when idle
        // changes nothing.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, customHomeIcon = true)
        swipeRefreshLayout = binding.refreshLayout
        setupSwipeRefresh()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.button.setOnClickListener {
            // The click is tracked before the presenter handles it, so it is recorded even if the
            // purchase flow fails.
            MembershipTracker.trackPurchaseClick()
            presenter.onPurchaseClicked()
        }
        binding.headerImage.setOnClickListener {
            // The handler matches item.content against the two history types only, and
            // dismissOnAction closes the sheet after a choice.
            showDefaultActionSheet(
                actionItemList = arrayListOf(
                    RecipeActionItem(MembershipHistoryType.VIEW_ORDER_HISTORY),
                    RecipeActionItem(MembershipHistoryType.VIEW_SUBSCRIPTION_HISTORY)
                ),
                onActionItemClick = { _, item, _ ->
                    when (item.content) {
                        MembershipHistoryType.VIEW_ORDER_HISTORY -> openOrderHistory()
                        MembershipHistoryType.VIEW_SUBSCRIPTION_HISTORY -> openSubscriptionHistory()
                    }
                },
                dismissOnAction = true
            )
        }
        binding.appBar.bindViewToAppBar(binding.scrollView)
    }

    override fun onResume() {
        super.onResume()
        // Loading here refreshes the data each time the screen returns to the foreground,
        // including after screens opened from it close.
        presenter.loadMembership()
    }

    /**
     * The history openers only forward a fixed action string, and the presenter decides how it is
     * launched.
     */
    fun openOrderHistory() {
        presenter
            .performActionWithLink("com.garrorio.evromex.ACTION_START_ORDER_LIST")
    }

    fun openSubscriptionHistory() {
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_SUBSCRIPTION_RECORD")
    }
}
