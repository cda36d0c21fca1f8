package app.extensions

import app.data.config.ApiException
import wi.m_2

/**
 * Returns the HTTP error code if the throwable is an [ApiException] caused by an HTTP error,
 * or null otherwise.
 */
fun Throwable.getErrorCode(): Int? =
    (this as? ApiException)
        ?.cause
        ?.let { it as? m_2 }
        ?.a()
