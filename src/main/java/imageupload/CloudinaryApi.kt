package imageupload

import retrofit2.http.Multipart as l_2
import retrofit2.http.POST as o_2
import retrofit2.http.Part as q_2
import retrofit2.http.Url as y_2

import io.reactivex.rxjava3.core.Single as w_2

import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto

import okhttp3.MultipartBody as z_2
import okhttp3.RequestBody as D_2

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
        @q_2 file: z_2.Part
    ): w_2<CloudinaryResponseDto>
}
