/*
 * An ApiException that also carries the raw HTTP error body text.
 */
package app.data.config

open class HttpError(
    cause: Throwable,
    type: ApiException.ErrorCode,
    val errorHttpBody: String
) : ApiException(type, cause)
