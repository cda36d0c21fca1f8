/*
 * Sends an SMS verification code by posting the phone number to the environment's base URL joined
 * with the caller's path, then unwraps the no-data envelope with flatMapNoDataResponse.
 */
package app.account.auth

import io.reactivex.rxjava3.core.Single
import timber.log.Timber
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
    ): Single<String> {
        // The path is appended with no separator, so it must fit directly onto the base URL;
        // errors are logged and still passed downstream.
        return accountInfoApi.sendSmsCode(
           "${environmentRepository.getBaseUrl()}${path}",
            SignInSendSMSRequestDto(phonenumber)
        )
            .flatMapNoDataResponse()
            .map {
                it
            }
            .doOnError { error ->
                Timber.e(error, "发送短信失败（API 调用异常）")
            }
    }

}
