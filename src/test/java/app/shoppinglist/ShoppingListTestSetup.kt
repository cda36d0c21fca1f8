package app.shoppinglist

import app.start.AppHost
import backend.BackendStandIn
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.koin.core.context.GlobalContext

/**
 * Empties the pantry of the backend stand-in and points the app at it; the app reads its home
 * documents once the privacy policy was seen (the launcher's check).
 */
object ShoppingListTestSetup {
    fun start(backend: BackendStandIn) {
        val pantry = backend.state("pantry")
        AppHost.startBackend()
        listOf("recipes", "additionalItems", "orders", "whiskOrders").forEach { (pantry[it] as MutableList<*>).clear() }
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
    }
}
