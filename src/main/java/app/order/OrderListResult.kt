/*
 * One page of order list results, where only the items are public and the paging counters stay
 * private.
 */
package app.order

data class OrderListResult(
    private val currentPage: Int,
    private val pageSize: Int,
    private val totalPage: Int,
    val items: List<OrderListItem>,
)
