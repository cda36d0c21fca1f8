package app.extensions

import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto

/**
 * Emits the response message on success, or an [app.data.ErrorMessageException] with that
 * message if the response status indicates failure.
 */
fun Single<AuthNoDataResponseDto>.flatMapNoDataResponse(): Single<String> =
    flatMap(NoDataResponseMapper)

/**
 * Maps an AuthV2ResponseDto to its data.
 * An ErrorMessageException will be returned as failed single if the response status indicates
 * failure or if the data is missing.
 */
fun <T : Any> Single<AuthV2ResponseDto<T>>.flatMapV2Response(): Single<T> =
    flatMap(AuthV2ResponseMapper<T>())
