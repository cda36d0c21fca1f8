package imageupload

import Ai.l_2
import Ai.o_2
import Ai.q_2
import Ai.y_2

import Fg.w_2

import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto

import rh.D_2
import rh.z_2

interface CloudinaryApi {

    /**
     * The part names match the Cloudinary upload form fields. url is the complete endpoint, and
     * publicId is the only optional part.
     */
    @o_2
    @l_2
    fun upload(
        @y_2 url: String,
        @q_2("signature") signature: D_2,
        @q_2("api_key") apiKey: D_2,
        @q_2("timestamp") timestamp: D_2,
        @q_2("source") source: D_2,
        @q_2("public_id") publicId: D_2?,
        @q_2("upload_preset") uploadPreset: D_2,
        @q_2 file: z_2.c_2
    ): w_2<CloudinaryResponseDto>
}
