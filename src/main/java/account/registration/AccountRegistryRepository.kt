/*
 * Registers an account with two HTTP calls whose URLs are built from the environment's base URL on
 * each call: an SMS registration that yields a user id, then a password set for that id. Each
 * response goes through flatMapV2Response before mapping, and both calls log success and failure.
 * Only the SMS step also sends an opt-in analytics event.
 */
package account.registration

import io.reactivex.rxjava3.core.Single
import app.account.auth.AuthApi2
import app.account3.AccountRegistry
import app.analytics.AnalyticsTracker
import app.data.config.EnvironmentRepository
import app.extensions.flatMapV2Response
import logging.Logger
import com.evromex.android.accountweb.data.RegistrySetPasswordRequestDto
import com.evromex.android.accountweb.data.SignInBySMSRequestDto

class AccountRegistryRepository(
    private val accountInfoApi: AuthApi2,
    private val environmentRepository: EnvironmentRepository,
    private val sensorsEventTracker: AnalyticsTracker
) : AccountRegistry {

    /**
     * Emits only the userId field; doOnSuccess and doOnError add side effects without changing the
     * value or error the subscriber receives.
     */
    override fun signInBySms(phoneNumber: String, passCode: String): Single<String> =
        accountInfoApi.registerBySms(
            path = "${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/registry",
            requestBody = SignInBySMSRequestDto(
                username = phoneNumber,
                passcode = passCode
            )
        ).flatMapV2Response().map { it.userId }
            .doOnSuccess {
                sensorsEventTracker.trackOptIn(true, "手机号",true, "","开始注册页")
                Logger.info("lld::registry Successfully got token===> $it")
            }
            .doOnError {
                // Mirrors the success event with the flag set to false and the error's message, or
                // an empty string when the message is null.
                sensorsEventTracker.trackOptIn(true, "手机号",false, it.message ?: "","开始注册页")
                Logger.error("lld::registry Request failed===> ${it.message}")
            }
            


    /**
     * The response body is discarded: any value that passes flatMapV2Response becomes true, so a
     * failure shows up only as an error, never as false.
     */
    override fun setPassword(userId: String, password: String): Single<Boolean> =
        accountInfoApi.setPassword(
            path = "${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/registry/setpassword",
            requestBody = RegistrySetPasswordRequestDto(
                userId = userId,
                password= password
            )
        ).flatMapV2Response().map { true }
            .doOnSuccess { Logger.info("lld::registrySetPassword Successfully got token===> $it")}
            .doOnError { Logger.error("lld::registrySetPassword Request failed===> ${it.message}") }

}
