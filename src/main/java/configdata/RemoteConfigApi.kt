package configdata

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches the remote config document as it is sent, so that it can be cached as text.
 */
interface RemoteConfigApi {
    @GET
    fun fetchRemoteConfigJson(@Url url: String?): Single<String>
}
