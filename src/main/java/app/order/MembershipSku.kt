/*
 * Describes a membership SKU whose fields all default to null, with the name and description kept
 * private.
 */
package app.order

data class MembershipSku(
    val skuCode: String? = null,
    val voucherAmount: String? = null,
    private val skuName: String? = null,
    val skuUnit: String? = null,
    val skuPrice: Int? = null,
    private val skuDescription: String? = null,
)
