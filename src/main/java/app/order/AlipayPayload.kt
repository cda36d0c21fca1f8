package app.order

/**
 * The order string that the Alipay SDK's pay call takes, from the prepay response.
 */
data class AlipayPayload(
    val orderStr: String,
)
