/*
 * Copies the WeChat response's code and redirectUrl into WeChatResponse unchanged; the mapper
 * holds no state between calls.
 */
package app.account.auth

import app.account2.WeChatResponse
import app.data.Mapper
import com.evromex.android.foundation.data.home.auth.WeChatResponseDto

class WeChatResponseMapper : Mapper<WeChatResponseDto, WeChatResponse> {

    override fun map(dataModel: WeChatResponseDto): WeChatResponse = WeChatResponse(
        code = dataModel.code,
        redirectUrl = dataModel.redirectUrl,
    )
}
