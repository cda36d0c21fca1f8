/*
 * Declares the Retrofit calls for the community profile service. Each call takes its full address
 * through @Url, so callers supply the endpoint at run time. Results are RxJava Completable or
 * Single values that do nothing until subscribed.
 */
package community.profile.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.imageupload.PictureSignatureDto
import com.evromex.android.foundation.data.imageupload.SignatureDto
import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CommunityProfileApi {

    /**
     * Sends the whole user-info body with PUT. The Completable completes with no payload on
     * success.
     */
    @PUT
    fun updateProfile(@Url url: String, @Body updateProfileDto: PrivateProfileUserInfoDto): Completable

    @POST
    fun postPictureSignature(
        @Url url: String,
        @Body pictureSignatureDto: PictureSignatureDto,
    ): Single<SignatureDto>

    @GET
    fun getAvatarList(@Url url: String): Single<List<String>>

    @GET
    fun getPrivateProfile(@Url url: String): Single<PrivateProfileResponseDto>
}
