package app.auth

import app.account2.AccountManagerRepository
import auth.AuthActions
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Looper
import errors.ErrorUnwrapper
import app.account.auth.BearerAuthInterceptor
import remote.ApiError
import app.data.config.FeatureToggleRepository
import app.data.config.UserStore
import rh.C_2
import rh.E_2
import rh.G_2
import rh.b_2
import app.data.AppConfig

/**
 * Authenticator for authorization requests (qualified by the Authorization header).
 */
class TokenAuthenticator(
  private val tokenRefreshRepository: UserStore,
  private val accountManagerRepository: AccountManagerRepository,
  private val featureToggleRepository: FeatureToggleRepository,
  private val logoutExecutor: AppConfig,
  private val context: Context,
  private val eventTracker: AnalyticsTracker
) : b_2 {

  /**
   * Calls are serialized on this instance, so a caller queued behind a refresh sees the stored
   * token already changed and skips a second refresh.
   */
  override fun a(route: G_2?, response: E_2): C_2? {
    var currentAccessToken: String
    synchronized(this) {
      currentAccessToken = accountManagerRepository.accessToken()
          .F { "" }
          .c()
      // An empty token means there is nothing to authenticate with, so no retry request is built.
      if (currentAccessToken.isEmpty()) {
        return null
      }
      Bi.a_2.a.a("lld::auth TokenAuthenticator Request URL => ${response.f0().l()}")
      // Refresh only if the failed request carried the stored token; otherwise another caller
      // already refreshed it, and the retry just uses the stored one.
      if (hasAuthorizationEndingWith(response, currentAccessToken)) {
        try {
          currentAccessToken = tokenRefreshRepository.accessToken()
              .K(dh.a_2.b())
              .c()
          Bi.a_2.a.a("lld::auth TokenAuthenticator refresh after currentAccessToken refreshed")
        } catch (e: Exception) {
          Bi.a_2.a.d(e, "token refresh failed")
          val unwrapped = ErrorUnwrapper.unwrap(e)
          // Only an ApiError with a non-null cause sends the user to login; every failure still
          // returns null.
          if (unwrapped is ApiError) {
            unwrapped.cause()?.let {
              handleRefreshFailure(unwrapped)
            }
          }
          return null
        }
      }
    }
    // currentAccessToken is either the refreshed token or the one another caller stored meanwhile.
    return response.f0().i()
        .e("Authorization", BearerAuthInterceptor.bearerValue(currentAccessToken))
        .b()
  }

  /**
   * Also called while holding the same lock as the block in the authenticator; the JVM lock is
   * reentrant.
   */
  @Synchronized
  private fun handleRefreshFailure(apiError: ApiError) {
    eventTracker.trackScreen("EvromexPageException", mapOf("exception_type" to "Exception",
        "exception_key" to apiError))
    val action = logoutExecutor.logoutAction()
        .k(featureToggleRepository.enabledAction().z { enabled -> AuthActions.selectAction(enabled) })
        .A(dh.a_2.b())
        .c()
    Bi.a_2.a.a("Redirecting to login after token refresh failure with action $action")
    // Use a posted runnable, so starting the activity happens on the main thread at a later time
    android.os.Handler(Looper.getMainLooper()).post { startLoginActivity(action, this) }
  }

  private fun startLoginActivity(action: String, authenticator: TokenAuthenticator) {
    val intent = Intent(action)
    intent.setPackage(authenticator.context.applicationContext.packageName)
    // NEW_TASK lets an application Context start the activity, and CLEAR_TASK drops the existing
    // back stack behind the login screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    authenticator.context.startActivity(intent)
  }

  /**
   * A request without an Authorization header yields false, so no refresh is attempted.
   */
  private fun hasAuthorizationEndingWith(response: E_2, currentAccessToken: String) =
      response.f0().d("Authorization")?.endsWith(currentAccessToken) == true
}
