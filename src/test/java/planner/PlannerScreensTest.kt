package planner

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountBackend
import app.action.ViewIds
import app.di4.RecipeActionDetailInfo
import app.planner.AddRecipeUseCase
import app.planner.RecommendedRecipesUseCase
import app.planner3.CookPlanFragment
import app.planner3.PlannerHostFragment
import app.planner3.WebPageFragment
import app.reactnative.CurrentScreen
import app.start.AppHost
import app.extensions.fillLanguage
import urls.WebUrls
import app.ui.extensions.createActionIntent
import app.util.date.endOfWeek
import app.util.date.startOfNextWeek
import app.util.date.startOfWeek
import backend.BackendStandIn
import calendar.recipes.PlannerListFragment
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.planner.presentation.PlannerActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.garrorio.evromex.R
import configdata.RemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The planner's screens as the app opens them: its tab, list and calendar (My Week) for a signed-in user, its date picker and the screen that plans a day. */
@RunWith(RobolectricTestRunner::class)
class PlannerScreensTest {
    /** A new user signed in through the app, with [titles] planned through it on the backend stand-in: the first today, the others on the next week's first days. */
    private fun plannedUser(phone: String, vararg titles: String) {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        AccountBackend().registerAndLogIn(phone, "secret$phone")
        titles.forEachIndexed { i, title ->
            val day = Calendar.getInstance().apply { if (i > 0) { time = Date().startOfNextWeek(); add(Calendar.DAY_OF_MONTH, i - 1) } }
            backend.state("recipes")["$phone-$i"] = mapOf("title" to title)
            GlobalContext.get().get<AddRecipeUseCase>().addRecipe("$phone-$i", day.time, null).blockingAwait()
            backend.state("recipes").remove("$phone-$i")
        }
    }

    /** The meal-plan tab of the home screen, as the home action opens it. */
    private fun openMealPlanTab(): CookPlanFragment {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val home = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_HOME", HomeDetailInfo(ViewIds.MEAL_PLAN)), 3000)
        return (home as CurrentScreen).currentFragment() as CookPlanFragment
    }

    /** Whether [text] is laid out in [list]: it has a size, and its box lies in the list's. */
    private fun laidOut(list: ViewGroup, text: TextView): Boolean {
        val box = Rect(0, 0, text.width, text.height)
        list.offsetDescendantRectToMyCoords(text, box)
        return text.isShown && !box.isEmpty && box.intersect(0, 0, list.width, list.height)
    }

    /** Whether [list] shows [title] on a card laid out in it. */
    private fun showsCard(list: ViewGroup, title: String) =
        list.allViews.filterIsInstance<TextView>().any { it.text.toString() == title && laidOut(list, it) }

    /** The planner-sync action starts WorkManager, which the app's startup provider sets up. */
    @org.junit.Before
    fun startWorkManager() {
        androidx.startup.AppInitializer.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
    }

    @Test
    fun datePickerReturnsThePickedDay() {
        val picker = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PLANNER_DATEPICKER"), 500)
        assertTrue(picker is DatePickerActivity)
        assertEquals("Close", picker.findViewById<View>(R.id.confirmButton).findViewById<TextView>(R.id.text).text.toString())

        picker.findViewById<DatePicker>(R.id.datePicker).updateDate(2026, Calendar.DECEMBER, 24)

        val result = shadowOf(picker).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = Calendar.getInstance().apply { time = DatePickerActivity.getDateExtra(result) }
        assertEquals(24, picked[Calendar.DAY_OF_MONTH])
    }

    /** The My Week action opens the planner on its calendar, the week's seven days, today's recipe on its card under "Today"; a picked week that spans two months takes its first day's month as title. */
    @Test
    fun myWeekActionOpensThePlannerOnItsCalendarWithTheWeeksRecipes() {
        plannedUser("13800011102", "Pea soup")
        val planner = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_MY_WEEK"), 500) as PlannerActivity
        val calendar = planner.supportFragmentManager.findFragmentById(R.id.container) as PlannerCalendarFragment
        val days = calendar.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppHost.settle { showsCard(days, "Pea soup") }

        assertEquals(7, days.adapter?.itemCount)
        assertTrue(AppHost.viewTree(planner), showsCard(days, "Pea soup"))
        // Each day's label and date are laid out around its cards.
        assertTrue(days.allViews.filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.all { laidOut(days, it) })
        assertTrue(calendar.requireView().findViewById<TextView>(R.id.titleText).text.isNotEmpty())
        // Today's column, found by the date it shows, is labelled with the app's word for today.
        val today = days.children.single { it.findViewById<TextView>(R.id.subtitleText).text.toString() == SimpleDateFormat("dd").format(Date()) }
        assertEquals("Today", today.findViewById<TextView>(R.id.labelText).text.toString())

        // The title opens the date picker; a day picked there in a week that spans two months titles the week with its first day's month.
        val title = { day: Date -> SimpleDateFormat(calendar.getDatePattern(), Locale.getDefault()).format(day) }
        val week = generateSequence(Date().startOfNextWeek().startOfWeek()) { it.startOfNextWeek() }.first { title(it) != title(it.endOfWeek()) }
        val titleText = calendar.requireView().findViewById<TextView>(R.id.titleText)
        titleText.performClick()
        val request = shadowOf(planner).nextStartedActivityForResult
        val picker = AppHost.launch(Intent(request.intent), 500) as DatePickerActivity
        val day = Calendar.getInstance().apply { time = week }
        picker.findViewById<DatePicker>(R.id.datePicker).updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        shadowOf(planner).callOnActivityResult(request.requestCode, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Until the columns show the picked week's seven dates.
        val dates = (0..6).map { SimpleDateFormat("dd").format((day.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) }.time) }
        AppHost.settle { days.children.map { it.findViewById<TextView>(R.id.subtitleText).text.toString() }.toList() == dates }
        assertEquals(title(week), titleText.text.toString())
    }

    @Test
    fun addToPlannerActionOpensTheScreenThatPlansThePickedDay() {
        PlannerTestSetup.start(BackendStandIn.shared())
        val intent = AppHost.intent("com.garrorio.evromex.ACTION_ADD_TO_PLANNER").putExtra("action data", RecipeActionDetailInfo("recipe-9", "Stew"))
        val screen = AppHost.launch(intent, 500) as AddToPlannerActivity
        fun word(button: Int) = screen.findViewById<View>(button).findViewById<TextView>(R.id.text).text.toString()
        assertEquals(listOf("Cancel", "Choose this day"), listOf(word(R.id.confirmButton), word(R.id.secondaryButton)))
        val today = Calendar.getInstance()
        screen.findViewById<DatePicker>(R.id.datePicker).updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])

        screen.findViewById<View>(R.id.secondaryButton).performClick()
        val deadline = System.currentTimeMillis() + 60_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        val planned = (BackendStandIn.shared().state("planning")[IsoDateFormatter().formatDate(today.time)] as Map<*, *>)["recipes"] as List<*>
        assertEquals("recipe-9", (planned.single() as Map<*, *>)["id"])
        assertTrue(screen.isFinishing)
    }

    /** Moving: the planner's move action opens the same screen, which moves the recipe from its day to the picked one. */
    @Test
    fun moveActionMovesThePlannedRecipeToThePickedDay() {
        PlannerTestSetup.start(BackendStandIn.shared())
        val today = Calendar.getInstance()
        GlobalContext.get().get<AddRecipeUseCase>().addRecipe("recipe-10", today.time, null).blockingAwait()
        val intent = AppHost.intent("com.garrorio.evromex.ACTION_MOVE_ANOTHER_DAY")
            .putExtra("action data", recipe.planner.MoveAnotherDayDetailInfo(today.timeInMillis, "recipe-10", "Stew", null))
        val screen = AppHost.launch(intent, 500) as AddToPlannerActivity
        val tomorrow = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        screen.findViewById<DatePicker>(R.id.datePicker).updateDate(tomorrow[Calendar.YEAR], tomorrow[Calendar.MONTH], tomorrow[Calendar.DAY_OF_MONTH])

        screen.findViewById<View>(R.id.secondaryButton).performClick()
        AppHost.settle { screen.isFinishing }

        fun planned(day: Calendar) = ((BackendStandIn.shared().state("planning")[IsoDateFormatter().formatDate(day.time)] as? Map<*, *>)?.get("recipes") as? List<*>).orEmpty()
        assertTrue(planned(today).isEmpty())
        assertEquals("recipe-10", (planned(tomorrow).single() as Map<*, *>)["id"])
        BackendStandIn.shared().state("planning").clear()
    }

    /**
     * The home screen's meal-plan tab holds My Week, which shows its list while the calendar is off: today's
     * recipe in the week's list, the coming days' under their day headers; the list's header brings the calendar back.
     */
    @Test
    fun mealPlanTabListsTodaysAndTheComingDaysRecipesAndItsHeaderBringsTheCalendar() {
        plannedUser("13800011101", "Pea soup", "Beet salad", "Plum cake")
        val plan = openMealPlanTab()
        val host = plan.childFragmentManager.fragments.filterIsInstance<PlannerHostFragment>().single()
        val list = host.childFragmentManager.fragments.filterIsInstance<PlannerListFragment>().single().requireView()
        val today = list.findViewById<RecyclerView>(R.id.listView)
        val comingDays = list.findViewById<RecyclerView>(R.id.secondListView)
        AppHost.settle { showsCard(today, "Pea soup") && showsCard(comingDays, "Beet salad") && showsCard(comingDays, "Plum cake") }

        assertTrue(AppHost.viewTree(plan.requireActivity()), showsCard(today, "Pea soup") && showsCard(comingDays, "Beet salad") && showsCard(comingDays, "Plum cake"))

        list.findViewById<View>(R.id.headerFrame).performClick()
        val calendar = host.childFragmentManager.fragments.filterIsInstance<PlannerCalendarFragment>().single()
        AppHost.settle { calendar.isVisible && showsCard(calendar.requireView().findViewById(R.id.recyclerView), "Pea soup") }
        assertTrue(calendar.isVisible && !host.childFragmentManager.fragments.filterIsInstance<PlannerListFragment>().single().isVisible)
        assertTrue(showsCard(calendar.requireView().findViewById(R.id.recyclerView), "Pea soup"))
    }

    /** My Week's view, made again as when the user comes back to it, holds its calendar and list once. */
    @Test
    fun myWeekMadeAgainKeepsItsCalendarAndList() {
        PlannerTestSetup.start(BackendStandIn.shared())
        val plan = openMealPlanTab()
        val host = plan.childFragmentManager.fragments.filterIsInstance<PlannerHostFragment>().single()
        plan.childFragmentManager.beginTransaction().detach(host).commitNow()
        plan.childFragmentManager.beginTransaction().attach(host).commitNow()

        assertEquals(listOf(PlannerCalendarFragment::class.java, PlannerListFragment::class.java), host.childFragmentManager.fragments.map { it.javaClass })
    }

    /** While its toggle is on, the meal-plan tab's second page is the web cook plan. */
    @Test
    fun mealPlanTabHoldsMyWeekAndTheWebCookPlanWhileItsToggleIsOn() {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"observeFeatureToggles","configuration":[{"value":"true","appVersion":null}]}]}"""
        GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        try {
            val plan = openMealPlanTab()
            AppHost.settle { plan.childFragmentManager.fragments.size >= 2 }

            assertEquals(listOf(PlannerHostFragment::class.java, WebPageFragment::class.java), plan.childFragmentManager.fragments.map { it.javaClass })
            // Its page address gets the language filled in, as the home tab's does.
            val webView = shadowOf((plan.childFragmentManager.fragments[1] as WebPageFragment).getWebView())
            AppHost.settle { webView.lastLoadedUrl != null }
            assertEquals(WebUrls.homePageUrl().fillLanguage(), webView.lastLoadedUrl)
        } finally {
            backend.state("mobile-config").remove("json")
        }
    }

    @Test
    fun recommendationsAreTheHeldRecipesNotYetPlanned() {
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        backend.state("recipes")["r-1"] = mapOf("title" to "Soup")
        backend.state("recipes")["r-2"] = mapOf("title" to "Bread")
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"isRecommendationsEnabled","configuration":[{"value":"true","appVersion":null}]}]}"""
        val koin = GlobalContext.get()
        koin.get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        koin.get<AddRecipeUseCase>().addRecipe("r-2", Date(), null).blockingAwait()

        val recommended = koin.get<RecommendedRecipesUseCase>().observeRecommendations().blockingFirst()

        assertTrue("r-1" to "Soup" in recommended.map { it.id to it.title })
        assertTrue(recommended.none { it.id == "r-2" })
        backend.state("mobile-config").remove("json")
    }
}
