package app.extensions

import app.data.config.ApiException
import retrofit2.HttpException

/**
 * Returns the HTTP error code if the throwable is an [ApiException] caused by an HTTP error,
 * or null otherwise.
 */
fun Throwable.getErrorCode(): Int? =
    (this as? ApiException)
        ?.cause
        ?.let { it as? HttpException }
        ?.code()
