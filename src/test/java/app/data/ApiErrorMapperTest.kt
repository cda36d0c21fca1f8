/*
 * Checks how ApiErrorMapper sorts failures: HTTP 404 and 503 responses become client and server
 * errors that keep their status, body and server message, while an IOException becomes offline and
 * any other throwable unknown.
 */
package app.data

import app.data.config.ApiException.ErrorCode
import app.data.config.HttpError
import app.data.config.HttpResponseError
import app.extensions.getErrorCode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ApiErrorMapperTest {
    /**
     * Builds the exception Retrofit throws for a response with the given status and a JSON body.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun httpErrorsKeepTheirKindTheirBodyAndTheServersMessage() {
        val withMessage = ApiErrorMapper().mapError(httpError(404, """{"message":"no such recipe"}"""))
        // The body "down" is not JSON, so only the raw body is kept.
        val unparsable = ApiErrorMapper().mapError(httpError(503, "down"))

        assertEquals(ErrorCode.CLIENT_ERROR, withMessage.errorCode)
        assertEquals("no such recipe", (withMessage as HttpResponseError).responseErrorMessage)
        // getErrorCode returns the HTTP status for HTTP errors.
        assertEquals(404, withMessage.getErrorCode())
        assertEquals(ErrorCode.SERVER_ERROR, unparsable.errorCode)
        assertEquals("down", (unparsable as HttpError).errorHttpBody)
    }

    @Test
    fun networkFailuresAreOfflineAndOthersUnknown() {
        val offline = ApiErrorMapper().mapError(IOException("no route"))
        val other = ApiErrorMapper().mapError(IllegalStateException())

        assertEquals(ErrorCode.OFFLINE_OR_TIMEOUT, offline.errorCode)
        assertEquals(ErrorCode.UNKNOWN, other.errorCode)
        // A network failure has no HTTP status, so getErrorCode returns null.
        assertTrue(offline.getErrorCode() == null)
    }
}
