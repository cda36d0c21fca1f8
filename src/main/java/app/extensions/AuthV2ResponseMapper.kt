package app.extensions

import Fg.A_2
import Fg.w_2
import Ig.j_2
import app.data.ErrorMessageException
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto

class AuthV2ResponseMapper<T> : j_2<AuthV2ResponseDto<T>, A_2<T>> {
    override fun apply(t: AuthV2ResponseDto<T>): A_2<T> = mapToResult(t)

    private fun mapToResult(response: AuthV2ResponseDto<T>): w_2<T> =
        when (response.status) {
            // Status 0 with null data still fails, with a fixed "Empty data" message instead of
            // the response message.
            0 -> response.data?.let { w_2.y(it) } ?: w_2.p(ErrorMessageException("Empty data"))
            else -> w_2.p(ErrorMessageException(response.message))
        }
}
