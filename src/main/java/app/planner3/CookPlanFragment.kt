/*
 * Hosts a two-tab planner screen in which a TabLayout drives a ViewPager2 whose pages come from a
 * list of fragments built for each view. The tab to open is read from the action data in the
 * fragment arguments, once in onCreate and again whenever the fragment is shown, and it is applied
 * by selecting that tab after layout. onViewCreated has to bind views, fill the page and title
 * lists, and then attach the adapter and mediator in that order, because each step reads what the
 * one before it set. The second page is chosen by a feature toggle from the injected presenter.
 */
package app.planner3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.di.LayoutIds
import app.di.PlannerMessage
import app.di.ViewIds
import app.di4.getActionData
import app.di4.putActionData
import app.presentation.base.BaseFragment
import app.presentation.base.MvpView
import app.presentation.home.FeatureTogglePresenter
import app.reactnative.CookPlanPage
import app.fragment.presenterArgument
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import app.ui.extensions.setInsetsListener
import app.ui.fragment.FragmentListPagerAdapter
import com.evromex.android.foundation.presentation.PlannerTabDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.PageDetailInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CookPlanFragment : BaseFragment(), MvpView {

    override val presenter: FeatureTogglePresenter by inject { parametersOf(this, presenterArgument(this)) }
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var fragmentAdapter: FragmentListPagerAdapter
    private lateinit var currentFragment: Fragment

    private var fragments = mutableListOf<Fragment>()
    /**
     * Index of the tab to open. It falls back to 0 when the arguments carry no planner tab info,
     * and an index past the last tab selects nothing because getTabAt returns null.
     */
    private var selectedTab: Int? = 0
    private val tabTitles = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedTab = (it.getActionData() as PlannerTabDetailInfo?)?.selectedTab ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        layoutInflater.inflate(LayoutIds.e, container, false)

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("lld::onHiddenChanged CookPlanFragment onHiddenChanged %s", hidden)
        if (!hidden && arguments != null) {
            val selectedTabInfo = arguments?.getActionData() as PlannerTabDetailInfo?
            val selectedTab = selectedTabInfo?.selectedTab ?: 0
            this.selectedTab = selectedTab
            // Replaces the whole argument bundle of the current page with one that holds only
            // extensionData. currentFragment is assigned only by the page-change callback, so a
            // page must have been selected before this runs.
            currentFragment.arguments = Bundle().apply {
                putString("extensionData", selectedTabInfo?.extensionData)
            }
        }
        scrollToSelectedTab()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        populateTabs()
        setupViewPager()
        scrollToSelectedTab()
    }

    private fun scrollToSelectedTab() {
        // Posted so the selection runs after the tab layout has its tabs. Selecting a tab makes
        // the mediator move the pager to the same position, for example tab 1 shows the second
        // fragment.
        tabLayout.post {
            tabLayout.getTabAt(selectedTab!!)?.select()
        }
    }

    private fun setupViewPager() {
        fragmentAdapter = FragmentListPagerAdapter(this, fragments)
        viewPager.adapter = fragmentAdapter
        // With two pages, a limit of 2 keeps both pages alive while they are off screen.
        viewPager.offscreenPageLimit = 2
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    private fun populateTabs() {
        // Both lists are cleared first so that a recreated view does not append a second pair of
        // titles and pages to the lists this fragment keeps.
        fragments.clear()
        tabTitles.clear()
        tabTitles.add(getString(PlannerMessage.a))
        tabTitles.add(getString(PlannerMessage.b))
        fragments.add(PlannerHostFragment())
        // blockingFirst waits on the calling thread for the first toggle value. True gives a
        // WebPageFragment for PLANNER_V3 and false gives a CookPlanPage, so titles and fragments
        // stay index-aligned at two each.
        val fragment = if (presenter.getFeatureToggles().blockingFirst()) {
            WebPageFragment().apply {
                arguments = Bundle().apply {
                    putActionData(PageDetailInfo(WebPageFragment.PLANNER_V3))
                }
            }
        } else {
            CookPlanPage()
        }
        fragments.add(fragment)
    }

    private fun bindViews(view: View) {
        tabLayout = view.findViewById(ViewIds.N)
        viewPager = view.findViewById(ViewIds.P)
        // Pushes the view below the top inset.
        view.findViewById<View>(ViewIds.H).setInsetsListener { insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        // Swiping is turned off, so pages change only when a tab is selected.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentFragment = fragments[position]
            }
        })
    }
}
