package app.imageupload

import Fg.b_2
import android.graphics.Bitmap
import app.data.config.HttpError
import app.upload.ImageUploadApi
import bitmap.BitmapContentResolverRepository
import com.evromex.android.galtarex.data.MideVioImageUploadRequestDto
import com.evromex.android.galtarex.data.imageupload.ImageSignatureRequestDto
import com.evromex.android.galtarex.data.imageupload.ModerationError
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import midevio.api.MideVioApi
import midevio.links.buildRecipeUrl
import midevio.repository.AuthService2
import lornetro.encodeWithParams
import network.home.ScsHomeSource
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class ImageUploadRepository(
  private val imageUploadApi: ImageUploadApi,
  private val galtaRexApi: MideVioApi,
  private val homeRepository: ScsHomeSource,
  private val bitmapContentResolverRepository: BitmapContentResolverRepository,
) : AuthService2 {

  /**
   * Only an HttpError body is parsed. A body that is missing or doesn't parse as ModerationError
   * counts as no timeout, so the error is passed on and not retried.
   */
  private fun Throwable.isImageModerationTimeout(): Boolean {
    if (this !is HttpError) return false
    val errorBody = errorHttpBody
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ModerationError::class.java)
    val moderationError = runCatching { adapter.fromJson(errorBody) }.getOrNull()
    // The code must equal this string exactly, case included.
    return moderationError?.code == "imageModerationTimeout"
  }

  /**
   * Each step needs the result of the one before: home links, a storage signature, the resolved
   * and signed bitmap, the storage upload, then registering the returned objectId on the recipe.
   */
  override fun uploadImage(recipeId: String, imageUri: String, moderation: Boolean?): b_2 = homeRepository.reloadOnError()
    .s { dto ->
      val links = dto.links as GaltaRexLorneTroDto
      // The `as` cast throws ClassCastException when the home links are not customer-recipe links.
      imageUploadApi.requestImageSignature(
        urlString = links.imageSignature.encodeWithParams(),
        request = ImageSignatureRequestDto("jpeg"),
      )
        .r { signature ->
          bitmapContentResolverRepository.resolveBitmap(imageUri)
            .z { resolvedBitmap ->
              signature.createUploadData(bitmap = resolvedBitmap.bitmap() as Bitmap)
            }
        }
        .r { requestData ->
          imageUploadApi.uploadImage(
            headers = requestData.headers,
            requestHeaders = requestData.uri,
            requestBody = requestData.requestBody,
          )
            .b0(requestData.objectId)
        }
        .s { objectId ->
          b_2.r { createUploadRequest(dto = dto, recipeId = recipeId, objectId = objectId, moderation = moderation) }
            .N { throwableFlowable ->
              // Retries only while the image moderation times out, up to MAX_RETRIES times
              val retryCounter = AtomicInteger()
              // The retry covers only the registration call, so the objectId already uploaded is
              // reused.
              throwableFlowable
                .t0 { throwable ->
                  if (!throwable.isImageModerationTimeout() || retryCounter.getAndIncrement() >= MAX_RETRIES) {
                    throw throwable
                  }
                  true
                }
                .v(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            }
        }
    }

  private fun createUploadRequest(
    dto: ScsHomeDto,
    recipeId: String,
    objectId: String,
    moderation: Boolean?,
  ) =
    (dto.links as GaltaRexLorneTroDto)
      .details.buildRecipeUrl(recipeId = recipeId).let { galtaRexApi.uploadImage(it, MideVioImageUploadRequestDto(objectId, moderation)) }

  private companion object {
    const val MAX_RETRIES = 5
    const val RETRY_DELAY_SECONDS = 3L
  }
}
