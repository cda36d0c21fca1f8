/*
 * Declares the Retrofit endpoints for order, payment and membership calls. Every method takes its
 * full URL from the caller through @Url and returns an RxJava Single of the shared
 * ApiAuthResponseDto envelope, whose status and data the caller must check.
 */
package pay.order

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.home.auth.ApiAuthResponseDto
import com.evromex.android.profile.data.pay.model.CancelOrderRequestDto
import com.evromex.android.profile.data.pay.model.CancelOrderResponseDataDto
import com.evromex.android.profile.data.pay.model.MembershipSkusResponseDataDto
import com.evromex.android.profile.data.pay.model.OrderListResponseDataDto
import com.evromex.android.profile.data.pay.model.OrderStatusResponseDataDto
import com.evromex.android.profile.data.pay.model.PlaceOrderRequestDto
import com.evromex.android.profile.data.pay.model.PlaceOrderResponseDataDto
import com.evromex.android.profile.data.pay.model.PrepayOrderRequestDto
import com.evromex.android.profile.data.pay.model.PrepayOrderResponseDataDto

interface PayApi {
    /**
     * The order number goes out as the orderNo query parameter.
     */
    @GET
    fun getOrderStatus(
        @Url url: String,
        @Query("orderNo") orderNo: String,
    ): Single<ApiAuthResponseDto<OrderStatusResponseDataDto>>

    /**
     * The page index is sent as the pageNo query parameter.
     */
    @GET
    fun getOrderList(
        @Url url: String,
        @Query("pageNo") pageNo: Int,
    ): Single<ApiAuthResponseDto<OrderListResponseDataDto>>

    @POST
    fun prepayOrder(
        @Url url: String,
        @Body body: PrepayOrderRequestDto,
    ): Single<ApiAuthResponseDto<PrepayOrderResponseDataDto>>

    @POST
    fun cancelOrder(
        @Url url: String,
        @Body body: CancelOrderRequestDto,
    ): Single<ApiAuthResponseDto<CancelOrderResponseDataDto>>

    @POST
    fun placeOrder(
        @Url url: String,
        @Body body: PlaceOrderRequestDto,
    ): Single<ApiAuthResponseDto<PlaceOrderResponseDataDto>>

    /**
     * Takes nothing besides the URL, so any language choice must already be part of it.
     */
    @GET
    fun getMembershipSkus(
        @Url url: String,
    ): Single<ApiAuthResponseDto<MembershipSkusResponseDataDto>>
}
