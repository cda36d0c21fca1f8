package app.extensions

import Fg.A_2
import Fg.w_2
import Ig.j_2
import app.data.ErrorMessageException
import com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto

/**
 * Only status 0 counts as success; any other status fails with the response message.
 */
object NoDataResponseMapper : j_2<AuthNoDataResponseDto, A_2<String>> {
    override fun apply(t: AuthNoDataResponseDto): A_2<String> = mapToResult(t)

    private fun mapToResult(response: AuthNoDataResponseDto): w_2<String> =
        when (response.status) {
            0 -> w_2.y(response.message)
            else -> w_2.p(ErrorMessageException(response.message))
        }
}
