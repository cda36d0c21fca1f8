package payment.mapper

import app.data.Mapper
import app.order.MembershipSku
import com.evromex.android.profile.data.pay.model.MembershipSkuItemDto
import com.evromex.android.profile.data.pay.model.MembershipSkusResponseDataDto

class MembershipSkusMapper :
    Mapper<MembershipSkusResponseDataDto, MembershipSku> {

    /**
     * Fields are passed by position, so this order must follow the MembershipSku constructor
     * parameters.
     */
    private fun MembershipSkuItemDto.toSkuItem() =
        MembershipSku(skuCode, voucherAmount, skuName, skuUnit, skuPrice, skuDescription)

    // Only the first SKU of the response is mapped; an empty SKU stands in when there is none.
    override fun map(dataModel: MembershipSkusResponseDataDto): MembershipSku {
        return dataModel.items.firstOrNull()?.toSkuItem() ?: MembershipSku()
    }
}
