/*
 * Hosts a bottom-navigation screen that puts one tab fragment at a time into a single container
 * and keeps number badges on two tabs. Taps on the bar go through the listeners attached in
 * onResume to selectTab. selectTab records the tab in the intent's action data, generateFragment
 * logs analytics and picks or reuses a fragment, and showFragment builds the transaction. Three
 * page fragments are cached in fields so they can be reused across switches, and after recreation
 * they are re-linked from the fragment manager. Badge counts come from the presenter and show only
 * on tabs that are not selected. A process-wide lifecycle observer reports app start to the
 * presenter.
 */
package com.evromex.android.presentation.home

import logging.Logger
import backpress.BackPressListener
import app.ui.DeviceInfo
import app.planner3.CookPlanFragment
import app.planner3.WebPageFragment
import app.shoppinglist.ShoppingListFragment
import app.reactnative.ActivityHolder
import app.reactnative.CategorySearchPage
import app.reactnative.ForYouPage
import app.reactnative.CurrentScreen
import analytics.SubscriptionTracker
import app.action.ColorResources
import resources.LabelVisibility
import app.action.ViewIds
import app.analytics.AnalyticsTracker
import app.foryou.ForYouFragment
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.PageDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding3.BottomNavBinding
import homecontract.HomePresenter
import homecontract.HomeView
import app.di4.ToolbarSetter
import app.di4.putActionData
import app.di4.updateActionData
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.evromex.collection.MyRecipesTabFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class HomeActivity : MvpActivity(), HomeView, ToolbarSetter, BackPressListener, CurrentScreen {
    private lateinit var binding: BottomNavBinding

    /**
     * Both badges stay null until the end of onCreate, so a tab selected earlier in onCreate does
     * not touch them.
     */
    private var forYouBadge: BadgeDrawable? = null
    private var homeBadge: BadgeDrawable? = null

    /**
     * Set by every showFragment before its transaction runs. Read by currentFragment().
     */
    private var currentFragment: Fragment? = null
    /**
     * Only these three fields are reused between tab switches. Every other tab gets a new fragment
     * each time it is picked.
     */
    private var homeFragment: ForYouPage? = null
    private var categorySearchFragment: CategorySearchPage? = null
    private var mealPlanFragment: CookPlanFragment? = null

    private var backPressCallback: OnBackPressedCallback? = null

    /**
     * Resolved lazily, with this activity passed as the view the presenter talks to.
     */
    override val presenter by inject<HomePresenter> { parametersOf(this) }

    private val service by inject<SubscriptionTracker>()
    private val analytics by inject<AnalyticsTracker>()

    /**
     * The boolean result tells the bar whether to mark the item selected. For an id
     * generateFragment does not know, selectTab returns false, so the bar keeps its old selection.
     * The tracking call in also leaves that result unchanged.
     */
    private val onItemSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        presenter.onTabSelected(item.itemId)
        selectTab(
            forYouBadge = forYouBadge,
            homeBadge = homeBadge,
            itemId = item.itemId,
            actionData = null,
        ).also { SensorsDataAutoTrackHelper.trackMenuItem(item) }
    }

    /**
     * Runs the full selection again without notifying the presenter. A cached tab is shown again
     * with its arguments cleared, and an uncached tab is built anew.
     */
    private val onItemReselectedListener = BottomNavigationView.OnNavigationItemReselectedListener { item ->
        selectTab(
            forYouBadge = forYouBadge,
            homeBadge = homeBadge,
            itemId = item.itemId,
            actionData = null,
        )
    }

    /**
     * True only while onCreate registers the observer. If the process is already started,
     * addObserver replays onStart synchronously, and this flag keeps that replay from counting as
     * an app start.
     */
    private var addingLifecycleObserver = false

    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            if (addingLifecycleObserver) return
            presenter.onAppStart()
        }
    }

    /**
     * Called from onDestroy to drop the badge from the bar and release both badge references.
     */
    private fun releaseNavigation() {
        with(binding.bottomNavigation) {
            removeBadge(ViewIds.BADGE_HOST)
            forYouBadge = null
            homeBadge = null
        }
    }

    /**
     * After recreation the fragment manager already holds the restored fragments. Linking them
     * back into the cache fields lets generateFragment reuse them instead of adding a second copy.
     * If several fragments share a type, the last one listed wins.
     */
    private fun restoreFragments() {
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is ForYouPage -> homeFragment = fragment
                is CategorySearchPage -> categorySearchFragment = fragment
                is CookPlanFragment -> mealPlanFragment = fragment
            }
        }
    }

    private fun showFragment(newFragment: Fragment, actionData: Parcelable?) {
        val ft = supportFragmentManager.beginTransaction()

        val fragments =
            listOfNotNull<Fragment>(homeFragment, categorySearchFragment, mealPlanFragment)

        // Cached tab fragments are removed, not hidden, so only one of them is ever attached.
        // Other visible fragments are only hidden, except that showing an uncached tab removes
        // earlier tab fragments from the container.
        if (fragments.contains(newFragment)) {
            // The other cached fragments lose their views, but their fields still point to them,
            // so picking them later re-adds the same instances.
            for (fragment in fragments.filter { it != newFragment }) {
                ft.remove(fragment)
            }
            // A fragment removed by an earlier switch is no longer added and is attached again
            // here, tagged with its class's simple name.
            if (!newFragment.isAdded) {
                ft.add(ViewIds.FRAGMENT_CONTAINER, newFragment, newFragment::class.java.simpleName)
            }
            ft.show(newFragment)
            // In this branch a visible uncached tab stays attached but hidden. It is removed only
            // when the next uncached tab is shown.
            supportFragmentManager.fragments.filter { it !in fragments && it.isVisible }
                .forEach { ft.hide(it) }
        } else {
            // Any fragment placed in the tab container is removed. Visible fragments in other
            // containers are only hidden.
            fragments.forEach { ft.remove(it) }
            supportFragmentManager.fragments.filter { it !in fragments }
                .forEach { if (it.id == ViewIds.FRAGMENT_CONTAINER) ft.remove(it) else if (it.isVisible) ft.hide(it) }
            ft.add(ViewIds.FRAGMENT_CONTAINER, newFragment, newFragment::class.java.simpleName)
                .show(newFragment)
        }
        // Arguments are replaced on every show, so passing null clears what a reused fragment got
        // from an earlier call.
        val nullableBundle: Bundle? =
            if (actionData == null) null else Bundle().apply { putActionData(actionData) }
        newFragment.arguments = nullableBundle
        // commit is asynchronous, so currentFragment is updated before the fragment is actually
        // attached.
        ft.commit()

        currentFragment = newFragment
        Logger.debug("lld::HomeActivity showFragment $newFragment")
    }

    private fun toggleNotificationBadgeVisibility(
        badge: BadgeDrawable?,
        @IdRes menuItemRes: Int,
    ) {
        Logger.debug("lld::HomeActivity toggleNotificationBadgeVisibility menuItemRes==>$menuItemRes badge==>$badge")
        // A badge is visible only when its tab is not selected and it holds a number. For example,
        // with a count of 5 on FOR_YOU and HOME selected, it shows, and it hides on the next call
        // after FOR_YOU is selected.
        if (badge != null) {
            badge.isVisible =
                if (binding.bottomNavigation.selectedItemId != menuItemRes && badge.hasNumber()) {
                    true
                } else {
                    false
                }
        }
    }

    /**
     * getOrCreateBadge returns an existing badge if there is one. Each badge starts hidden, and
     * with at most three characters, counts above 99 show as "99+".
     */
    private fun createBadge(@IdRes menuItemRes: Int): BadgeDrawable = binding.bottomNavigation.getOrCreateBadge(menuItemRes).apply {
        backgroundColor = getColor(ColorResources.BADGE_BACKGROUND)
        isVisible = false
        maxCharacterCount = 3
    }

    /**
     * Returns true when no fragment matches itemId and false after one is shown. selectTab negates
     * this result.
     */
    private fun generateFragment(actionData: Parcelable?, itemId: Int): Boolean {
        // A local copy, because the web-page branches replace the caller's action data with their
        // page URL.
        var actionData = actionData
        Logger.debug("lld::HomeActivity generateFragment itemId==>$itemId actionData==>$actionData")
        // Only these five tabs send a NavigationClick event. Each carries a fixed name for its
        // tab, and FOR_YOU sends none.
        when (itemId) {
            ViewIds.HOME -> analytics.trackScreen("NavigationClick", mapOf("navigation_name" to  "首页", "page_name" to  "首页"))

            ViewIds.CATEGORY_SEARCH -> analytics.trackScreen("NavigationClick", mapOf("navigation_name" to  "分类搜索", "page_name" to  "首页"))

            ViewIds.MY_RECIPES -> analytics.trackScreen("NavigationClick", mapOf("navigation_name" to  "我的食谱", "page_name" to  "首页"))

            ViewIds.MEAL_PLAN ->analytics.trackScreen("NavigationClick", mapOf("navigation_name" to  "烹饪计划", "page_name" to  "首页"))

            ViewIds.SHOPPING_LIST ->analytics.trackScreen("NavigationClick", mapOf("navigation_name" to  "采购清单", "page_name" to  "首页"))
        }
        val fragment = when (itemId) {
            // Clears the FOR_YOU badge and always builds a new fragment, so that tab keeps no
            // state across switches.
            ViewIds.FOR_YOU -> {
                forYouBadge?.isVisible = false
                ForYouFragment()
            }

            ViewIds.HOME -> {
                homeBadge?.isVisible = false

                // blockingFirst holds the calling thread until the presenter's stream emits. The
                // flag is read again on every selection, so the tab can switch between the web
                // page and the native page.
                val openApiEnable = presenter.observeHomeEnabled().blockingFirst()

                if (openApiEnable) {
                    // Any action data from the caller is dropped in favour of the web page's URL.
                    actionData = PageDetailInfo(WebPageFragment.homePageUrl)
                    WebPageFragment()
                } else {
                    // The native home page is created on first use and cached after that.
                    homeFragment ?: (ForYouPage()
                        .apply {
                            homeFragment = this
                        })
                }

            }

            ViewIds.CATEGORY_SEARCH -> {
                val openApiEnable = presenter.observeCategorySearchEnabled().blockingFirst()

                if (openApiEnable) {
                    actionData = PageDetailInfo(WebPageFragment.categoryPageUrl)
                    WebPageFragment()
                } else {
                    categorySearchFragment ?: (CategorySearchPage().also {
                        categorySearchFragment = it
                    })
                }
            }

            ViewIds.MY_RECIPES -> MyRecipesTabFragment()
            ViewIds.MEAL_PLAN -> {
                mealPlanFragment ?: (CookPlanFragment().also {
                    mealPlanFragment = it
                })
            }

            ViewIds.SHOPPING_LIST -> ShoppingListFragment()
            else -> null
        }

        // An unknown id shows nothing and leaves the container as it was.
        if (fragment == null) return true

        showFragment(fragment, actionData)
        return false
    }

    private fun selectTab(
        forYouBadge: BadgeDrawable?,
        homeBadge: BadgeDrawable?,
        @IdRes itemId: Int,
        actionData: Parcelable?,
    ): Boolean {
        // Stores the chosen tab in the intent's HomeDetailInfo, which onCreate reads back when the
        // activity is recreated.
        intent.updateActionData { info -> (info as HomeDetailInfo).copy(selectedTab = itemId) }
        return generateFragment(actionData, itemId).not()
    }

    /**
     * Runs later on the main thread through MainScope. It skips selectTab, so the intent and the
     * presenter are not updated, but generateFragment still sends analytics.
     */
    fun applyHomeDetailInfo(homeDetailInfo: HomeDetailInfo) {
        MainScope().launch {
            // Mark the tab as checked and show its fragment.
            binding.bottomNavigation.menu.findItem(homeDetailInfo.selectedTab).isChecked = true
            generateFragment(homeDetailInfo.tabDetailInfo, homeDetailInfo.selectedTab)
        }
    }

    /**
     * Before the first showFragment, falls back to the first fragment that is visible.
     */
    override fun currentFragment(): Fragment? = currentFragment ?: supportFragmentManager.fragments.firstOrNull { it.isVisible }

    override fun updateForYouBadge(messageCount: Int) {
        forYouBadge?.run {
            // A count of zero clears the number, so hasNumber turns false and the toggle below
            // hides the badge. Before onCreate creates the badge, only the toggle runs, and it
            // does nothing.
            if (messageCount == 0) {
                clearNumber()
            } else {
                number = messageCount
            }
        }
        toggleNotificationBadgeVisibility(forYouBadge, ViewIds.FOR_YOU)
    }

    override fun updateHomeBadge(messageCount: Int) {
        homeBadge?.run {
            if (messageCount == 0) {
                clearNumber()
            } else {
                number = messageCount
            }
        }
        // Same rules as updateForYouBadge, applied to the HOME tab.
        toggleNotificationBadgeVisibility(homeBadge, ViewIds.HOME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            if ((DeviceInfo.isXiaomiAndroid15() || DeviceInfo.isTablet(this)).not()) {
                savedInstanceState
            } else {
                null
            },
        )

        binding = BottomNavBinding.inflate(layoutInflater)
        // The flag is set only for the addObserver call so that a synchronous onStart replay is
        // ignored.
        addingLifecycleObserver = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        addingLifecycleObserver = false
        setContentView(binding.root)

        if (savedInstanceState != null) {
            restoreFragments()
        }
        val intent = intent
        val actionData = intent.getParcelableExtra<Parcelable>("action data")
        if (actionData is HomeDetailInfo) {
            // Chooses one of two menu resources based on forYouEnabled.
            binding.bottomNavigation.inflateMenu(
                if (actionData.forYouEnabled) LabelVisibility.LABELED else LabelVisibility.UNLABELED,
            )
            // Posted so the selection is applied after the menu inflated above is laid out. Only
            // checked, as applyHomeDetailInfo does: the tab is shown below.
            binding.bottomNavigation.post {
                binding.bottomNavigation.menu.findItem(actionData.selectedTab)?.isChecked = true
            }

            // The tab is built only when the framework restored nothing. Otherwise the restored
            // fragments, re-linked by restoreFragments, stay in place.
            if (savedInstanceState == null || DeviceInfo.isXiaomiAndroid15() || DeviceInfo.isTablet(this)) {
                selectTab(
                    forYouBadge = forYouBadge,
                    homeBadge = homeBadge,
                    itemId = actionData.selectedTab,
                    actionData = actionData.tabDetailInfo,
                )
            }

            // Clears tabDetailInfo so the tab's extra data is used only once and a later
            // recreation does not apply it again.
            intent.updateActionData { info ->
                (info as HomeDetailInfo).copy(
                    tabDetailInfo = null,
                    forYouEnabled = actionData.forYouEnabled,
                )
            }
        } else if (savedInstanceState == null) {
            // With no HomeDetailInfo on a fresh start, HOME is the default tab.
            selectTab(
                forYouBadge = forYouBadge,
                homeBadge = homeBadge,
                itemId = ViewIds.HOME,
                actionData = null,
            )
        }

        // Created after the first selection, which is why the badge fields were still null during
        // it.
        forYouBadge = createBadge(ViewIds.FOR_YOU)
        homeBadge = createBadge(ViewIds.HOME)

        backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                finish()
            }
        }
        // Tied to this activity's lifecycle. Back moves the whole task to the background instead
        // of finishing the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@HomeActivity.moveTaskToBack(true)
                }
            },
        )
        Logger.debug("lld::HomeActivity onCreate")

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("lld::HomeActivity onDestroy")

        releaseNavigation()
        // The process lifecycle outlives this activity, so the observer must be removed or it
        // would keep a reference to the destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onPause() {
        super.onPause()

        // While paused, taps on the bar do not reach selectTab or the presenter.
        binding.bottomNavigation?.apply {
            setOnItemSelectedListener(null)
            setOnItemReselectedListener(null)
        }
        Logger.debug("lld::HomeActivity onPause")

    }

    override fun onResume() {
        super.onResume()

        // Signals to the system that the screen is fully drawn each time it resumes.
        reportFullyDrawn()

        with(binding.bottomNavigation) {
            setOnItemSelectedListener(onItemSelectedListener)
            setOnItemReselectedListener(onItemReselectedListener)
        }
        // The selected tab may have changed while paused, so badge visibility is checked again
        // here.
        toggleNotificationBadgeVisibility(forYouBadge, ViewIds.FOR_YOU)
        toggleNotificationBadgeVisibility(homeBadge, ViewIds.HOME)

        Logger.debug("lld::HomeActivity onResume")
        // Registers this activity as the current screen with the shared holder.
        ActivityHolder.setCurrentScreen(this)
    }

    override fun finishBackPress() {
        // Lets a back-press listener pass the press on to the parent class's back handling.
        super.onBackPressed()
    }
}
