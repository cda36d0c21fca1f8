/*
 * An HttpError that also carries a separate response error message string.
 */
package app.data.config

class HttpResponseError(
    cause: Throwable,
    errorHttpBody: String,
    type: ApiException.ErrorCode,
    val responseErrorMessage: String
) : HttpError(cause, type, errorHttpBody)
