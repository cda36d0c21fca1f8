/*
 * Maps an order-status response to an OrderStatusResult, keeping orderNo and the description and
 * resolving the numeric status through OrderStatus.fromIndex.
 */
package payment.mapper

import app.data.Mapper
import app.order.OrderStatus
import app.order.OrderStatusResult
import com.evromex.android.profile.data.pay.model.OrderStatusResponseDataDto

class OrderStatusMapper : Mapper<OrderStatusResponseDataDto, OrderStatusResult> {
    override fun map(dataModel: OrderStatusResponseDataDto): OrderStatusResult {
        return OrderStatusResult(dataModel.orderNo, OrderStatus.fromIndex(dataModel.orderStatus), dataModel.statusDescription)
    }
}
