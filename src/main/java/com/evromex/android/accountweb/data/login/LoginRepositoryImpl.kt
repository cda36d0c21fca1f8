package com.evromex.android.accountweb.data.login

import Fg.b_2
import Fg.w_2
import app.account2.AccountManagerRepository
import app.account2.AuthException
import app.analytics.AnalyticsTracker
import app.account.auth.AuthApi2
import app.account.auth.AuthGrantType
import auth.AuthV2ResponseMapper
import com.evromex.android.accountweb.data.SignInBySMSRequestDto
import com.evromex.android.accountweb.data.SignInForgetPasswordUpdateDto
import com.evromex.android.accountweb.data.SignInRequestDto
import com.evromex.android.accountweb.data.WeChatBindMobileRequestDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.data.config.EnvironmentRepository
import app.data.config.HttpError
import app.data.ConnectivityCheck
import oauth.error.InvalidCredentialsException
import extensions.flatMapV2Response
import logging.Logger
import login.LoginRepository
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import storage.KeyValueRepository

/**
 * All three sign-in flows follow one pattern. They save the mapped auth response, store the legacy
 * grant type under "login type" and track a success event. On failure they track the same channel
 * label with the error message before mapping the error.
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
  override fun bindWeChatMobile(
    username: String,
    passcode: String,
    unionid: String,
  ): b_2 {
    // keyValueRepository.insert and b_2.D are evaluated as arguments while this chain is built,
    // before the request runs. Only their returned values are chained after the save.
    return accountInfoApi.bindWeChatMobile("${environmentRepository.baseUrl}/oidc/auth/mobile/api/bind/bind-in-mobile", WeChatBindMobileRequestDto(username, passcode, unionid)).s { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      accountManagerRepository.saveAuthResponse(mapper.convert(auth))
    }.g(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).g(b_2.D { trackWeChatLoginSuccess() }).M { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "微信", false, throwable.message ?: "",
          "开始登录页")
      // An AuthException is passed on as it is, without any body parsing or code mapping.
      when (throwable) {
        is AuthException -> b_2.C(throwable)
        else -> {
          // Only an HttpError body is parsed. If the body is unreadable or fails to parse,
          // runCatching turns that into null and the original throwable passes through unchanged.
          // A new Moshi instance is built for each failure.
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidCredentialsException()
            else -> throwable
          }

          b_2.C(mappedThrowable)
        }
      }
    }
  }

  override fun loginWithPassword(username: String, password: String): b_2 {
    return accountInfoApi.signIn("${environmentRepository.baseUrl}/oidc/auth/mobile/api/login/passwordlogin", SignInRequestDto(username, password)).s { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      accountManagerRepository.saveAuthResponse(mapper.convert(auth))
    }.g(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).g(b_2.D { trackPhoneLoginSuccess() }).M { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "手机号", false, throwable.message ?: "",
          "开始登录页")
      when (throwable) {
        is AuthException -> b_2.C(throwable)
        else -> {
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidCredentialsException()
            else -> throwable
          }

          b_2.C(mappedThrowable)
        }
      }
    }
  }

  override fun loginWithPasscode(username: String, passcode: String): b_2 {
    return accountInfoApi.signInBySms("${environmentRepository.baseUrl}/oidc/auth/mobile/api/login/passcodelogin", SignInBySMSRequestDto(username, passcode)).s { auth ->
      // The auth response carries tokens, so only its arrival is logged
      Logger.info("login::signIn auth received")
      accountManagerRepository.saveAuthResponse(mapper.convert(auth))
    }.g(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value)).g(b_2.D { trackSmsLoginSuccess() }).M { throwable ->
      sensorsEventTracker.trackOptIn(
          false, "短信验证码", false, throwable.message ?: "",
          "开始登录页")
      when (throwable) {
        is AuthException -> b_2.C(throwable)
        else -> {
          val parsedError = if (throwable is HttpError) Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SignInV2Error::class.java).runCatching { fromJson(throwable.errorHttpBody) }.getOrNull() else null

          // Known backend sign-in error codes are reported as invalid credentials
          val mappedThrowable = when (parsedError?.error) {
            "region_mismatch", "invalid_grant", "invalid_username_password" -> InvalidCredentialsException()
            else -> throwable
          }

          b_2.C(mappedThrowable)
        }
      }
    }
  }

  override fun logout(): b_2 {
    // When offline, the privacy policy check is skipped and clearAccount always receives true.
    // When online, it receives whether the use case returned any policies.
    if (ConnectivityCheck.isConnected()) {
      return checkPrivacyPolicyUpdateSeenUseCase.execute().s { showPolicies ->
        accountManagerRepository.clearAccount(showPolicies.isNotEmpty())
      }
    } else {
      Logger.info("onLogout without privacy policy check")
      return accountManagerRepository.clearAccount(true)
    }
  }

  override fun sendForgetPasswordCode(phoneNumber: String, code: String): w_2<String> {
    return accountInfoApi.requestPasswordReset("${environmentRepository.baseUrl}/oidc/auth/mobile/api/forgetpassword/sendrequest", SignInBySMSRequestDto(phoneNumber, code)).flatMapV2Response().z { it ->
      // The response holds the password reset token, so it is not logged
      Logger.info("login::signInForgetPasswordRequest received")
      // Only the reset token is emitted downstream, and it is never logged.
      it.passwordResetToken
    }.n { Logger.info("login::Successfully got token") }.l { Logger.error("login::Request failed===> ${it.message}") }
  }

  override fun updateForgetPassword(tk: String, password: String): w_2<Boolean> {
    // Only the success flag is emitted, and it is logged. The reset token and password are never
    // logged.
    return accountInfoApi.updateForgottenPassword("${environmentRepository.baseUrl}/oidc/auth/mobile/api/forgetpassword/update", SignInForgetPasswordUpdateDto(tk, password)).flatMapV2Response().z { it.success }.n { Logger.info("login::Password update success===> $it") }.l { Logger.error("login::Password update failed===> ${it.message}") }
  }

  /**
   * The channel and page labels must match the failure event in bindWeChatMobile so success and
   * failure are counted under the same label.
   */
  private fun trackWeChatLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "微信", true, "", "开始登录页")
  }

  /**
   * Uses the same labels as the failure event in loginWithPasscode.
   */
  private fun trackSmsLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "短信验证码", true, "", "开始登录页")
  }

  /**
   * Uses the same labels as the failure event in loginWithPassword.
   */
  private fun trackPhoneLoginSuccess() {
    sensorsEventTracker.trackOptIn(false, "手机号", true, "", "开始登录页")
  }
}
