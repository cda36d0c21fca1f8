/*
 * Fronts the payment repository for placing, prepaying, checking and cancelling orders and for
 * voucher validation, mostly by direct delegation. Only getPaymentSettings adds logic: it reads a
 * feature toggle first and may skip the repository entirely.
 */
package app.usecases

import app.data.config.FeatureToggleRepository
import app.order.MembershipSku
import app.order.OrderListResult
import app.order.OrderStatusResult
import app.order.PlaceOrderResult
import app.order.PrepayResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class PayUseCase(
    private val payRepository: PayRepositoryContract,
    private val featureToggleRepository: FeatureToggleRepository
) {
    fun cancelOrder(orderNo: String) = payRepository.cancelOrder(orderNo)

    fun getOrder(orderNo: String): Single<OrderStatusResult> = payRepository.getOrderStatus(orderNo)

    fun getPaymentStatus(paymentId: Int): Single<OrderListResult> = payRepository.getOrderList(paymentId)

    /**
     * With the toggle on, a default-constructed MembershipSku is returned without calling the
     * repository; an error from the toggle or the SKU fetch also becomes a default MembershipSku,
     * so this Single does not signal errors.
     */
    fun getPaymentSettings(): Single<MembershipSku> =
        featureToggleRepository.isCloseCNPayEnabled()
            .flatMap { isCloseCNPayEnabled ->
                if (isCloseCNPayEnabled) {
                    Single.just(MembershipSku())
                } else {
                    payRepository.getMembershipSkus()
                }
            }
            .onErrorReturnItem(MembershipSku())

    fun createPayment(
        skuCode: String,
        quantity: Int
    ): Single<PlaceOrderResult> = payRepository.placeOrder(skuCode, quantity)

    fun confirmPayment(
        orderNo: String,
        paymentId: Int,
        currencyCode: String,
        amount: Int
    ): Single<PrepayResult> = payRepository.prepayOrder(
        orderNo,
        amount,
        currencyCode,
        paymentId
    )

    fun applyVoucher(
        skuCode: String,
        voucherAmount: String
    ): Completable = payRepository.validateSubscription(skuCode, voucherAmount)
}
