/*
 * Used as a flatMap function, it turns each AuthV2ResponseDto into a Single that emits the
 * response data on status 0, or fails with an ErrorMessageException.
 */
package app.extensions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.data.ErrorMessageException
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto

class AuthV2ResponseMapper<T : Any> : Function<AuthV2ResponseDto<T>, SingleSource<T>> {
    override fun apply(t: AuthV2ResponseDto<T>): SingleSource<T> = mapToResult(t)

    private fun mapToResult(response: AuthV2ResponseDto<T>): Single<T> =
        when (response.status) {
            // A status of 0 with null data still fails, with the fixed message "Empty data" rather
            // than the response message.
            0 -> response.data?.let { Single.just(it) } ?: Single.error(ErrorMessageException("Empty data"))
            else -> Single.error(ErrorMessageException(response.message))
        }
}
