/*
 * Shows the onboarding pages in a ViewPager2, with a tab strip kept in step with the pager as a
 * page indicator and page items read through the presenter's xmlResourceLoader. Each page change
 * records currentPage, swaps the primary button's label, hides the app bar on the last page,
 * tracks the screen by its 1-based number and posts an animation of the selected item. Listeners
 * are attached in onResume and removed in onPause, so page callbacks and button clicks act only
 * while the screen is resumed.
 */
package com.evromex.android.presentation.onboarding

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.uicomponents.android.ViewUtils
import com.garrorio.uicomponents.android.bindViewToAppBar
import app.ui.binding3.TabbedPagerBinding
import app.onboarding.OnboardingAdapter
import app.onboarding.OnboardingItemParser
import app.onboarding.OnboardingPresenter
import app.onboarding.OnboardingView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import res.ActionKeys
import app.action.StringResources
import app.action.ViewIds
import app.tracking2.TrackingPreferenceFragment

class OnboardingActivity : MvpActivity(), OnboardingView {
    /**
     * parametersOf(this) passes this activity to Koin when it builds the presenter.
     */
    override val presenter: OnboardingPresenter by inject { parametersOf(this) }
    private lateinit var pagerAdapter: OnboardingAdapter
    private lateinit var binding: TabbedPagerBinding

    private var currentPage = 0

    /**
     * Gives the 1-based page number, so the first page yields "1"; binding is lateinit, so this
     * must not run before onCreate.
     */
    override fun getScreenTag() = "${binding.pager.currentItem + 1}"

    /**
     * TabLayoutMediator needs this callback for every tab; leaving it empty gives tabs with no
     * text or icon.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs get no text or icon
    }

    override fun setFooterVisible(visible: Boolean) {
        ViewUtils.setVisible(
            findViewById(ViewIds.footer),
            visible
        )
    }

    override fun showTrackingPermissionDialog(showTrackingPermission: Boolean) {
        // Returns early when not requested or when a dialog with this tag is already in the
        // fragment manager, so repeated calls never stack a second dialog.
        if (!shouldShowTrackingPermission(showTrackingPermission)) return
        TrackingPreferenceFragment()
            .show(supportFragmentManager, TAG_TRACKING_DIALOG)
    }

    private fun shouldShowTrackingPermission(showTrackingPermission: Boolean) =
        showTrackingPermission && supportFragmentManager
            .findFragmentByTag(TAG_TRACKING_DIALOG) == null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Kept in a field so syncPagerToCurrentPage, which runs later, animates the page that
            // was selected.
            currentPage = position

            val last = isLastPosition(position)

            with(binding) {
                primaryButton.setText(
                    if (last) StringResources.lastPageAction
                    else StringResources.nextPageAction
                )

                ViewUtils.setVisible(
                    appbar,
                    !last
                )

                // Posted so the animation runs after the current message, once the pager has
                // handled the page change.
                pager.post { syncPagerToCurrentPage() }
            }
            presenter.trackScreenWithFormat((position + 1).toString())

        }
    }

    /**
     * With 4 items only position 3 counts as last; with 0 items the target is -1, so no position
     * matches.
     */
    private fun isLastPosition(position: Int): Boolean {
        val adapter = binding.pager.adapter as OnboardingAdapter
        return position == adapter.itemCount - 1
    }

    private fun syncPagerToCurrentPage() {
        val adapter = binding.pager.adapter as OnboardingAdapter
        adapter.animateItemAt(currentPage)
    }

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The page list is read from the resources under ActionKeys.key and parsed with
        // OnboardingItemParser.
        pagerAdapter = OnboardingAdapter(
            viewModels = presenter.xmlResourceLoader.readList(
                ActionKeys.key,
                this,
                OnboardingItemParser
            )
        )

        binding.pager.setAdapter(pagerAdapter)

        // Sets pager pages as tabs
        TabLayoutMediator(
            binding.tabLayout,
            binding.pager
        ) { tab, position -> configureTab(tab, position) }.attach()

        binding.appbar.setExpanded(true)
    }

    override fun onPause() {
        super.onPause()

        with(binding) {
            // Removed here and added again in onResume, so the callback is registered once per
            // resumed period.
            pager.unregisterOnPageChangeCallback(pageChangeListener)

            primaryButton.setOnClickListener(null)
            secondaryButton.setOnClickListener(null)

            onboardingItemScrollView.setOnScrollChangeListener(null)
            appbar.setOnScrollChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding) {
            pager.registerOnPageChangeCallback(pageChangeListener)

            // On the last page the button completes the tour; otherwise it moves one page forward,
            // which then fires onPageSelected.
            primaryButton.setOnClickListener {
                if (isLastPosition(pager.currentItem))
                    presenter.completeAppTour()
                else pager.setCurrentItem(pager.currentItem + 1)
            }

            secondaryButton.setOnClickListener { presenter.onSkipClicked() }
            appbar.bindViewToAppBar(onboardingItemScrollView)
            // Replays the current page's animation on return, since currentPage keeps its value
            // across pause.
            syncPagerToCurrentPage()
        }
    }
    //endregion

    companion object {
        private const val TAG_TRACKING_DIALOG = "tracking permission fragment"
    }
}

// The binding's app bar and scroll view under the names this screen gives them.
private val TabbedPagerBinding.appbar get() = appBar
private val TabbedPagerBinding.onboardingItemScrollView get() = scrollView
