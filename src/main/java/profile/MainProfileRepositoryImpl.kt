/*
 * Fetches the profile coaching banner and checks a scanned QR code through CoachingBannerApi. A
 * banner response becomes a Result: status 0 gives a success, and any other status or stream error
 * gives a failure, so that Single does not emit an error. The QR call instead emits a Boolean and
 * lets errors reach the subscriber.
 */
package profile

import io.reactivex.rxjava3.core.Single as w_2
import app.data.CoachingBannerApi
import app.data.UserAgentProvider
import app.data.ErrorMessageException
import app.data.config.EnvironmentRepository
import app.extensions.fillLanguageTag
import app.extensions.flatMapNoDataResponse
import com.evromex.android.foundation.data.profile.CoachingBannerDto
import com.evromex.android.foundation.domain.profile.CoachingBannerInfo
import logging.Logger

class MainProfileRepositoryImpl(
    private val commonJAuthApi: CoachingBannerApi,
    private val environmentRepository: EnvironmentRepository
) : MainProfileRepository {

    override fun coachingBanner(): w_2<Result<CoachingBannerInfo>> {
        // The URL is the environment base URL plus a path passed through fillLanguageTag, and the
        // response envelope is then mapped into a Result.
        return commonJAuthApi
            .getCoachingBanner(environmentRepository.getBaseUrl() + "/cn/user/profile/{lang}/coaching-banner".fillLanguageTag())
            .map { response ->
                if (response.status == 0) {
                    // A null data value still gives a success, with every field null and visible
                    // set to 0. Data of another type fails the cast, and onErrorReturn below turns
                    // that throw into a failure.
                    with(response.data as CoachingBannerDto?) {
                        Result.success(
                            CoachingBannerInfo(
                                bannerUrl = this?.bannerUrl,
                                bannerAssetUrl = this?.bannerAssetUrl,
                                title = this?.title,
                                description = this?.description,
                                visible = this?.visible ?: 0
                            )
                        )
                    }
                } else {
                    // Any non-zero status becomes a failure carrying the server message, or
                    // "Unknown error" when the message is null.
                    Result.failure(ErrorMessageException(response.message ?: "Unknown error"))
                }
            }
            .onErrorReturn {
                // Errors from the request or from the mapping are logged and emitted as a failed
                // Result, so subscribers only ever receive a success value.
                logFailure(it)
            }
    }

    override fun scanQrCode(qrCodeContent: String): w_2<Boolean> {
        // The scanned content is sent as the request URL with the app user agent. The unwrapped
        // reply gives true only when it equals "success", ignoring case. Errors are logged but not
        // caught, so they still reach the subscriber.
        return commonJAuthApi
            .getAuthStatus(
                userAgent = UserAgentProvider.userAgent(),
                url = qrCodeContent
            )
            .flatMapNoDataResponse()
            .map { "success".equals(it, true) }
            .doOnSuccess { token ->
                Logger.instance
                    .debug("dev::MainProfileRepositoryImpl scanQrCodeDeviceSignIn Successfully got token===> $token")
            }
            .doOnError {
                Logger.instance
                    .error("dev::MainProfileRepositoryImpl scanQrCodeDeviceSignIn Request failed===> ${it.message}")
            }
    }

    /**
     * Logs the message and wraps the same throwable, so the caller keeps the original cause.
     */
    private fun logFailure(throwable: Throwable): Result<CoachingBannerInfo> {
        Logger.instance.error("dev::MainProfileRepositoryImpl coachingBanner Request failed===> ${throwable.message}")
        return Result.failure(throwable)
    }
}
