/*
 * Copies the order number, total amount and currency code of a place-order response into a
 * PlaceOrderResult, field for field and without conversion.
 */
package payment.mapper

import app.data.Mapper
import app.order.PlaceOrderResult
import com.evromex.android.profile.data.pay.model.PlaceOrderResponseDataDto

class PlaceOrderMapper: Mapper<PlaceOrderResponseDataDto, PlaceOrderResult> {

    override fun map(dataModel: PlaceOrderResponseDataDto): PlaceOrderResult {
        return PlaceOrderResult(
            orderNo = dataModel.orderNo,
            totalAmount = dataModel.totalAmount,
            currencyCode = dataModel.currencyCode
        )
    }
}
