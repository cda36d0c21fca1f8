/*
 * Holds one order as listed, with its status, customer phone and an Int total plus currency code,
 * while the paid and completed times and source client stay private.
 */
package app.order

data class OrderListItem(
    val orderNo: String,
    val title: String,
    val customerPhoneNumber: String,
    val orderStatus: OrderStatus,
    val totalAmount: Int,
    val currencyCode: String,
    val createTime: String?,
    private val paidTime: String?,
    private val completedTime: String?,
    private val sourceClient: String,
)
