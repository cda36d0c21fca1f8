package recipe.planner

import app.SynchronousSchedulers
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import planner.IsoDateFormatter
import planner.PlannerTestSetup
import java.lang.reflect.Proxy
import java.util.Date

/**
 * The add-to-planner presenter, on the planner's use cases as the Application's modules bind
 * them, plans the recipe for the picked day on the planning service of the backend stand-in and
 * ends the screen, asking for the planner's sync; a day past the planner's range is refused with a message.
 */
@RunWith(RobolectricTestRunner::class)
class RecipePlannerPresenterTest {
    @get:Rule val schedulers = SynchronousSchedulers()
    private val backend = BackendStandIn.shared()

    @Before
    fun sharedWiring() {
        PlannerTestSetup.start(backend)
        app.start.AppHost.appTask()
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
    }

    @Test
    fun pickedDayIsPlannedAndADayPastThePlannerIsRefused() {
        val calls = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AddToPlannerView::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().take(1).joinToString(prefix = "(", postfix = ")")
            null
        } as AddToPlannerView
        val koin = GlobalContext.get()
        val presenter = RecipePlannerPresenter(view, koin.get(), koin.get(), koin.get(), koin.get { parametersOf(view) })
        presenter.onStart()
        val today = Date()
        val add = "com.garrorio.evromex.ACTION_ADD_TO_PLANNER"

        val pastThePlanner = Date(today.time + 60L * 24 * 3600 * 1000)
        presenter.onRecipeDateChanged("recipe-7", "Soup", null, pastThePlanner, add, null)
        assertTrue(calls.any { it.startsWith("showErrorMessage") })
        assertTrue(IsoDateFormatter().formatDate(pastThePlanner) !in backend.state("planning"))

        presenter.onRecipeDateChanged("recipe-7", "Soup", null, today, add, null)
        val deadline = System.currentTimeMillis() + 60_000
        while ("finishWithResult(true)" !in calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val planned = (backend.state("planning")[IsoDateFormatter().formatDate(today)] as Map<*, *>)["recipes"] as List<*>
        // Another test's cook-today may still land its own recipe on today: look for this one.
        assertEquals(1, planned.count { (it as Map<*, *>)["id"] == "recipe-7" })
        assertTrue("finishWithResult(true)" in calls)
        val works = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        assertTrue(works.getWorkInfosForUniqueWork(com.evromex.android.planner.presentation.sync.PlannerSyncWorker::class.java.name).get().isNotEmpty())
    }
}
