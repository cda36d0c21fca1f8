/*
 * Declares the GET endpoint that checks a subscription for a SKU and voucher amount, returning the
 * shared response envelope.
 */
package pay.order

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.home.auth.ApiAuthResponseDto
import com.evromex.android.profile.data.pay.model.SubscriptionValidationResponseDataDto

interface SubscriptionValidationApi {
    /**
     * Both values are sent as query parameters; the caller supplies the full URL.
     */
    @GET
    fun validateSubscription(
        @Url url: String,
        @Query("skuCode") skuCode: String,
        @Query("voucherAmount") voucherAmount: String,
    ): Single<ApiAuthResponseDto<SubscriptionValidationResponseDataDto>>
}
