/*
 * Retrofit endpoints for image upload, each aimed at a full URL passed per call. The PUT sends the
 * raw body with caller-supplied headers and only signals completion; the POST sends a signature
 * request DTO and emits the parsed response.
 */
package app.upload

import com.evromex.android.galtarex.data.imageupload.ImageSignatureRequestDto
import com.evromex.android.galtarex.data.imageupload.ImageSignatureResponseDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ImageUploadApi {

    @PUT
    fun uploadImage(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body body: RequestBody,
    ): Completable

    @POST
    fun requestImageSignature(
        @Url url: String,
        @Body body: ImageSignatureRequestDto,
    ): Single<ImageSignatureResponseDto>
}
