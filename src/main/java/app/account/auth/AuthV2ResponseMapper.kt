/*
 * Turns a wrapped sign-in HTTP reply into an AuthResponse after three checks, in order: the HTTP
 * status, a non-null body, then the body's own status code. On success it fills in the tokens,
 * derives the access-token expiry from the server's Date header, and decodes the id token's middle
 * section into UserInfo, reporting part of it to analytics.
 */
package app.account.auth

import app.account2.AuthException
import app.account2.AuthResponse
import app.account2.UserInfo
import app.analytics.AnalyticsTracker
import app.data.ApiErrorMapper
import app.data.Mapper
import app.extensions.decodeToUtf8
import com.evromex.android.foundation.data.home.auth.AuthDataDto
import com.evromex.android.foundation.data.home.auth.AuthV2ResponseDto
import com.evromex.android.foundation.data.home.auth.UserInfoDto
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import retrofit2.Response

class AuthV2ResponseMapper(
    private val moshi: Moshi,
    private val userInfoMapper: UserInfoMapper,
    private val genericErrorMapper: ApiErrorMapper,
    private val sensorsEventTracker: AnalyticsTracker
) : Mapper<Response<AuthV2ResponseDto<AuthDataDto?>?>, AuthResponse> {

    override fun map(dataModel: Response<AuthV2ResponseDto<AuthDataDto?>?>): AuthResponse {
        // isSuccessful covers only 2xx codes; for any other code, whatever genericErrorMapper
        // returns is thrown.
        if (!dataModel.isSuccessful) throw genericErrorMapper.mapError(HttpException(dataModel))
        val dto = dataModel.body() ?: throw IllegalStateException("AuthResponseDto body should not be null")
        // A 2xx reply still fails when status is non-zero; the AuthException carries data as JSON,
        // or an empty string when data is null.
        if (dto.status != 0) {

           val data=  if(dto.data != null){
                moshi.adapter(AuthDataDto::class.java).toJson(dto.data)
            }else{
                ""
           }
            throw AuthException(dto.status, dto.message, dto.time, data)
        }
        // For example, a Date of 1,000,000 ms and expires_in of 3600 give 4,600,000; if the header
        // or expires_in is missing, the timestamp is 0.
        val date = dataModel.headers().getDate("date")
        return AuthResponse(
            accessToken = dto.data?.access_token ?: "",
            refreshToken = dto.data?.refresh_token ?: "",
            tokenType = dto.data?.token_type ?: "",
            userInfo = userInfoFromIdToken(dto.data?.id_token),
            accessTokenExpirationTimestamp = if (date != null && dto.data?.expires_in != null) date.time + TimeUnit.SECONDS.toMillis(dto.data!!.expires_in!!.toLong()) else 0L
        )
    }

    /**
     * Decodes the payload part of the id token into [UserInfo] and reports the user to analytics.
     */
    private fun userInfoFromIdToken(idToken: String?): UserInfo? {
        // Dashes and underscores become plus and slash, the standard Base64 alphabet, before the
        // dot-separated middle part is decoded; a token with no dot yields null UserInfo.
        val idTokenData = idToken?.replace("-", "+")
            ?.replace("_", "/")
            ?.split(".")
            ?.getOrNull(1)
            ?.decodeToUtf8()
        val idTokenDto: UserInfoDto? = idTokenData?.let { moshi.adapter(UserInfoDto::class.java).fromJson(idTokenData) }
        val userInfo = idTokenDto?.let { userInfoMapper.map(it) }
        userInfo?.let {
            val email = it.email
            if (email != null) {
                sensorsEventTracker.trackEvent("account_name", email)
            }
            val userId = it.dcid
            if (userId != null) {
                sensorsEventTracker.trackPurchase(userId)
            }
        }
        return userInfo
    }
}
