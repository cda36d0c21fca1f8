package community.profile.data

import Ai.Body
import Ai.GET
import Ai.Url
import Ai.o_2
import Ai.p_2
import Fg.Completable
import Fg.Single
import com.evromex.android.foundation.data.imageupload.PictureSignatureDto
import com.evromex.android.foundation.data.imageupload.SignatureDto
import com.evromex.android.profile.data.community.model.PrivateProfileResponseDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto

interface CommunityProfileApi {

    @p_2
    fun updateProfile(@Url url: String, @Body updateProfileDto: PrivateProfileUserInfoDto): Completable

    @o_2
    fun postPictureSignature(
        @Url url: String,
        @Body pictureSignatureDto: PictureSignatureDto,
    ): Single<SignatureDto>

    @GET
    fun getAvatarList(@Url url: String): Single<List<String>>

    @GET
    fun getPrivateProfile(@Url url: String): Single<PrivateProfileResponseDto>
}
