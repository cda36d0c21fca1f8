/*
 * Holds WeChat Pay request parameters, including nonce, timestamp and signature, as private
 * strings that no code outside the class can read.
 */
package app.order

data class WechatPayPayload(
    private val prepayId: String,
    private val appId: String,
    private val partnerId: String,
    private val nonceStr: String,
    private val packageValue: String,
    private val timeStamp: String,
    private val sign: String,
)
