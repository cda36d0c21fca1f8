/*
 * Turns a prepay response into a PrepayResult holding the QR code URL plus optional app payloads
 * for WeChat Pay and Alipay.
 */
package payment.mapper

import app.data.Mapper
import app.order.AlipayPayload
import app.order.PrepayResult
import app.order.WechatPayPayload
import com.evromex.android.profile.data.pay.model.PrepayOrderResponseDataDto

class PrepayOrderMapper : Mapper<PrepayOrderResponseDataDto, PrepayResult> {
    override fun map(dataModel: PrepayOrderResponseDataDto): PrepayResult {
        // Each payload object is built only when its part of the response is non-null, so the
        // result may carry either, both or neither payload, and a null part stays null.
        return PrepayResult(
            qrCodeUrl = dataModel.qrCodeUrl,
            wechatPayPayload = dataModel.payloadAppWechatPay?.let {
                WechatPayPayload(
                    prepayId = it.prepayId,
                    appId = it.appId,
                    partnerId = it.partnerId,
                    nonceStr = it.nonceStr,
                    packageValue = it.packageValue,
                    timeStamp = it.timeStamp,
                    sign = it.sign)
            },
            alipayPayload = dataModel.payloadAppAlipay?.let {
                AlipayPayload(
                    orderStr = it.orderStr)
            }
        )
    }
}
