package pay.order

import Ai.GET
import Ai.Query
import Ai.Url
import Fg.Single

import com.evromex.android.foundation.data.home.auth.ApiAuthResponseDto
import com.evromex.android.profile.data.pay.model.SubscriptionValidationResponseDataDto

/**
 * The voucher amount is sent as a string query parameter, alongside skuCode.
 */
interface SubscriptionValidationApi {
    @GET
    fun validateSubscription(
        @Url url: String,
        @Query("skuCode") skuCode: String,
        @Query("voucherAmount") voucherAmount: String,
    ): Single<ApiAuthResponseDto<SubscriptionValidationResponseDataDto>>
}
