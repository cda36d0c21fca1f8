/*
 * Runs this repository's sign-in, logout and password-reset flows against AuthApi2, using URLs
 * built from the environment's base URL. Each of the three sign-in methods sends its request,
 * saves the mapped auth response through the account manager, stores the login type, and then
 * records a success event. Any failure in that chain records a failure event and is re-raised. An
 * HTTP error body whose parsed error code is recognised is re-raised as InvalidGrantException.
 * Logout gets the clearAccount flag from a privacy policy check when the device is online.
 */
package com.evromex.android.accountweb.data.login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.account2.AccountManagerRepository
import app.account2.AuthException
import app.analytics.AnalyticsTracker
import app.account.auth.AuthApi2
import app.account.auth.AuthGrantType
import app.account.auth.AuthV2ResponseMapper
import com.evromex.android.accountweb.data.SignInBySMSRequestDto
import com.evromex.android.accountweb.data.SignInForgetPasswordUpdateDto
import com.evromex.android.accountweb.data.SignInRequestDto
import com.evromex.android.accountweb.data.WeChatBindMobileRequestDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.data.config.EnvironmentRepository
import app.data.config.HttpError
import app.data.ConnectivityCheck
import oauth.error.AuthException.InvalidGrantException
import app.extensions.flatMapV2Response
import logging.Logger
import login.LoginRepository
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import app.repository.KeyValueRepository

/**
 * Holds only its injected collaborators and no mutable state, so each call builds an independent
 * Rx chain.
 */
class LoginRepositoryImpl(
  private val accountManagerRepository: AccountManagerRepository,
  private val accountInfoApi: AuthApi2,
  private val environmentRepository: EnvironmentRepository,
  private val keyValueRepository: KeyValueRepository,
  private val mapper: AuthV2ResponseMapper,
  private val checkPrivacyPolicyUpdateSeenUseCase: CheckPrivacyPolicyUpdateSeenUseCase,
  private val sensorsEventTracker: AnalyticsTracker,
) : LoginRepository {
  /**
   * Binds a mobile number to a WeChat unionid using a passcode, and then treats the result as a
   * sign-in, with the same save, store and track steps as the two login methods.
   */
  override fun bindWeChatMobile(
    username: String,
    passcode: String,
    unionid: String,
  ): Completable {
    // keyValueRepository.insert and Completable.fromAction are evaluated as arguments while this chain is built,
    // before the request runs. Only their returned values are chained after the save.
    return accountInfoApi.bindWeChatMobile("${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/bind/bind-in-mobile", WeChatBindMobileRequestDto(username, passcode, unionid)).flatMapCompletable { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      // An error from saving also reaches onErrorResumeNext below, so it is tracked as a failed
      // login and goes through the same error mapping.
      accountManagerRepository.saveAuthResponse(mapper.map(auth))
    }.andThen(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).andThen(Completable.fromAction { trackWeChatLoginSuccess() }).onErrorResumeNext { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "微信", false, throwable.message ?: "",
          "开始登录页")
      // The failure event above is sent for every error, AuthException included, and always
      // carries the original message rather than the mapped one. AuthException is then passed on
      // unchanged.
      when (throwable) {
        is AuthException -> Completable.error(throwable)
        else -> {
          // Only an HttpError has a body to parse. A fresh Moshi instance is built for each
          // failure. runCatching and getOrNull turn a malformed body into null, which keeps the
          // original throwable.
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidGrantException()
            else -> throwable
          }

          // Re-emitting the error keeps the caller's subscription failing. For example, an error
          // field of "invalid_grant" yields InvalidGrantException, while any other value or no
          // body yields the HttpError itself.
          Completable.error(mappedThrowable)
        }
      }
    }
  }

  /**
   * Same pipeline as bindWeChatMobile, except for the endpoint, the request DTO and the tracking
   * label. The error mapping is written out separately in each of the three methods.
   */
  override fun loginWithPassword(username: String, password: String): Completable {
    return accountInfoApi.signIn("${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/login/passwordlogin", SignInRequestDto(username, password)).flatMapCompletable { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      accountManagerRepository.saveAuthResponse(mapper.map(auth))
    }.andThen(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).andThen(Completable.fromAction { trackPhoneLoginSuccess() }).onErrorResumeNext { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "手机号", false, throwable.message ?: "",
          "开始登录页")
      when (throwable) {
        is AuthException -> Completable.error(throwable)
        else -> {
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidGrantException()
            else -> throwable
          }

          Completable.error(mappedThrowable)
        }
      }
    }
  }

  /**
   * Passcode variant of the same pipeline, sending SignInBySMSRequestDto to the passcode endpoint.
   */
  override fun loginWithPasscode(username: String, passcode: String): Completable {
    return accountInfoApi.signInBySms("${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/login/passcodelogin", SignInBySMSRequestDto(username, passcode)).flatMapCompletable { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      accountManagerRepository.saveAuthResponse(mapper.map(auth))
    }.andThen(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).andThen(Completable.fromAction { trackSmsLoginSuccess() }).onErrorResumeNext { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "短信验证码", false, throwable.message ?: "",
          "开始登录页")
      when (throwable) {
        is AuthException -> Completable.error(throwable)
        else -> {
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidGrantException()
            else -> throwable
          }

          Completable.error(mappedThrowable)
        }
      }
    }
  }

  override fun logout(): Completable {
    // Connectivity is checked when logout() is called, not when the returned Completable is
    // subscribed.
    if (ConnectivityCheck.isConnected()) {
      // clearAccount gets true only when the check emits a non-empty policy list; an empty list
      // gives false.
      return checkPrivacyPolicyUpdateSeenUseCase.execute().flatMapCompletable { showPolicies ->
        accountManagerRepository.clearAccount(showPolicies.isNotEmpty())
      }
    } else {
      Logger.info("onLogout without privacy policy check")
      // Offline, the policy check is skipped and clearAccount gets true, the same value as when
      // policies are pending.
      return accountManagerRepository.clearAccount(true)
    }
  }

  /**
   * Reuses SignInBySMSRequestDto with the phone number and code, and runs the response through
   * flatMapV2Response before reading the token.
   */
  override fun sendForgetPasswordCode(phoneNumber: String, code: String): Single<String> {
    return accountInfoApi.requestPasswordReset("${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/forgetpassword/sendrequest", SignInBySMSRequestDto(phoneNumber, code)).flatMapV2Response().map { it ->
      // The response holds the password reset token, so it is not logged
      Logger.info("login::signInForgetPasswordRequest received")
      it.passwordResetToken
    }.doOnSuccess { Logger.info("login::Successfully got token") }.doOnError { Logger.error("login::Request failed===> ${it.message}") }
  }

  override fun updateForgetPassword(tk: String, password: String): Single<Boolean> {
    // Emits the response's success flag. A false flag is still a successful emission and is logged
    // at info level, so callers must check the value.
    return accountInfoApi.updateForgottenPassword("${environmentRepository.getBaseUrl()}/oidc/auth/mobile/api/forgetpassword/update", SignInForgetPasswordUpdateDto(tk, password)).flatMapV2Response().map { it.success }.doOnSuccess { Logger.info("login::Password update success===> $it") }.doOnError { Logger.error("login::Password update failed===> ${it.message}") }
  }

  /**
   * Wrapped in Completable.fromAction by bindWeChatMobile, so it runs only after the save and the
   * login-type insert complete. The third argument is true here and false in the failure branch.
   */
  private fun trackWeChatLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "微信", true, "", "开始登录页")
  }

  /**
   * Success counterpart of loginWithPasscode's failure tracking; the label must match that
   * method's label.
   */
  private fun trackSmsLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "短信验证码", true, "", "开始登录页")
  }

  /**
   * Success counterpart of loginWithPassword's failure tracking, sending an empty message.
   */
  private fun trackPhoneLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "手机号", true, "", "开始登录页")
  }
}
