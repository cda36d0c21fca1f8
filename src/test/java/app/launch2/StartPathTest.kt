package app.launch2

import app.start.AppHost
import app.start.Started
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start from the launcher, through the Application, Koin and the backend stand-in: a
 * first run asks for the privacy policy, and once it is seen goes to the app tour.
 */
@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    @Before
    fun setUp() {
        AppHost.startBackend()
    }

    private val profile get() = GlobalContext.get().get<ProfileRepository>()

    /** Starts the launcher and runs the main looper until it has routed. */
    private fun launch(): String? {
        AppHost.launch(AppHost.intent(), settleMillis = 0)
        return Started.next()?.action
    }

    @Test
    fun firstRunAsksForThePrivacyPolicyThenOpensTheAppTour() {
        assertEquals("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY", launch())

        profile.setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        assertEquals("com.garrorio.evromex.ACTION_START_APP_TOUR", launch())
    }

    @Test
    fun aNewPrivacyPolicyOnTheServiceIsAnUpdateUntilSeen() {
        // accepted on the first start, as the privacy policy screen opened by the launcher does
        profile.setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        // The stand-in's policy is put back afterwards, for the tests that follow.
        val policies = AppHost.startBackend().state("profile")
        val before = policies["privacy policy"]
        try {
            val put = URL(AppHost.startBackend().baseUrl() + "/profile/privacy-policy-text").openConnection() as HttpURLConnection
            put.requestMethod = "PUT"
            put.doOutput = true
            put.outputStream.use { it.write("<p>policy ${System.nanoTime()}</p>".toByteArray()) }
            assertEquals(204, put.responseCode)

            val eTag = profile.checkPrivacyPolicyUpdated().blockingGet()!!
            profile.setPrivacyPolicyUpdateSeen(eTag).blockingAwait()
            assertEquals(null, profile.checkPrivacyPolicyUpdated().blockingGet())
        } finally {
            if (before == null) policies.remove("privacy policy") else policies["privacy policy"] = before
        }
    }
}
