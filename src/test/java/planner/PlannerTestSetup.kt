package planner

import app.start.AppHost
import backend.BackendStandIn
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.koin.core.context.GlobalContext

/**
 * Empties the planning state of the backend stand-in and points the app at it; the app reads its
 * home documents once the privacy policy was seen (the launcher's check).
 */
object PlannerTestSetup {
    fun start(backend: BackendStandIn) {
        backend.state("planning").clear()
        AppHost.startBackend()
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
    }
}
