package app.payment

import app.account.AccountBackend.Companion.fake
import app.data.config.EnvironmentRepository
import app.data.config.FeatureToggleRepository
import app.order.MembershipSku
import app.order.OrderStatus
import app.usecases.PayUseCase
import io.reactivex.rxjava3.core.Single
import backend.BackendStandIn
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.order.PayApi
import pay.order.PayRepository
import pay.order.SubscriptionValidationApi
import payment.mapper.MembershipSkusMapper
import payment.mapper.OrderListMapper
import payment.mapper.OrderStatusMapper
import payment.mapper.PlaceOrderMapper
import payment.mapper.PrepayOrderMapper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Buying a membership (job P12) and the user's orders (job P14) through PayUseCase and PayRepository against the
 * order service's stand-in, which answers unpaid: only the test itself marks an order paid.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipOrderTest {

    private val backend = BackendStandIn.shared()

    private fun payRepository(user: String): PayRepository {
        // the sign-in service's token of the user (the order service keeps each user's orders under the user the token names)
        backend.state("auth access tokens")[user] = user
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.baseUrl() + "/")
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $user").build())
            }.build())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        val environment = fake<EnvironmentRepository> { name, _ -> if (name == "getBaseUrl") backend.baseUrl() else null }
        return PayRepository(
            environment, retrofit.create(PayApi::class.java), retrofit.create(SubscriptionValidationApi::class.java),
            MembershipSkusMapper(), PlaceOrderMapper(), PrepayOrderMapper(), OrderStatusMapper(), OrderListMapper()
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun markPaid(orderNo: String) {
        (backend.state("pay orders")[orderNo] as MutableMap<String, Any>)["orderStatus"] = OrderStatus.PAID.ordinal
    }

    private fun payUseCase(user: String, closeCnPay: Boolean) = PayUseCase(
        payRepository(user),
        fake<FeatureToggleRepository> { name, _ -> if (name == "isCloseCNPayEnabled") Single.just(closeCnPay) else null }
    )

    @Test
    fun orderStaysUnpaidUntilPaidThenNoSecondMembershipIsSold() {
        val pay = payUseCase("buyer-1", closeCnPay = false)
        val sku = pay.getPaymentSettings().blockingGet()
        pay.applyVoucher(sku.skuCode!!, sku.voucherAmount!!).blockingAwait()

        val order = pay.createPayment(sku.skuCode!!, sku.skuPrice!!).blockingGet()
        val prepay = pay.confirmPayment(order.orderNo!!, 1, order.currencyCode!!, order.totalAmount!!).blockingGet()

        assertNotNull(prepay.alipayPayload?.orderStr)
        assertTrue(pay.getOrder(order.orderNo!!).blockingGet().orderStatus.isUnpaid)
        markPaid(order.orderNo!!)
        assertEquals(OrderStatus.PAID, pay.getOrder(order.orderNo!!).blockingGet().orderStatus)
        assertEquals(listOf(order.orderNo), pay.getPaymentStatus(1).blockingGet().items.map { it.orderNo })
        assertTrue(runCatching { pay.applyVoucher(sku.skuCode!!, sku.voucherAmount!!).blockingAwait() }.isFailure)
    }

    @Test
    fun withCnPayClosedNoMembershipIsOffered() {
        assertEquals(MembershipSku(), payUseCase("buyer-3", closeCnPay = true).getPaymentSettings().blockingGet())
    }

    @Test
    fun unpaidOrderIsListedAndCancelledOncePaidOrderIsNot() {
        val pay = payRepository("buyer-2")
        val unpaid = pay.placeOrder("membership", 100).blockingGet().orderNo!!
        val paid = pay.placeOrder("membership", 100).blockingGet().orderNo!!
        markPaid(paid)

        assertEquals(listOf(unpaid, paid), pay.getOrderList(1).blockingGet().items.map { it.orderNo })
        pay.cancelOrder(unpaid).blockingAwait()
        assertEquals(OrderStatus.CANCELLED, pay.getOrderStatus(unpaid).blockingGet().orderStatus)
        assertTrue(runCatching { pay.cancelOrder(paid).blockingAwait() }.isFailure)
        assertTrue(runCatching { pay.placeOrder("no-such-sku", 100).blockingGet() }.isFailure)
    }
}
