package privovex

import app.data.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The first-run flag that sends the start to the app tour, through the Application's Koin: a
 * first start is a first run until the tour marks it done, and a logout does not bring it back.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppRunTest {

    @Test
    fun theFirstRunLastsUntilTheTourIsDoneAndOutlivesALogout() {
        val koin = GlobalContext.get()
        // What the manifest's startup provider does on a device: logging in and out schedules and cancels the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val isFirstRun = { koin.get<RepositoryListUseCase>().execute().blockingGet() }
        assertEquals(true, isFirstRun())

        koin.get<RepositoryCompletableUseCase>().execute().blockingAwait()
        koin.get<AppConfig>().logout().blockingAwait()

        assertEquals(false, isFirstRun())
    }
}
