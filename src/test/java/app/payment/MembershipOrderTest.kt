/*
 * Drives PayUseCase and PayRepositoryContract from Koin against the backend's "pay orders" state.
 * Each test signs in with its own phone number first, because the clients act for the signed-in
 * user. Orders come back unpaid. markPaid writes the PAID ordinal straight into the stored order
 * map, which is the only way the tests reach the paid branches. The test that sets the
 * mobile-config JSON removes it in finally, so later tests see no toggle.
 */
package app.payment

import app.account.AccountBackend
import app.order.MembershipSku
import app.order.OrderStatus
import app.start.AppHost
import app.usecases.PayRepositoryContract
import app.usecases.PayUseCase
import configdata.RemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Buying a membership and the user's orders through PayUseCase and PayRepository against the
 * order service's stand-in, which answers unpaid: only the test itself marks an order paid.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipOrderTest {

    /**
     * Started when the test instance is built, before any test body runs.
     */
    private val backend = AppHost.startBackend()

    /** The app's order service client (PayRepository, the signed-in client) for [phone], signed in. */
    private fun payRepository(phone: String): PayRepositoryContract {
        // Signs in before the client is resolved, so the requests that follow are made for this
        // user.
        AccountBackend().registerAndLogIn(phone, "secret-$phone")
        return GlobalContext.get().get()
    }

    /**
     * The stored order is a mutable map keyed by field name, with the status kept as an enum
     * ordinal.
     */
    @Suppress("UNCHECKED_CAST")
    private fun markPaid(orderNo: String) {
        (backend.state("pay orders")[orderNo] as MutableMap<String, Any>)["orderStatus"] = OrderStatus.PAID.ordinal
    }

    /**
     * payRepository is called only for its sign-in; its result is dropped and PayUseCase is
     * resolved instead.
     */
    private fun payUseCase(phone: String): PayUseCase = payRepository(phone).let { GlobalContext.get().get() }

    @Test
    fun orderStaysUnpaidUntilPaidThenNoSecondMembershipIsSold() {
        val pay = payUseCase("13800000703")
        // The assertions that follow dereference code, voucher amount and price with !!, so a
        // missing field fails the test at once.
        val sku = pay.getPaymentSettings().blockingGet()
        pay.applyVoucher(sku.skuCode!!, sku.voucherAmount!!).blockingAwait()

        val order = pay.createPayment(sku.skuCode!!, sku.skuPrice!!).blockingGet()
        val prepay = pay.confirmPayment(order.orderNo!!, 1, order.currencyCode!!, order.totalAmount!!).blockingGet()

        // The prepay carries an order string even though the order is still unpaid.
        assertNotNull(prepay.alipayPayload?.orderStr)
        assertTrue(pay.getOrder(order.orderNo!!).blockingGet().orderStatus.isUnpaid)
        markPaid(order.orderNo!!)
        assertEquals(OrderStatus.PAID, pay.getOrder(order.orderNo!!).blockingGet().orderStatus)
        // After payment, this user's status list holds exactly this order.
        assertEquals(listOf(order.orderNo), pay.getPaymentStatus(1).blockingGet().items.map { it.orderNo })
        // runCatching turns the thrown error into a failure: applying the voucher again once a
        // membership is paid must be refused.
        assertTrue(runCatching { pay.applyVoucher(sku.skuCode!!, sku.voucherAmount!!).blockingAwait() }.isFailure)
    }

    @Test
    fun withCnPayClosedNoMembershipIsOffered() {
        backend.state("mobile-config")["json"] = """{"featureToggles":[{"feature":"isCloseCNPayEnabled","configuration":[{"value":"true","appVersion":null}]}]}"""
        // The finally block removes the JSON even when an assert fails.
        try {
            AppHost.privacyPolicyAccepted()
            GlobalContext.get().get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
            // With CN pay closed, the settings equal a default-constructed MembershipSku, meaning
            // nothing is offered.
            assertEquals(MembershipSku(), payUseCase("13800000704").getPaymentSettings().blockingGet())
        } finally {
            backend.state("mobile-config").remove("json")
        }
    }

    @Test
    fun unpaidOrderIsListedAndCancelledOncePaidOrderIsNot() {
        val pay = payRepository("13800000705")
        val unpaid = pay.placeOrder("membership", 100).blockingGet().orderNo!!
        val paid = pay.placeOrder("membership", 100).blockingGet().orderNo!!
        markPaid(paid)

        // Both orders are listed in the order they were placed, paid or not.
        assertEquals(listOf(unpaid, paid), pay.getOrderList(1).blockingGet().items.map { it.orderNo })
        pay.cancelOrder(unpaid).blockingAwait()
        assertEquals(OrderStatus.CANCELLED, pay.getOrderStatus(unpaid).blockingGet().orderStatus)
        // Only the unpaid order can be cancelled; cancelling the paid one must fail, and so must
        // placing an order for an unknown SKU.
        assertTrue(runCatching { pay.cancelOrder(paid).blockingAwait() }.isFailure)
        assertTrue(runCatching { pay.placeOrder("no-such-sku", 100).blockingGet() }.isFailure)
    }
}
