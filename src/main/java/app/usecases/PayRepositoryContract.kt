/*
 * Declares the order calls as RxJava types: the get, place and prepay calls each yield one result
 * as a Single, while cancelOrder and validateSubscription only complete or fail. prepayOrder,
 * cancelOrder and getOrderStatus name an existing order by its order number, and getOrderList
 * pages by pageNo.
 */
package app.usecases

import app.order.MembershipSku
import app.order.OrderListResult
import app.order.OrderStatusResult
import app.order.PlaceOrderResult
import app.order.PrepayResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The CN membership order service, as PayRepository implements it.
 */
interface PayRepositoryContract {
    fun prepayOrder(orderNo: String, amount: Int, currencyCode: String, type: Int): Single<PrepayResult>
    fun getMembershipSkus(): Single<MembershipSku>
    fun cancelOrder(orderNo: String): Completable
    fun placeOrder(skuCode: String, amount: Int): Single<PlaceOrderResult>
    fun getOrderStatus(orderNo: String): Single<OrderStatusResult>
    fun getOrderList(pageNo: Int): Single<OrderListResult>
    fun validateSubscription(skuCode: String, voucherAmount: String): Completable
}
