package app.account.auth

import Bi.a_2
import Fg.w_2
import app.data.config.EnvironmentRepository
import app.extensions.flatMapNoDataResponse
import auth.login.SignInSmsDataSource
import com.evromex.android.accountweb.data.SignInSendSMSRequestDto

class SignInSmsRepository(
    private val accountInfoApi: AuthApi2,
    private val environmentRepository: EnvironmentRepository
    ) : SignInSmsDataSource {

    override fun sendSmsCode(
        phonenumber: String,
        path: String
    ): w_2<String> {
        // Base URL and path are joined with no separator, so the slash between them must come from
        // one side.
        return accountInfoApi.sendSmsCode(
           "${environmentRepository.getBaseUrl()}${path}",
            SignInSendSMSRequestDto(phonenumber)
        )
            .flatMapNoDataResponse()
            .z {
                it
            }
            .l { error ->
                a_2.a.d(error, "发送短信失败（API 调用异常）")
            }
    }

}
