/*
 * Maps any Throwable to an ApiException. An HttpException is decoded from its error body,
 * IOException and TimeoutException become OFFLINE_OR_TIMEOUT, and anything else gets the unknown
 * code. map only forwards to mapError.
 */
package app.data

import app.data.config.ApiException
import app.data.config.HttpError
import app.data.config.HttpResponseError
import app.util.date.HttpErrorCodes
import com.evromex.android.foundation.data.ApiResponseError
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.HttpException
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

class ApiErrorMapper : Mapper<Throwable, ApiException> {

    /**
     * Yields one of three shapes. With no error body, it gives an ApiException with a code derived
     * from the HTTP status. A body that parses to ApiResponseError with a non-null message gives
     * an HttpResponseError. Any other body gives an HttpError holding the raw text.
     */
    private fun HttpException.parseApiError(): ApiException = this.response()?.errorBody()
        ?.string()
        ?.let { errorString ->

            val adapter = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(ApiResponseError::class.java)

            // Malformed JSON becomes null here, so it falls back to HttpError instead of throwing
            // out of the mapper.
            runCatching {
                // The body text was read once above and is reused both for parsing and for the
                // fallback, because an OkHttp response body can be read only once.
                adapter.fromJson(errorString)
            }.getOrNull()?.run {
                message?.let {
                    HttpResponseError(
                        this@parseApiError,
                        errorString,
                        HttpErrorCodes.toErrorCode(this@parseApiError.code()),
                        it
                    )
                }
            } ?: HttpError(this@parseApiError, HttpErrorCodes.toErrorCode(this@parseApiError.code()), errorString)
        } ?: ApiException(HttpErrorCodes.toErrorCode(code()), this)

    override fun map(dataModel: Throwable): ApiException = mapError(dataModel)

    fun mapError(dataModel: Throwable): ApiException = when (dataModel) {
        is HttpException -> dataModel.parseApiError()
        is IOException -> ApiException(
                ApiException.ErrorCode.OFFLINE_OR_TIMEOUT,
                dataModel
        )
        is UnknownHostException -> ApiException(
                ApiException.ErrorCode.OFFLINE_OR_TIMEOUT,
                dataModel
        )
        is TimeoutException -> ApiException(
                ApiException.ErrorCode.OFFLINE_OR_TIMEOUT,
                dataModel
        )
        else -> ApiException(
                ApiException.ErrorCode.unknown(),
                dataModel
        )
    }
}
