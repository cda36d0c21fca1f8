/*
 * Creates one unpaid order through PayUseCase for a signed-in user and opens the order list by its
 * action. It polls with AppHost.settle until the list shows that single row. It then clicks the
 * row's cancel button and the confirm button of the dialog this opens, and waits until the row
 * reads "Cancelled". Finally it checks the toast text and the status ordinal stored for the order
 * in the backend's "pay orders" map.
 */
package app.payment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountBackend
import app.order.OrderStatus
import app.resources2.ViewIds
import app.start.AppHost
import app.usecases.PayUseCase
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The user's orders, opened by the action the membership overview sends: the signed-in user's unpaid
 * order is listed with its actions, and cancelling it (after the confirmation) cancels it at the order service,
 * says so and reloads the list.
 */
@RunWith(RobolectricTestRunner::class)
class OrderListScreenTest {

    @Test
    fun listsTheUnpaidOrderAndCancelsIt() {
        val backend = AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000061", "secret-61")
        val pay = GlobalContext.get().get<PayUseCase>()
        val sku = pay.getPaymentSettings().blockingGet()
        // Created at price 1, with the SKU code from the payment settings.
        val orderNo = pay.createPayment(sku.skuCode!!, 1).blockingGet().orderNo!!

        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_ORDER_LIST"), settleMillis = 0)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The rows load asynchronously, so the test polls until exactly one is bound.
        AppHost.settle { list.childCount == 1 }
        // Re-reads row 0 on each call, since the reload after cancelling may bind a different
        // view.
        fun status() = list.getChildAt(0).findViewById<TextView>(R.id.orderStatusText).text.toString()
        assertEquals(orderNo, list.getChildAt(0).findViewById<TextView>(R.id.orderNoText).text.toString())
        assertEquals("Created", status())

        list.getChildAt(0).findViewById<TextView>(R.id.cancelOrderButton).performClick()
        // The latest dialog is the confirmation opened by the cancel click.
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.confirmButton).performClick()
        // Checking both conditions covers the moment when the list is reloading and the row may be
        // missing.
        AppHost.settle { list.childCount == 1 && status() == "Cancelled" }

        assertEquals("Cancelled", status())
        assertEquals("The order has been cancelled.", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.garrorio.uicomponents.android.R.id.message).text.toString())
        // The backend stores the status as an ordinal, so it is compared with CANCELLED.ordinal.
        assertEquals(OrderStatus.CANCELLED.ordinal, (backend.state("pay orders")[orderNo] as Map<*, *>)["orderStatus"])
    }
}
