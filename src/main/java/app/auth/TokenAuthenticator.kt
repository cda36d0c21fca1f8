/*
 * Answers OkHttp authentication challenges by retrying the request with a bearer token. A refresh
 * is requested only when the failed request carried the token that is still stored. The whole
 * decision runs under one lock and blocks on Rx calls, so concurrent challenges are handled one
 * after another. When the refresh fails, null is returned, and an ApiException with a cause also
 * logs the user out and opens the login screen on the main thread.
 */
package app.auth

import app.account2.AccountManagerRepository
import auth.AuthActions
import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Looper
import errors.ErrorUnwrapper
import app.account.auth.BearerAuthInterceptor
import app.data.config.ApiException
import app.data.config.FeatureToggleRepository
import app.data.config.UserStore
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber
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
) : Authenticator {

  /**
   * Returning null tells OkHttp to stop retrying and hand this response to the caller.
   */
  override fun authenticate(route: Route?, response: Response): Request? {
    var currentAccessToken: String
    // A thread that waits here, after another thread has refreshed, finds that its header no
    // longer ends with the stored token. It retries with the new token without refreshing again.
    synchronized(this) {
      // Any error becomes an empty string, which ends authentication with null.
      currentAccessToken = accountManagerRepository.accessToken()
          .onErrorReturn { "" }
          .blockingGet()
      if (currentAccessToken.isEmpty()) {
        return null
      }
      Timber.d("lld::auth TokenAuthenticator Request URL => ${response.request.url}")
      // For example, with header "Bearer abc" and stored token "abc" a refresh happens; with
      // stored token "xyz" the request is retried with xyz.
      if (hasAuthorizationEndingWith(response, currentAccessToken)) {
        try {
          // blockingGet holds the OkHttp thread until the refresh and the refresh handlers finish.
          currentAccessToken = tokenRefreshRepository.accessToken()
              .subscribeOn(Schedulers.io())
              .blockingGet()
          Timber.d("lld::auth TokenAuthenticator refresh after currentAccessToken refreshed")
        } catch (e: Exception) {
          Timber.e(e, "token refresh failed")
          val unwrapped = ErrorUnwrapper.unwrap(e)
          // Only an ApiException with a non-null cause sends the user to login; every failure still
          // returns null.
          if (unwrapped is ApiException) {
            unwrapped.cause?.let {
              handleRefreshFailure(unwrapped)
            }
          }
          return null
        }
      }
    }
    return response.request.newBuilder()
        .header("Authorization", BearerAuthInterceptor.bearerValue(currentAccessToken))
        .build()
  }

  /**
   * This is called from inside authenticate's synchronized block, and reentrancy lets it take the
   * same monitor.
   */
  @Synchronized
  private fun handleRefreshFailure(apiError: ApiException) {
    eventTracker.trackScreen("EvromexPageException", mapOf("exception_type" to "Exception",
        "exception_key" to apiError))
    // The login action string is picked only after logout completes, and this thread blocks until
    // both finish.
    val action = logoutExecutor.logout()
        .andThen(featureToggleRepository.enabledAction().map { enabled -> AuthActions.selectAction(enabled) })
        .subscribeOn(Schedulers.io())
        .blockingGet()
    Timber.d("Redirecting to login after token refresh failure with action $action")
    // Use a posted runnable, so starting the activity happens on the main thread at a later time
    android.os.Handler(Looper.getMainLooper()).post { startLoginActivity(action, this) }
  }

  private fun startLoginActivity(action: String, authenticator: TokenAuthenticator) {
    // setPackage keeps the intent inside this app. NEW_TASK is needed because the context need not
    // be an Activity, and CLEAR_TASK drops the existing task.
    val intent = Intent(action)
    intent.setPackage(authenticator.context.applicationContext.packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    authenticator.context.startActivity(intent)
  }

  private fun hasAuthorizationEndingWith(response: Response, currentAccessToken: String) =
      response.request.header("Authorization")?.endsWith(currentAccessToken) == true
}
