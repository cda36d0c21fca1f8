package app.payment

import android.view.View
import android.widget.TextView
import app.account.AccountBackend
import app.start.AppHost
import app.start.Started
import com.garrorio.evromex.R
import app.order.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Buying a membership, opened by its action through the manifest and Koin: the screen
 * shows the membership's price from the order service, and its button places and prepays an
 * order for the signed-in user. The service answers unpaid, so the order stays waiting to pay
 * and the screen ends on the purchase failure.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseScreenTest {
    @Test
    fun anOrderIsPlacedForTheUserAndStaysUnpaid() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000031", "secret-31")
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PURCHASE"), settleMillis = 0)
        val price = screen.findViewById<TextView>(R.id.price)
        AppHost.settle { price.text.isNotEmpty() }

        screen.findViewById<View>(R.id.purchaseButton).performClick()
        val next = Started.next()

        assertEquals("¥1", price.text.toString())
        val order = backend.state("pay orders").values.map { it as Map<*, *> }.single { it["user"] == "13800000031" }
        assertEquals(OrderStatus.WAITING_TO_PAY.ordinal, order["orderStatus"])
        assertEquals("com.garrorio.evromex.ACTION_START_PURCHASE_FAILURE", next?.action)
        assertTrue(screen.isFinishing)
    }
}
