/*
 * Shows a paged walkthrough in a ViewPager2 and reports page views and button taps to the
 * presenter. The presenter supplies the pages through showPages, which sets the adapter and shows
 * tabs only for more than one page. Scroll callbacks call animateButtons, which swaps the next
 * button for a get-started button and fades the close button as the user moves onto the last page.
 * Click and page listeners are attached in onResume and removed in onPause. Button widths are
 * measured once, after layout, into fields that animateButtons reads.
 */
package com.evromex.android.presentation.whatsnew

import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import app.ui.binding3.LinearTabsBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import whatsnew.WhatsNewPagesAdapter
import whatsnew.WhatsNewPageViewModel
import whatsnew.WhatsNewPresenter
import whatsnew.WhatsNewView

internal class WhatsNewActivity : MvpActivity(), WhatsNewView {

    // Resolved lazily from the injector, with this activity passed as parameter.
    override val presenter: WhatsNewPresenter by inject { parametersOf(this) }
    private lateinit var binding: LinearTabsBinding
    /**
     * Stays -1 until the first layout with a non-zero size, then holds the close button's width
     * plus its end margin; the get-started button grows by this amount to cover the close button's
     * space.
     */
    private var closeButtonWidth = -1
    /**
     * Stays -1 until measured; this is the get-started button's starting width, so the two buttons
     * match before it widens.
     */
    private var nextButtonWidth = -1
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            with(binding) {
                val count = (pager.adapter as WhatsNewPagesAdapter).itemCount
                // Posting runs the layout change on the content layout's message queue rather than
                // inside the pager's scroll callback.
                contentLayout.post {
                    animateButtons(position, count, positionOffset)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Each page change reports a screen view tagged with the new page's id.
            presenter.trackScreenWithFormat(getScreenTag())
        }
    }

    /**
     * Falls back to an empty tag when no adapter is set or the current index has no view model.
     */
    override fun getScreenTag(): String = getCurrentPageViewModel()?.id?.toString().orEmpty()

    private fun getCurrentPageViewModel() =
        (binding.pager.adapter as? WhatsNewPagesAdapter)?.viewModels?.getOrNull(binding.pager.currentItem)

    override fun showPages(whatsNewPageViewModels: List<WhatsNewPageViewModel>) {
        val adapter = WhatsNewPagesAdapter(whatsNewPageViewModels.toMutableList())
        binding.pager.adapter = adapter
        // With one page or none, the tab strip is hidden. Otherwise the mediator creates one tab
        // per page, and the empty lambda leaves those tabs unlabelled.
        when (whatsNewPageViewModels.size > 1) {
            true -> {
                binding.tabLayout.setVisible(true)
                TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
            }
            false -> binding.tabLayout.setVisible(false)
        }
        // Reports the page shown right after the adapter is attached, which is the first page.
        presenter.trackScreenWithFormat(getScreenTag())
    }

    private fun onCloseClicked(activity: WhatsNewActivity) {
        activity.presenter.trackOperation("close")
        activity.finish()
    }

    private fun onGetStartedClicked(activity: WhatsNewActivity) {
        activity.presenter.trackOperation("get_started")
        activity.finish()
    }

    private fun onNextClicked(activity: WhatsNewActivity, binding: LinearTabsBinding) {
        activity.presenter.trackOperation("next")
        // Moves forward one page. Scrolling there triggers the page callback, which updates the
        // buttons.
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearTabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Every listener set in onResume is removed here, so a paused screen gets no clicks, page
     * callbacks or scroll events.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            nextButton.setOnClickListener(null)
            closeButton.setOnClickListener(null)
            getStartedButton.setOnClickListener(null)
            pager.unregisterOnPageChangeCallback(pageChangeListener)
            appbar.setOnScrollChangeListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            nextButton.setOnClickListener { onNextClicked(this@WhatsNewActivity, this) }
            closeButton.setOnClickListener { onCloseClicked(this@WhatsNewActivity) }
            getStartedButton.setOnClickListener { onGetStartedClicked(this@WhatsNewActivity) }
            pager.registerOnPageChangeCallback(pageChangeListener)
            // Measures only once per activity instance. The listener removes itself as soon as the
            // button reports a non-zero width and height.
            if (nextButtonWidth < 0) {
                nextButton.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (nextButton.measuredWidth > 0 && nextButton.measuredHeight > 0) {
                                nextButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                nextButtonWidth = nextButton.measuredWidth
                            }
                        }
                    },
                )
                getStartedButton.layoutParams = getStartedButton.layoutParams.apply { width = nextButtonWidth }
            }
            if (closeButtonWidth < 0) {
                closeButton.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (closeButton.measuredWidth > 0 && closeButton.measuredHeight > 0) {
                                closeButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // The end margin is included so the widened get-started button
                                // also fills the gap beside the close button.
                                closeButtonWidth = closeButton.let {
                                    it.measuredWidth +
                                        ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
                                }
                            }
                        }
                    },
                )
            }
            appbar.bindViewToAppBar(scrollView)
        }
    }

    // Turns the next button into the get-started button while scrolling towards the last page.
    private fun animateButtons(position: Int, count: Int, positionOffset: Float) {
        with(binding) {
            // Happens while dragging from the second-to-last page toward the last. For example,
            // with 4 pages, position 2, an offset of 0.5, a next width of 200 and a close width of
            // 100, the width is 200 + 100 × 0.5 = 250 and the close alpha is 0.5.
            if (position == count - 2 && positionOffset > 0) {
                nextButton.setVisible(false)
                getStartedButton.setVisible(true)
                getStartedButton.layoutParams = getStartedButton.layoutParams.apply {
                    width = (nextButtonWidth + closeButtonWidth * positionOffset).toInt()
                }
                closeButton.alpha = 1f - positionOffset
            } else if (position == count - 1) {
                nextButton.setVisible(false)
                getStartedButton.setVisible(true)
                getStartedButton.layoutParams = getStartedButton.layoutParams.apply { width = nextButtonWidth + closeButtonWidth }
                closeButton.alpha = 0f
            } else if (position <= count - 2) {
                closeButton.alpha = 1f
                nextButton.setVisible(true)
                getStartedButton.setVisible(false)
            }
        }
    }
}

// The binding's buttons and app bar under the names this screen gives them.
private val LinearTabsBinding.closeButton get() = button1
private val LinearTabsBinding.nextButton get() = button2
private val LinearTabsBinding.getStartedButton get() = button3
private val LinearTabsBinding.appbar get() = appBar
