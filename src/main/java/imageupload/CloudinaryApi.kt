/*
 * Declares a multipart POST to a full URL given per call. It sends the signed upload fields and
 * the file part, and emits the parsed response as a Single.
 */
package imageupload

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface CloudinaryApi {

    @POST
    @Multipart
    fun upload(
        @Url url: String,
        @Part("signature") signature: RequestBody,
        @Part("api_key") apiKey: RequestBody,
        @Part("timestamp") timestamp: RequestBody,
        @Part("source") source: RequestBody,
        @Part("public_id") publicId: RequestBody?,
        @Part("upload_preset") uploadPreset: RequestBody,
        @Part file: MultipartBody.Part
    ): Single<CloudinaryResponseDto>
}
