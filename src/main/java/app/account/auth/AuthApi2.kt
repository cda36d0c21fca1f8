package app.account.auth

import Ai.a_2
import Ai.o_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.accountweb.data.RegistrySetPasswordRequestDto
import com.evromex.android.accountweb.data.SignInBySMSRequestDto
import com.evromex.android.accountweb.data.SignInForgetPasswordUpdateDto
import com.evromex.android.accountweb.data.SignInRequestDto
import com.evromex.android.accountweb.data.SignInSendSMSRequestDto
import com.evromex.android.accountweb.data.WeChatBindMobileRequestDto
import com.evromex.android.accountweb.data.WeChatRequestDto
import com.evromex.android.foundation.data.home.auth.AuthDataDto
import com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto
import com.evromex.android.foundation.data.home.auth.ForgetPasswordRequestDataDto
import com.evromex.android.foundation.data.home.auth.ForgetPasswordUpdateDataDto
import com.evromex.android.foundation.data.home.auth.RegistryDataDto
import wi.x_2

/**
 * Every call takes the full path from the caller. SignInSmsRepository, for example, passes base
 * URL plus path.
 */
interface AuthApi2 {



    @o_2
    fun registerBySms(@y_2 path: String,
                      @a_2 requestBody: SignInBySMSRequestDto,
    ): w_2<AuthV2ResponseDto<RegistryDataDto>>

    /**
     * The sign-in endpoints return the wrapped x_2 form that AuthV2ResponseMapper expects. The
     * rest return the DTO directly and never reach that mapper.
     */
    @o_2
    fun signInBySms(@y_2 path: String,
                    @a_2 requestBody: SignInBySMSRequestDto,): w_2<x_2<AuthV2ResponseDto<AuthDataDto?>?>>

    @o_2
    fun signInWeChat(@y_2 path: String, @a_2 requestBody: WeChatRequestDto,): w_2<x_2<AuthV2ResponseDto<AuthDataDto?>?>>

    @o_2
    fun updateForgottenPassword(@y_2 path: String, @a_2 requestBody: SignInForgetPasswordUpdateDto,): w_2<AuthV2ResponseDto<ForgetPasswordUpdateDataDto>>

    /**
     * SignInSmsRepository reads this result through flatMapNoDataResponse.
     */
    @o_2
    fun sendSmsCode(@y_2 path: String, @a_2 requestBody: SignInSendSMSRequestDto,): w_2<AuthNoDataResponseDto>

    @o_2
    fun bindWeChatMobile(@y_2 path: String, @a_2 requestBody: WeChatBindMobileRequestDto,): w_2<x_2<AuthV2ResponseDto<AuthDataDto?>?>>

    @o_2
    fun signIn(@y_2 path: String, @a_2 requestBody: SignInRequestDto,): w_2<x_2<AuthV2ResponseDto<AuthDataDto?>?>>

    /**
     * This call reuses SignInBySMSRequestDto as its request body rather than a dedicated type.
     */
    @o_2
    fun requestPasswordReset(@y_2 path: String, @a_2 requestBody: SignInBySMSRequestDto,): w_2<AuthV2ResponseDto<ForgetPasswordRequestDataDto>>

    @o_2
    fun setPassword(@y_2 path: String, @a_2 requestBody: RegistrySetPasswordRequestDto,
    ): w_2<AuthV2ResponseDto<RegistryDataDto>>

}
