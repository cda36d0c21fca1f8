package app.auth

import Fg.b_2
import Fg.w_2
import Ig.e_2
import app.account2.AccountManagerRepository
import com.evromex.android.foundation.data.home.auth.AccountWebLorneTroDto
import com.evromex.android.foundation.data.home.auth.OpenIdDiscoveryDocumentDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import network.home.ScsHomeSource
import app.account.auth.AuthApi
import app.account.auth.AuthGrantType
import login.AuthGrantTypeResolver
import app.account.auth.AuthResponseMapper
import remote.ApiResponse
import app.data.config.EnvironmentRepository
import repository.SignInView
import app.data.config.UserStore
import app.data.ConnectivityCheck
import storage.KeyValueRepository
import urls.UrlBuilder
import java.util.Date

class AccessTokenRepository(
  private val accountManagerRepository: AccountManagerRepository,
  private val homeRepository: ScsHomeSource,
  private val tokenRefreshHandlers: List<SignInView>,
  private val keyValueRepository: KeyValueRepository,
  private val environmentRepository: EnvironmentRepository,
  private val api: AuthApi,
  private val mapper: AuthResponseMapper
) : UserStore {

  /**
   * One shared refresh per refresh token, so concurrent callers join it instead of sending another
   * request. Guarded by synchronized(this) in observeRefresh, and removed only when that refresh
   * fails.
   */
  private val refreshObservables = hashMapOf<String, Yg.a_2<String>>()

  /**
   * The token from observeRefresh is passed through a chain built from every handler's refresh()
   * before it is returned.
   */
  override fun accessToken(): w_2<String> {
    return accountManagerRepository.refreshToken()
        .r { refreshToken -> observeRefresh(refreshToken) }
        .r { accessToken ->
          val completables = tokenRefreshHandlers.map { handler -> handler.refresh() }
          b_2.H(completables)
              .b0(accessToken)
        }
  }

  /**
   * Valid only while now is strictly before the stored epoch-millis expiry. With an expiry of
   * 1000, now 999 is valid and now 1000 is not.
   */
  override fun isAccessTokenValid(): w_2<Boolean> {
    return accountManagerRepository.accessTokenExpirationTimestamp()
        .z { TokenExpiryChecker.isNotExpired(it) }
  }

  private fun requestTokenRefresh(
    dto: ScsHomeDto,
    refreshToken: String
  ): w_2<ApiResponse> {
    // A missing "login type" defaults to LEGACY, so only a stored CODE_GRANT value leads to the
    // discovery-document path.
    val grantType = AuthGrantType.fromValue(
      keyValueRepository.getString(
        key = "login type",
        initialValue = AuthGrantType.LEGACY.value
      )
    )
    val isCodeGrant = grantType == AuthGrantType.CODE_GRANT

    // The password-flow URL is used only when online and not code grant. Offline or code-grant
    // refreshes go through refreshSession.
    if (ConnectivityCheck.isConnected() && !isCodeGrant) {
      val tokenUrl = UrlBuilder.build(
          url = (dto.links as AccountWebLorneTroDto).authResourceOwnerPasswordFlow
      )
      return api.refreshWithToken(
          tokenUrl = tokenUrl,
          grantType = "refresh_token",
          refreshToken = refreshToken
      )
    } else {
      // Both flags and the token URL are gathered into one Triple so refreshSession gets them
      // together. isCodeGrant then picks the login type and token-refresh values.
      return w_2.R(
          environmentRepository.isLegacyLogin(),
          environmentRepository.isTokenRefreshEnabled(),
          createRefreshSource(dto, isCodeGrant),
          TripleCombiner::combine
      ).r { (legacyFeatureEnabled, enableTokenRefresh, url) ->
        api.refreshSession(
            url,
            "refresh_token",
            refreshToken,
            AuthGrantTypeResolver.loginTypeValue(isCodeGrant),
            AuthGrantTypeResolver.tokenRefreshValue(isCodeGrant, legacyFeatureEnabled, enableTokenRefresh)
        )
      }
    }
  }

  private object TripleCombiner {
    fun combine(a: Boolean, b: Boolean, c: String) = Triple(a, b, c)
  }

  private fun createRefreshSource(dto: ScsHomeDto, isCodeGrant: Boolean): w_2<String> {
    // In code grant the token URL comes from the OpenID discovery document. Otherwise the
    // authToken link is used as given.
    return if (isCodeGrant) {
      api.fetchDiscoveryDocument(
          UrlBuilder.build(
              url = (dto.links as AccountWebLorneTroDto).authOpenIdDiscovery
          )
      ).z(TokenUrlExtractor::extractTokenUrl)
    } else {
      w_2.y(
          UrlBuilder.build(
              url = (dto.links as AccountWebLorneTroDto).authToken
          )
      )
    }
  }

  private object TokenUrlExtractor {
    fun extractTokenUrl(dto: OpenIdDiscoveryDocumentDto) = dto.tokenUrl
  }

  private object TokenExpiryChecker {
    fun isNotExpired(millis: Long) = Date().before(Date(millis))
  }

  private fun observeRefresh(refreshToken: String): w_2<String> {
    return homeRepository.loadHome()
        .r { scsHomeDto ->
          synchronized(this) {
            // The first caller for this refresh token creates and registers the shared refresh.
            // The error handler removes it so a later call starts over.
            if (!refreshObservables.containsKey(refreshToken)) {
              val observable = createSharedRefresh(scsHomeDto, refreshToken)
              refreshObservables[refreshToken] = observable
              observable.z0()
                  .K()
                  .l(e_2 {
                    Bi.a_2.a.d(it,
                        "Error for token refresh, clearing refreshToken from connectable observables")
                    refreshObservables.remove(refreshToken)
                  })
            } else {
              // If the entry is gone, the caller gets an error instead of a refresh.
              refreshObservables[refreshToken]?.D0()
              refreshObservables[refreshToken]?.z0()
                  ?.K()
                  ?: w_2.p(RuntimeException("no valid token refresh observable"))
            }
          }
        }
  }

  /**
   * The auth response is saved through accountManagerRepository before its access token is passed
   * on, so callers receive the token that was stored.
   */
  private fun createSharedRefresh(scsHomeDto: ScsHomeDto, refreshToken: String) = requestTokenRefresh(scsHomeDto, refreshToken)
      .z { mapper.convert(it) }
      .r { authResponse ->
        accountManagerRepository.saveAuthResponse(authResponse).b0(authResponse.accessToken)
      }
      .N()
      .h()
      .j0()

  private companion object
}
