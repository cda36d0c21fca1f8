/*
 * Each call takes its full URL per request, so the caller supplies the endpoints, such as those in
 * the document that fetchDiscoveryDocument returns. The token calls return the whole Response, so
 * callers see the status and a body that may be null.
 */
package app.account.auth

import com.evromex.android.foundation.data.home.auth.AuthResponseDto
import com.evromex.android.foundation.data.home.auth.OpenIdDiscoveryDocumentDto
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The OAuth token endpoints that renew a session, addressed by the links of the auth home document.
 */
interface AuthApi {
    @FormUrlEncoded
    @POST
    fun refreshWithToken(
        @Url tokenUrl: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Single<Response<AuthResponseDto?>>

    /**
     * Sends the same fields as refreshWithToken, plus login_type and token_refresh form fields.
     */
    @FormUrlEncoded
    @POST
    fun refreshSession(
        @Url url: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("login_type") loginType: String,
        @Field("token_refresh") tokenRefresh: String
    ): Single<Response<AuthResponseDto?>>

    /**
     * PKCE code exchange: codeVerifier must match the challenge sent with the authorization
     * request, and redirectUri must match that request's.
     */
    @FormUrlEncoded
    @POST
    fun exchangeCode(
        @Url tokenUrl: String,
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code_verifier") codeVerifier: String
    ): Single<Response<AuthResponseDto?>>

    @GET
    fun fetchDiscoveryDocument(@Url url: String): Single<OpenIdDiscoveryDocumentDto>
}
