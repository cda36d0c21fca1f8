/*
 * Uploads a bitmap as JPEG bytes through CloudinaryApi. It builds text form fields and a file
 * part, and picks the endpoint from a string resource by image type and cloud name. The response
 * is turned into an error when any moderation entry is rejected.
 */
package imageupload

import io.reactivex.rxjava3.core.Single as w_2
import io.reactivex.rxjava3.core.SingleSource as A_2
import io.reactivex.rxjava3.functions.Function as j_2
import okio.BufferedSink as f_2
import android.content.Context
import android.graphics.Bitmap
import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import resources.R
import app.extensions.toJpegBytes
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody as z_2
import okhttp3.RequestBody as D_2
import okhttp3.RequestBody.Companion.toRequestBody

class CloudinaryUploader(
    private val context: Context,
    private val api: CloudinaryApi
) {

    fun uploadBitmap(
        bitmap: Bitmap,
        signature: String,
        timestamp: Long,
        publicId: String?,
        isProfileImage: Boolean,
        apiKey: String,
        uploadPreset: String,
        cloudName: String
    ): w_2<CloudinaryResponseDto> {

        // The bitmap is not encoded here; encoding happens whenever OkHttp writes the body.
        val filePart =
            z_2.Part
                .createFormData(
                    "file",
                    "file",
                    BitmapRequestBody(bitmap)
                )

        return api.upload(
            url = getFolder(isProfileImage, cloudName),
            signature = toTextBody(signature),
            apiKey = toTextBody(apiKey),
            timestamp = toTextBody(timestamp.toString()),
            source = toTextBody("local"),
            publicId = publicId?.let { toTextBody(it) },
            uploadPreset = toTextBody(uploadPreset),
            file = filePart
        ).flatMap(ModerationResultMapper)
    }

    private object ModerationResultMapper : j_2<CloudinaryResponseDto, A_2<CloudinaryResponseDto>> {
        override fun apply(resultDto: CloudinaryResponseDto): A_2<CloudinaryResponseDto> {
            // An entry with status "rejected" fails the upload, while null or empty moderation or
            // any other statuses pass the DTO through. For example, statuses approved and rejected
            // give ImageModerationRejectedException.
            return when (resultDto.moderation?.firstOrNull { it.status == REJECTED }) {
                null -> w_2.just(resultDto)
                else -> w_2.error(ImageModerationRejectedException())
            }
        }
    }

    class BitmapRequestBody(private val bitmap: Bitmap) : D_2() {
        /**
         * Labeled octet-stream although the bytes are JPEG. With no contentLength override, the
         * length is reported as -1.
         */
        override fun contentType() = "application/octet-stream".toMediaType()
        override fun writeTo(sink: f_2) {
            sink.write(bitmap.toJpegBytes())
        }
    }

    private fun toTextBody(value: String): D_2 {
        // The FORM media type is applied to each text field.
        return value.toRequestBody(z_2.FORM)
    }

    private fun getFolder(isProfileImage: Boolean, cloudName: String): String {
        val baseUrlResId = when {
            isProfileImage -> R.string.cloudinary_profile_upload_url
            else -> R.string.cloudinary_upload_url
        }
        // The resource string is used as a format pattern with cloudName as its only argument.
        return context.getString(baseUrlResId).format(cloudName)
    }

    companion object Factory {

        private const val REJECTED = "rejected"

    }
}
