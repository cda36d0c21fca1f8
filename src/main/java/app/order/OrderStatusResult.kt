/*
 * Status lookup result for one order, where only the OrderStatus is public and the number and
 * description stay private.
 */
package app.order

data class OrderStatusResult(
    private val orderNo: String,
    val orderStatus: OrderStatus,
    private val statusDescription: String,
)
