/*
 * Wraps the payment endpoints: each method builds its URL from the environment base URL, calls the
 * API, and turns the response envelope into a domain result through the injected mappers. The
 * methods share one rule: a nonzero status or missing data becomes an exception via throwError,
 * which surfaces on the Single or Completable error channel. The repository keeps no state between
 * calls.
 */
package pay.order

import app.data.config.EnvironmentRepository
import app.extensions.fillLanguageTag
import app.order.MembershipSku
import app.order.OrderListResult
import app.order.OrderStatusResult
import app.order.PlaceOrderResult
import app.order.PrepayResult
import app.usecases.PayRepositoryContract
import app.usecases.ProfileException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import payment.mapper.MembershipSkusMapper
import payment.mapper.OrderListMapper
import payment.mapper.OrderStatusMapper
import payment.mapper.PlaceOrderMapper
import payment.mapper.PrepayOrderMapper

import com.evromex.android.profile.data.pay.model.CancelOrderRequestDto
import com.evromex.android.profile.data.pay.model.MembershipSkusResponseDataDto
import com.evromex.android.profile.data.pay.model.OrderItemDto
import com.evromex.android.profile.data.pay.model.PlaceOrderRequestDto
import com.evromex.android.profile.data.pay.model.PrepayOrderRequestDto

class PayRepository(
    private val environmentRepository: EnvironmentRepository,
    private val payApi: PayApi,
    private val payValidateApi: SubscriptionValidationApi,
    private val membershipSkuMapper: MembershipSkusMapper,
    private val placeOrderMapper: PlaceOrderMapper,
    private val prepayMapper: PrepayOrderMapper,
    private val orderStatusMapper: OrderStatusMapper,
    private val orderListMapper: OrderListMapper,
) : PayRepositoryContract {

    override fun prepayOrder(
        orderNo: String,
        amount: Int,
        currencyCode: String,
        type: Int,
    ): Single<PrepayResult> {
        // Order number, amount, currency and payment type are passed through as given; nothing is
        // validated here.
        val url = environmentRepository.getBaseUrl() + "/cn/order/order-prepay"
        val request = PrepayOrderRequestDto(
            orderNo = orderNo,
            orderAmount = amount,
            currencyCode = currencyCode,
            paymentType = type,
        )

        // Status is checked before data, so a failure status still errors even when a payload is
        // present. Example: status 3 with a blank message gives RuntimeException("Failed to prepay
        // order"), while status 3 with message "x" gives ProfileException("x").
        return payApi.prepayOrder(url, request)
            .map { response ->
                if (response.status != 0) {
                    throwError(response.message, "Failed to prepay order")
                }
                response.data?.let { prepayMapper.map(it) }
                    ?: throwError(response.message, "Empty data in prepay response")
            }
    }

    /**
     * fillLanguageTag is applied to the path literal alone, before it is appended to the base URL,
     * because the call binds tighter than +.
     */
    override fun getMembershipSkus(): Single<MembershipSku> =
        payApi.getMembershipSkus(environmentRepository.getBaseUrl() + "/cn/order/sku/{lang}/membership-skus".fillLanguageTag())
            .map { response ->
                if (response.status == 0) {
                    // Unlike the other calls, a success status with null data is not an error
                    // here: it maps an empty SKU list instead.
                    membershipSkuMapper.map(response.data ?: MembershipSkusResponseDataDto(emptyList()))
                } else {
                    throwError(response.message, "Failed to load membership SKU")
                }
            }

    override fun cancelOrder(orderNo: String): Completable {
        val url = environmentRepository.getBaseUrl() + "/cn/order/order-cancel"
        val request = CancelOrderRequestDto(orderNo = orderNo)

        // Data is required before the status is looked at, so a failing response without data
        // reports the empty-data error. Success needs status 0 and orderCancelled exactly 1; any
        // other value fails.
        return payApi.cancelOrder(url, request)
            .flatMapCompletable { response ->
                val data = response.data ?: throwError(response.message, "Empty data in cancel order response")
                if (response.status == 0 && data.orderCancelled == 1) {
                    Completable.complete()
                } else {
                    throwError(response.message, "Order cancellation not confirmed")
                }
            }
    }

    override fun placeOrder(skuCode: String, amount: Int): Single<PlaceOrderResult> {
        val url = environmentRepository.getBaseUrl() + "/cn/order/order-place"

        // Builds a single line item with a fixed price string of "1.00"; the caller's amount goes
        // into pricePostDiscount and, below, orderAmount.
        val orderItem = OrderItemDto(
            skuCode = skuCode,
            price = "1.00",
            pricePostDiscount = amount,
        )

        // Currency is fixed here, unlike prepayOrder, which takes it from the caller;
        // orderDiscount is always sent as 1.
        val currencyCode = "CNY"
        val request = PlaceOrderRequestDto(
            orderItems = listOf(orderItem),
            orderDiscount = 1,
            orderAmount = amount,
            currencyCode = currencyCode,
        )

        return payApi.placeOrder(url, request)
            .map { response ->
                if (response.status != 0) {
                    throwError(response.message, "Failed to place order")
                }
                response.data?.let { placeOrderMapper.map(it) }
                    ?: throwError(response.message, "Empty data in successful order response")
            }
    }

    /**
     * Same status-then-data check as prepayOrder; the order number travels as a query parameter.
     */
    override fun getOrderStatus(orderNo: String): Single<OrderStatusResult> {
        val url = environmentRepository.getBaseUrl() + "/cn/order/order-status"

        return payApi.getOrderStatus(url, orderNo)
            .map { response ->
                if (response.status != 0) {
                    throwError(response.message, "Failed to fetch order status")
                }
                response.data?.let { orderStatusMapper.map(it) }
                    ?: throwError(response.message, "Empty data in order status response")
            }
    }

    /**
     * pageNo is passed through unchanged, with no range check here.
     */
    override fun getOrderList(pageNo: Int): Single<OrderListResult> {
        val url = environmentRepository.getBaseUrl() + "/cn/order/orders"

        return payApi.getOrderList(url, pageNo)
            .map { response ->
                if (response.status != 0) {
                    throwError(response.message, "Failed to fetch orders")
                }
                response.data?.let { orderListMapper.map(it) }
                    ?: throwError(response.message, "Empty data in orders response")
            }
    }

    /**
     * Completes only when both status and overPeriod are 0. The language tag is filled into the
     * path, and voucherAmount is sent as a string query parameter.
     */
    override fun validateSubscription(
        skuCode: String,
        voucherAmount: String,
    ): Completable =
        payValidateApi.validateSubscription(
            environmentRepository.getBaseUrl() + "/profile/{lang}/users/subscription/validation/".fillLanguageTag(),
            skuCode,
            voucherAmount,
        ).flatMapCompletable { response ->
            val data = response.data ?: throwError(response.message, "Empty data in subscription validation")
            // Missing data fails first. Example: status 0 with overPeriod 1 fails with the server
            // message, or with the generic validation text when that message is blank.
            if (data.overPeriod == 0 && response.status == 0) {
                Completable.complete()
            } else {
                throwError(response.message, "Subscription status validation failed")
            }
        }

    // Prefers the server's message; falls back to the generic text when it is missing or blank.
    private fun throwError(message: String?, generic: String): Nothing {
        // Returning Nothing lets callers use this after ?: and as an if branch inside map, where
        // it type-checks as the mapped value.
        throw if (message.isNullOrBlank()) RuntimeException(generic) else ProfileException(message)
    }
}
