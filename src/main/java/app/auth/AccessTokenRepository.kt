/*
 * Supplies a fresh access token by spending the stored refresh token, and makes sure that callers
 * asking with the same refresh token share a single refresh request. A call to accessToken reads
 * the refresh token, then observeRefresh loads the home document that holds the endpoint links.
 * createSharedRefresh builds a replayed request, and requestTokenRefresh picks its endpoint and
 * parameters from the grant type and connectivity. The result is mapped and saved before the
 * access token is emitted, and then every refresh handler runs. The map of shared requests is read
 * and changed only under this instance's lock.
 */
package app.auth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observables.ConnectableObservable
import app.account2.AccountManagerRepository
import com.evromex.android.foundation.data.home.auth.AccountWebLorneTroDto
import com.evromex.android.foundation.data.home.auth.OpenIdDiscoveryDocumentDto
import com.evromex.android.foundation.data.home.auth.AuthResponseDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import network.home.ScsHomeSource
import app.account.auth.AuthApi
import app.account.auth.AuthGrantType
import login.AuthGrantTypeResolver
import app.account.auth.AuthResponseMapper
import retrofit2.Response
import app.data.config.EnvironmentRepository
import repository.SignInView
import app.data.config.UserStore
import app.data.ConnectivityCheck
import app.repository.KeyValueRepository
import timber.log.Timber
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
   * Keyed by refresh token. An entry is removed only when its refresh fails, so after a success
   * later callers with the same refresh token get the replayed access token.
   */
  private val refreshObservables = hashMapOf<String, ConnectableObservable<String>>()

  /**
   * The token is emitted only after every handler's refresh completes, since Completable.merge
   * waits for all of them. An error from any handler fails the whole Single, and an empty handler
   * list completes at once.
   */
  override fun accessToken(): Single<String> {
    return accountManagerRepository.refreshToken()
        .flatMap { refreshToken -> observeRefresh(refreshToken) }
        .flatMap { accessToken ->
          val completables = tokenRefreshHandlers.map { handler -> handler.refresh() }
          Completable.merge(completables)
              .toSingleDefault(accessToken)
        }
  }

  override fun isAccessTokenValid(): Single<Boolean> {
    // Before is strict, so an expiry timestamp equal to the current time counts as expired.
    return accountManagerRepository.accessTokenExpirationTimestamp()
        .map { TokenExpiryChecker.isNotExpired(it) }
  }

  private fun requestTokenRefresh(
    dto: ScsHomeDto<*>,
    refreshToken: String
  ): Single<Response<AuthResponseDto?>> {
    // When no login type has been stored, the value of LEGACY is used.
    val grantType = AuthGrantType.fromValue(
      keyValueRepository.getString(
        "login type",
        AuthGrantType.LEGACY.value
      )
    )
    val isCodeGrant = grantType == AuthGrantType.CODE_GRANT

    // The password-flow endpoint is used only when the device is online and the grant is not code
    // grant. Offline or code-grant calls take the zip branch, which sends extra login-type and
    // token-refresh values.
    if (ConnectivityCheck.isConnected() && !isCodeGrant) {
      // The cast throws if links has another type. Because this runs inside observeRefresh's
      // flatMap, the exception reaches subscribers as an error.
      val tokenUrl = (dto.links as AccountWebLorneTroDto).authResourceOwnerPasswordFlow.buildUrl()
      return api.refreshWithToken(
          tokenUrl = tokenUrl,
          grantType = "refresh_token",
          refreshToken = refreshToken
      )
    } else {
      // As an example, a code-grant login with the legacy flag false and the refresh flag true
      // yields Triple(false, true, tokenUrl), which is destructured in the flatMap below.
      return Single.zip(
          environmentRepository.isLegacyLogin(),
          environmentRepository.isTokenRefreshEnabled(),
          createRefreshSource(dto, isCodeGrant),
          TripleCombiner::combine
      ).flatMap { (legacyFeatureEnabled, enableTokenRefresh, url) ->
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

  private fun createRefreshSource(dto: ScsHomeDto<*>, isCodeGrant: Boolean): Single<String> {
    // Code grant fetches the OpenID discovery document and uses its tokenUrl. Other grants use the
    // authToken link without a network call.
    return if (isCodeGrant) {
      api.fetchDiscoveryDocument(
          (dto.links as AccountWebLorneTroDto).authOpenIdDiscovery.buildUrl()
      ).map(TokenUrlExtractor::extractTokenUrl)
    } else {
      Single.just(
          (dto.links as AccountWebLorneTroDto).authToken.buildUrl()
      )
    }
  }

  private object TokenUrlExtractor {
    fun extractTokenUrl(dto: OpenIdDiscoveryDocumentDto) = dto.tokenUrl
  }

  private object TokenExpiryChecker {
    fun isNotExpired(millis: Long) = Date().before(Date(millis))
  }

  private fun observeRefresh(refreshToken: String): Single<String> {
    return homeRepository.reloadOnError()
        .flatMap { scsHomeDto ->
          synchronized(this) {
            if (!refreshObservables.containsKey(refreshToken)) {
              val observable = createSharedRefresh(scsHomeDto, refreshToken)
              refreshObservables[refreshToken] = observable
              // autoConnect subscribes upstream on the first subscriber, so the request is sent
              // once. firstOrError turns the single emitted access token into a Single.
              observable.autoConnect()
                  .firstOrError()
                  .doOnError(Consumer {
                    Timber.e(it,
                        "Error for token refresh, clearing refreshToken from connectable observables")
                    // This runs later, outside the block above, so it takes the same monitor again
                    // before removing the entry. A following call can then start a new request.
                    synchronized(this@AccessTokenRepository) {
                      refreshObservables.remove(refreshToken)
                    }
                  })
            } else {
              // If the entry is gone, the caller gets an error instead of a refresh. A later
              // caller joins the shared refresh, or gets its result once it has ended: connecting
              // it again would send the spent refresh token once more.
              refreshObservables[refreshToken]
                  ?.firstOrError()
                  ?: Single.error(RuntimeException("no valid token refresh observable"))
            }
          }
        }
  }

  /**
   * Because toSingleDefault waits for the save, the token is stored before any subscriber sees it.
   * replay caches that token for subscribers that arrive after it was emitted.
   */
  private fun createSharedRefresh(scsHomeDto: ScsHomeDto<*>, refreshToken: String) = requestTokenRefresh(scsHomeDto, refreshToken)
      .map { mapper.map(it) }
      .flatMap { authResponse ->
        accountManagerRepository.saveAuthResponse(authResponse).toSingleDefault(authResponse.accessToken)
      }
      .toObservable()
      .hide()
      .replay()

  private companion object
}
