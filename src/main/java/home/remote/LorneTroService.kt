/*
 * Retrofit definition that loads LorneTro data from an address the caller supplies and returns a
 * single parsed ScsHomeDto wrapping a ShoppingListLorneTroDto.
 */
package home.remote

import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface LorneTroService {

    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchLorneTro(@Url homeUrl: String?): Single<ScsHomeDto<ShoppingListLorneTroDto>>

}
