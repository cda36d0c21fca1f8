package app.shoppinglist.mapping

import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkRequestDto
import com.evromex.android.shoppinglist.data.OrderIngredientsWithServiceNorthforkResponseDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The Northfork shop: takes the list's ingredients and answers with the page that opens the basket.
 */
interface NorthforkOrderApi {

    @POST
    fun orderIngredientsNorthfork(@Url url: String, @Body body: OrderIngredientsWithServiceNorthforkRequestDto): Single<OrderIngredientsWithServiceNorthforkResponseDto>
}
