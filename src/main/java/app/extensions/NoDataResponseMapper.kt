/*
 * Used as a stateless flatMap function, it turns an AuthNoDataResponseDto into a Single of its
 * message, or into an ErrorMessageException failure.
 */
package app.extensions

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.data.ErrorMessageException
import com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto

object NoDataResponseMapper : Function<AuthNoDataResponseDto, SingleSource<String>> {
    override fun apply(t: AuthNoDataResponseDto): SingleSource<String> = mapToResult(t)

    private fun mapToResult(response: AuthNoDataResponseDto): Single<String> =
        when (response.status) {
            // Status 0 means success. Any other status fails with that same message.
            0 -> Single.just(response.message)
            else -> Single.error(ErrorMessageException(response.message))
        }
}
