package app.account.auth

import app.account2.AuthResponse
import app.account2.UserInfo
import app.data.ApiErrorMapper
import app.data.Mapper
import app.extensions.decodeToUtf8
import com.evromex.android.foundation.data.home.auth.AuthResponseDto
import com.evromex.android.foundation.data.home.auth.UserInfoDto
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import retrofit2.Response

/**
 * Maps a sign-in result to an AuthResponse, throwing the mapped error unless dataModel.isSuccessful holds.
 */
class AuthResponseMapper(
    private val moshi: Moshi,
    private val userInfoMapper: UserInfoMapper,
    private val genericErrorMapper: ApiErrorMapper,
) : Mapper<Response<AuthResponseDto?>, AuthResponse> {
    /**
     * Converts a response to an [AuthResponse].
     *
     * @throws IllegalStateException if the response is successful but the body is null. This should never happen.
     */
    override fun map(dataModel: Response<AuthResponseDto?>): AuthResponse {
        if (!dataModel.isSuccessful) throw genericErrorMapper.mapError(HttpException(dataModel))
        val dto = dataModel.body() ?: throw IllegalStateException("AuthResponseDto body should not be null")
        // Expiry is anchored to the "date" value from dataModel, not the device clock. For
        // example, expiresIn 3600 adds 3,600,000 ms to that time. Without a date, 0 is stored.
        val date = dataModel.headers().getDate("date")
        return AuthResponse(
            accessToken = dto.accessToken,
            refreshToken = dto.refreshToken,
            tokenType = dto.tokenType,
            userInfo = userInfoFromIdToken(dto.idToken),
            accessTokenExpirationTimestamp = if (date != null) date.time + TimeUnit.SECONDS.toMillis(dto.expiresIn) else 0L
        )
    }

    /**
     * Decodes the payload part of the id token into [UserInfo].
     */
    private fun userInfoFromIdToken(idToken: String?): UserInfo? {
        // Maps the URL-safe Base64 alphabet to the standard one, then decodes only the second
        // dot-separated segment. A token with no dot yields null user info.
        val idTokenData = idToken?.replace("-", "+")
            ?.replace("_", "/")
            ?.split(".")
            ?.getOrNull(1)
            ?.decodeToUtf8()
        val idTokenDto: UserInfoDto? = idTokenData?.let { moshi.adapter(UserInfoDto::class.java).fromJson(idTokenData) }
        return idTokenDto?.let { userInfoMapper.map(it) }
    }
}
