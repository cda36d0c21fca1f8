/*
 * Payment preparation result with an optional QR code URL, WeChat Pay payload and Alipay payload,
 * of which only Alipay is public.
 */
package app.order

data class PrepayResult(
    private val qrCodeUrl: String?,
    private val wechatPayPayload: WechatPayPayload?,
    val alipayPayload: AlipayPayload?,
)
