package app.payment

import android.view.View
import android.widget.TextView
import app.account.AccountBackend
import app.di2.Ids
import app.start.AppHost
import app.start.Started
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The membership overview, opened by its action through the manifest and Koin: it shows
 * the signed-in user's subscription state (none, as the billing service answers unpaid), and its
 * button checks the membership SKU with the order service before it opens the purchase screen.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipScreenTest {
    @Test
    fun showsNoSubscriptionAndItsButtonOpensThePurchase() {
        AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000032", "secret-32")
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP"), settleMillis = 0)
        val label = screen.findViewById<TextView>(Ids.refreshLabel)
        AppHost.settle { label.text.isNotEmpty() }

        screen.findViewById<View>(Ids.refreshButton).performClick()
        val purchase = Started.next()

        assertEquals("No subscription", label.text.toString())
        // The header, the user and the membership's state stand one below the other.
        assertEquals("Membership", screen.findViewById<TextView>(Ids.refreshHeaderTitle).text.toString())
        val user = screen.findViewById<View>(Ids.refreshSubtitle)
        assertTrue(screen.findViewById<View>(Ids.refreshHeaderTitle).bottom <= user.top && user.bottom <= label.top)
        assertEquals("com.garrorio.evromex.ACTION_START_PURCHASE", purchase?.action)
    }
}
