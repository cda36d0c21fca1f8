package app.launch2

import app.RecordedActions
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start (H1) from the launcher, through the Application, Koin and the backend stand-in: a
 * first run asks for the privacy policy, and once it is seen goes to the app tour. The action
 * handler is a recorder here (ActionRouterTest starts the screens through the real one).
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @get:Rule
    val actions = RecordedActions()

    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    /** Starts the launcher and runs the main looper until it has routed. */
    private fun launch(): List<String> {
        actions.started.clear()
        AppHost.launch(AppHost.intent(), settleMillis = 0)
        val end = System.currentTimeMillis() + 10_000
        while (actions.started.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return actions.started.map { it.first }
    }

    @Test
    fun firstRunAsksForThePrivacyPolicyThenOpensTheAppTour() {
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY"), launch())

        profile.setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_APP_TOUR"), launch())
    }

    @Test
    fun aNewPrivacyPolicyOnTheServiceIsAnUpdateUntilSeen() {
        // accepted on the first start, as the privacy policy screen opened by the launcher does
        profile.setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        val put = URL(AppHost.startBackend().baseUrl() + "/profile/privacy-policy-text").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write("<p>policy ${System.nanoTime()}</p>".toByteArray()) }
        assertEquals(204, put.responseCode)

        val eTag = profile.checkPrivacyPolicyUpdated().blockingGet()!!
        profile.setPrivacyPolicyUpdateSeen(eTag).blockingAwait()
        assertEquals(null, profile.checkPrivacyPolicyUpdated().blockingGet())
    }
}
