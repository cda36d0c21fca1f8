package planner

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.DatePicker
import app.di4.RecipeActionDetailInfo
import android.widget.TextView
import app.planner.AddRecipeUseCase
import app.planner.RecommendedRecipesUseCase
import calendar.recipes.PlannerListFragment
import calendar.recipes.RecipeItem
import configdata.RemoteConfigDataSource
import app.planner2.PlannerDaysAdapter
import app.planner3.CookPlanFragment
import app.planner3.PlannerHostFragment
import app.planner3.WebPageFragment
import app.presentation.base.BasePresenter
import app.util.date.endOfWeek
import app.util.date.startOfWeek
import backend.BackendStandIn
import app.start.AppHost
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.PlannerActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.Date

/** The planner's calendar (My Week) and its date picker, as the program opens them. */
@RunWith(RobolectricTestRunner::class)
class PlannerScreensTest {
    class Host : MvpActivity() {
        override val presenter: BasePresenter by lazy {
            object : BasePresenter(GlobalContext.get().get { parametersOf(this@Host) }, this@Host) {}
        }
    }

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

    @Test
    fun myWeekActionOpensThePlannerOnItsCalendar() {
        PlannerTestSetup.start(BackendStandIn.shared())
        val planner = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_MY_WEEK"), 500)

        assertTrue(planner is PlannerActivity)
        assertTrue((planner as PlannerActivity).supportFragmentManager.findFragmentById(R.id.container) is PlannerCalendarFragment)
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

    /** R4's move: the planner's move action opens the same screen, which moves the recipe from its day to the picked one. */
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

    @Test
    fun myWeekHostShowsTheListWhileTheCalendarIsOffAndItsHeaderBringsTheCalendarBack() {
        AppHost.appTask()
        PlannerTestSetup.start(BackendStandIn.shared())
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = PlannerHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        fun shown() = host.childFragmentManager.fragments.filter { it.isAdded && !it.isHidden }.map { it.javaClass }
        val end = System.currentTimeMillis() + 60000
        while (shown() != listOf(PlannerListFragment::class.java) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf(PlannerListFragment::class.java), shown())

        host.childFragmentManager.fragments.filterIsInstance<PlannerListFragment>().single().requireView().findViewById<View>(R.id.headerFrame).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(PlannerCalendarFragment::class.java), shown())
    }

    @Test
    fun mealPlanTabHoldsMyWeekAndTheWebCookPlanWhileItsToggleIsOn() {
        AppHost.appTask()
        val backend = BackendStandIn.shared()
        PlannerTestSetup.start(backend)
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"observeFeatureToggles","configuration":[{"value":"true","appVersion":null}]}]}"""
        GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val plan = CookPlanFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, plan).commitNow()
        val end = System.currentTimeMillis() + 60000
        while (plan.childFragmentManager.fragments.size < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        backend.state("mobile-config").remove("json")

        assertEquals(listOf(PlannerHostFragment::class.java, WebPageFragment::class.java), plan.childFragmentManager.fragments.map { it.javaClass })
    }

    @Test
    fun calendarShowsTheWeekWithItsPlannedRecipes() {
        PlannerTestSetup.start(BackendStandIn.shared())
        // the first and last days of the calendar week that holds today, the seven days loaded and shown
        val formatter = IsoDateFormatter()
        val firstDay = formatter.formatDate(Date().startOfWeek())
        val lastDay = formatter.formatDate(Date().endOfWeek())
        GlobalContext.get().get<AddRecipeUseCase>().addRecipe("recipe-6", formatter.parseDate(firstDay), null).blockingAwait()
        GlobalContext.get().get<AddRecipeUseCase>().addRecipe("recipe-7", formatter.parseDate(lastDay), null).blockingAwait()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val calendar = PlannerCalendarFragment.newInstance(false)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, calendar).commitNow()
        val end = System.currentTimeMillis() + 60000
        val list = calendar.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(7, list.adapter?.itemCount)
        val days = (0 until 7).map { (list.adapter as PlannerDaysAdapter).getItem(it) }
        assertEquals(listOf(firstDay to listOf("recipe-6"), lastDay to listOf("recipe-7")),
            listOf(days.first(), days.last()).map { day -> formatter.formatDate(day.date) to day.recipes.map { it.id } })
        assertTrue(calendar.requireView().findViewById<TextView>(R.id.titleText).text.isNotEmpty())
    }

    @Test
    fun listShowsThePlannedRecipesWhenShown() {
        app.start.AppHost.appTask()
        PlannerTestSetup.start(BackendStandIn.shared())
        GlobalContext.get().get<AddRecipeUseCase>().addRecipe("recipe-8", Date(), null).blockingAwait()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val list = PlannerListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, list).hide(list).commitNow()
        activity.supportFragmentManager.beginTransaction().show(list).commitNow()

        val end = System.currentTimeMillis() + 60000
        fun shown() = (list.presenter.state.visibleCookTodayListItems + list.presenter.state.visibleListItems)
            .filterIsInstance<RecipeItem>().map { it.id }
        while (shown().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        assertEquals(listOf("recipe-8"), shown())
        // Today's recipe is laid out on screen in the list of the day's recipes.
        ShadowLooper.idleMainLooper()
        val today = list.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listView)
        assertTrue(today.isShown && today.height > 0 && today.childCount > 0)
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
