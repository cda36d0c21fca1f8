package app.extensions

import Fg.w_2
import com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto

/**
 * Emits the response message on success, or an [app.data.ErrorMessageException] with that
 * message if the response status indicates failure.
 */
fun w_2<AuthNoDataResponseDto>.flatMapNoDataResponse(): w_2<String> =
    r(NoDataResponseMapper)

/**
 * Maps an AuthV2ResponseDto to its data.
 * An ErrorMessageException will be returned as failed single if the response status indicates
 * failure or if the data is missing.
 */
fun <T> w_2<AuthV2ResponseDto<T>>.flatMapV2Response(): w_2<T> =
    r(AuthV2ResponseMapper<T>())
