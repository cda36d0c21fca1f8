/*
 * Converts a paged order-list response into an OrderListResult. Each response item becomes an
 * OrderListItem, and the paging fields are carried over unchanged.
 */
package payment.mapper

import app.data.Mapper
import app.order.OrderListItem
import app.order.OrderListResult
import app.order.OrderStatus
import com.evromex.android.profile.data.pay.model.OrderListResponseDataDto

class OrderListMapper: Mapper<OrderListResponseDataDto, OrderListResult> {

    override fun map(dataModel: OrderListResponseDataDto): OrderListResult {
        // Each raw orderStatus index is resolved through OrderStatus.fromIndex, and every other
        // field is copied one-to-one into the item.
        val orders = dataModel.items.map {
            // Items keep their response order, and an empty item list gives an empty orderList.
            // sourceClient is copied as received.
            OrderListItem(
                orderNo = it.orderNo,
                title = it.title,
                customerPhoneNumber = it.customerPhoneNumber,
                orderStatus = OrderStatus.fromIndex(it.orderStatus),
                totalAmount = it.totalAmount,
                currencyCode = it.currencyCode,
                createTime = it.createTime,
                paidTime = it.paidTime,
                completedTime = it.completedTime,
                sourceClient = it.sourceClient
            )
        }

        // The paging values pass through without checks, so whatever page counts the response
        // holds reach the result as they are.
        return OrderListResult(
            currentPage = dataModel.currentPage,
            pageSize = dataModel.pageSize,
            totalPage = dataModel.totalPage,
            items = orders
        )
    }
}
