package app.shoppinglist.mapping

import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceWhiskRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceWhiskResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Whisk shop: takes the list's items and answers with the page that opens the basket.
 */
interface WhiskOrderApi {

    @POST
    fun orderIngredientsWhisk(@Url url: String, @Body body: OrderIngredientsWithServiceWhiskRequestDto): Single<OrderIngredientsWithServiceWhiskResponseDto>
}
