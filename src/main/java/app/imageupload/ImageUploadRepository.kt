/*
 * Uploads a recipe image in one Rx chain: it loads the home links, requests a storage upload
 * signature, PUTs the JPEG bytes to object storage, and then registers the stored object against
 * the recipe. The home DTO's links feed two steps, the signature URL and the recipe details URL,
 * so both casts need links to be a GaltaRexLorneTroDto. Only the final registration call is
 * retried, and only when the server reports a moderation timeout.
 */
package app.imageupload

import io.reactivex.rxjava3.core.Completable
import android.graphics.Bitmap
import app.data.config.HttpError
import app.upload.ImageUploadApi
import image.BitmapContentResolverRepository
import com.evromex.android.galtarex.data.MideVioImageUploadRequestDto
import com.evromex.android.galtarex.data.imageupload.ImageSignatureRequestDto
import com.evromex.android.galtarex.data.imageupload.ModerationError
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import midevio.api.MideVioApi
import com.garrorio.datacomponents.android.network.home.buildUrl
import midevio.repository.AuthService2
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
   * A non-HttpError, an error body that fails to parse, or any other error code all return false,
   * so such failures end the upload without a retry.
   */
  private fun Throwable.isImageModerationTimeout(): Boolean {
    if (this !is HttpError) return false
    val errorBody = errorHttpBody
    val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ModerationError::class.java)
    val moderationError = runCatching { adapter.fromJson(errorBody) }.getOrNull()
    return moderationError?.code == "imageModerationTimeout"
  }

  /**
   * The steps run strictly in sequence and any error ends the Completable. The objectId returned
   * by the signature travels through the storage upload into the registration call.
   */
  override fun uploadImage(recipeId: String, imageUri: String, moderation: Boolean?): Completable = homeRepository.reloadOnError()
    .flatMapCompletable { dto ->
      val links = dto.links as GaltaRexLorneTroDto
      // The requested "jpeg" format matches createUploadData, which encodes the bitmap as JPEG.
      imageUploadApi.requestImageSignature(
        url = links.imageSignature.buildUrl(),
        body = ImageSignatureRequestDto("jpeg"),
      )
        .flatMap { signature ->
          bitmapContentResolverRepository.loadFromUri(imageUri)
            .map { resolvedBitmap ->
              signature.createUploadData(bitmap = resolvedBitmap.value as Bitmap)
            }
        }
        .flatMap { requestData ->
          imageUploadApi.uploadImage(
            headers = requestData.headers,
            url = requestData.uri,
            body = requestData.requestBody,
          )
            .toSingleDefault(requestData.objectId)
        }
        .flatMapCompletable { objectId ->
          Completable.defer { createUploadRequest(dto = dto, recipeId = recipeId, objectId = objectId, moderation = moderation) }
            .retryWhen { throwableFlowable ->
              // Retries only while the image moderation times out, up to MAX_RETRIES times
              val retryCounter = AtomicInteger()
              // Throwing inside map ends the retry stream with that error, which fails the
              // Completable. Emitting true resubscribes to the deferred call after the delay. The
              // counter is 0 to 4 on the first five timeouts, which are retried; the sixth timeout
              // rethrows, so there are at most six attempts and 15 s of waiting.
              throwableFlowable
                .map { throwable ->
                  if (!throwable.isImageModerationTimeout() || retryCounter.getAndIncrement() >= MAX_RETRIES) {
                    throw throwable
                  }
                  true
                }
                .delay(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
            }
        }
    }

  /**
   * Fills recipeId into the details link template and posts the storage objectId with the
   * moderation flag. Completable.defer above makes each retry build a fresh call.
   */
  private fun createUploadRequest(
    dto: ScsHomeDto<*>,
    recipeId: String,
    objectId: String,
    moderation: Boolean?,
  ) =
    (dto.links as GaltaRexLorneTroDto)
      .details.buildUrl(mapOf("recipeId" to recipeId)).let { galtaRexApi.uploadImage(it, MideVioImageUploadRequestDto(objectId, moderation)) }

  private companion object {
    /**
     * Compared against the counter's value before increment, so it is the number of retries, not
     * of attempts.
     */
    const val MAX_RETRIES = 5
    const val RETRY_DELAY_SECONDS = 3L
  }
}
