/*
 * Declares Retrofit POST calls for SMS, password and WeChat registration, sign-in and password
 * reset, each returning an RxJava Single. Every method takes the complete request URL through
 * @Url, which replaces the Retrofit base URL, so callers build it themselves, as
 * SignInSmsRepository does from EnvironmentRepository's base URL and a path.
 */
package app.account.auth

import io.reactivex.rxjava3.core.Single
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthApi2 {



    /**
     * With a plain DTO return type, a non-2xx reply makes the Single fail with HttpException
     * instead of emitting a value.
     */
    @POST
    fun registerBySms(@Url path: String,
                      @Body requestBody: SignInBySMSRequestDto,
    ): Single<AuthV2ResponseDto<RegistryDataDto>>

    /**
     * The sign-in endpoints return the wrapped Response form that AuthV2ResponseMapper expects. The
     * rest return the DTO directly and never reach that mapper.
     */
    @POST
    fun signInBySms(@Url path: String,
                    @Body requestBody: SignInBySMSRequestDto,): Single<Response<AuthV2ResponseDto<AuthDataDto?>?>>

    @POST
    fun signInWeChat(@Url path: String, @Body requestBody: WeChatRequestDto,): Single<Response<AuthV2ResponseDto<AuthDataDto?>?>>

    @POST
    fun updateForgottenPassword(@Url path: String, @Body requestBody: SignInForgetPasswordUpdateDto,): Single<AuthV2ResponseDto<ForgetPasswordUpdateDataDto>>

    /**
     * Emits an AuthNoDataResponseDto envelope, which SignInSmsRepository unwraps with
     * flatMapNoDataResponse.
     */
    @POST
    fun sendSmsCode(@Url path: String, @Body requestBody: SignInSendSMSRequestDto,): Single<AuthNoDataResponseDto>

    /**
     * Although it binds a mobile number, it returns the same wrapped type as the sign-in calls, so
     * AuthV2ResponseMapper can turn it into tokens.
     */
    @POST
    fun bindWeChatMobile(@Url path: String, @Body requestBody: WeChatBindMobileRequestDto,): Single<Response<AuthV2ResponseDto<AuthDataDto?>?>>

    @POST
    fun signIn(@Url path: String, @Body requestBody: SignInRequestDto,): Single<Response<AuthV2ResponseDto<AuthDataDto?>?>>

    /**
     * Takes the same request DTO as the SMS sign-in and registration calls.
     */
    @POST
    fun requestPasswordReset(@Url path: String, @Body requestBody: SignInBySMSRequestDto,): Single<AuthV2ResponseDto<ForgetPasswordRequestDataDto>>

    /**
     * Returns the same RegistryDataDto envelope as registerBySms.
     */
    @POST
    fun setPassword(@Url path: String, @Body requestBody: RegistrySetPasswordRequestDto,
    ): Single<AuthV2ResponseDto<RegistryDataDto>>

}
