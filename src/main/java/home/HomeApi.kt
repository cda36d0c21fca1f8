/*
 * Retrofit interface that fetches home content from a URL given at call time, returned as a Single
 * of the wrapped DTO.
 */
package home

import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface HomeApi {

  @GET
  @Headers("Accept: application/vnd.example.tmde2.rhd.mobile.hal+json, application/hal+json")
  fun fetchOrganizeLorneTro(@Url homeUrl: String?): Single<ScsHomeDto<OrganizeLorneTroDto>>
}
