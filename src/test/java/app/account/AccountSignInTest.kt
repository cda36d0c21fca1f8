package app.account

import account.registration.AccountRegistryRepository
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account.auth.AuthApi2
import app.account.auth.AuthV2ResponseMapper
import app.account.auth.SignInSmsRepository
import app.account.auth.UserInfoMapper
import app.analytics.AnalyticsTracker
import app.data.ApiErrorMapper
import app.data.config.EnvironmentRepository
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import app.repository.KeyValueRepository
import app.security.crypto.AesEncryptionRepository
import app.security.crypto.TextEncryptor
import authdata.AccountManagerRepositoryImpl
import backend.BackendStandIn
import com.evromex.android.accountweb.data.login.LoginRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import oauth.error.AuthException.InvalidGrantException
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy

/**
 * Registration, sign-in, password reset and sign-out of the phone account (jobs A1, A5, A6, A8,
 * A11) through the auth repositories against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {

    private val backend = BackendStandIn.shared()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val api = Retrofit.Builder()
        .baseUrl(backend.baseUrl() + "/")
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(AuthApi2::class.java)
    private val environment = fake<EnvironmentRepository> { if (it == "getBaseUrl") backend.baseUrl() else null }
    private val tracker = fake<AnalyticsTracker> { null }
    private val keyValues = fake<KeyValueRepository> { if (it == "insert") Completable.complete() else null }
    private val policySeen = object : CheckPrivacyPolicyUpdateSeenUseCase {
        override fun execute(): Single<String> = Single.just("")
    }
    private val accounts = AccountManagerRepositoryImpl(ApplicationProvider.getApplicationContext<Context>())
    private val login = LoginRepositoryImpl(
        accounts, api, environment, keyValues,
        AuthV2ResponseMapper(moshi, UserInfoMapper(), ApiErrorMapper(), tracker), policySeen, tracker
    )
    private val registry = AccountRegistryRepository(api, environment, tracker)
    private val sms = SignInSmsRepository(api, environment)
    private val encrypt = TextEncryptor(AesEncryptionRepository())

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /** What a call fails with, unwrapped from RxJava's RuntimeException; null when it succeeds. */
    private fun failure(call: () -> Any): Throwable? = try {
        call()
        null
    } catch (e: RuntimeException) {
        if (e.javaClass == RuntimeException::class.java) e.cause else e
    }

    private fun smsCode(phone: String, path: String): String {
        sms.sendSmsCode(encrypt.encrypt(phone), path).blockingGet()
        return backend.state("auth sms codes")[phone] as String
    }

    private fun register(phone: String, password: String): String {
        val code = smsCode(phone, "/oidc/auth/mobile/api/registry/code")
        val userId = registry.signInBySms(encrypt.encrypt(phone), code).blockingGet()
        assertTrue(registry.setPassword(userId, encrypt.encrypt(password)).blockingGet())
        return userId
    }

    @Test
    fun registerThenLogInWithPasswordThenLogOut() {
        val userId = register("13800000001", "secret-1")

        login.loginWithPassword(encrypt.encrypt("13800000001"), encrypt.encrypt("secret-1")).blockingAwait()

        assertEquals(userId, accounts.getUserInfo().blockingGet().dcid)
        assertTrue(accounts.accessToken().blockingGet().isNotEmpty())
        login.logout().blockingAwait()
        assertTrue(failure { accounts.accessToken().blockingGet() } != null)
    }

    @Test
    fun wrongPasswordIsRefusedAndNoAccountIsKept() {
        register("13800000002", "secret-2")

        val error = failure { login.loginWithPassword(encrypt.encrypt("13800000002"), encrypt.encrypt("wrong")).blockingAwait() }

        assertTrue(error is InvalidGrantException)
        assertEquals(null, accounts.getCachedSubscription())
        assertTrue(failure { accounts.refreshToken().blockingGet() } != null)
    }

    @Test
    fun logInWithSmsCodeOnlyWithTheCodeSent() {
        register("13800000003", "secret-3")
        val code = smsCode("13800000003", "/oidc/auth/mobile/api/login/code")

        assertTrue(failure { login.loginWithPasscode(encrypt.encrypt("13800000003"), "000000x").blockingAwait() } is InvalidGrantException)
        login.loginWithPasscode(encrypt.encrypt("13800000003"), code).blockingAwait()

        assertTrue(accounts.accessToken().blockingGet().isNotEmpty())
    }

    @Test
    fun resetPasswordReplacesTheOldOne() {
        register("13800000004", "old-pass")
        val code = smsCode("13800000004", "/oidc/auth/mobile/api/forgetpassword/code")

        val token = login.sendForgetPasswordCode(encrypt.encrypt("13800000004"), code).blockingGet()
        assertTrue(login.updateForgetPassword(token, encrypt.encrypt("new-pass")).blockingGet())

        assertTrue(failure { login.loginWithPassword(encrypt.encrypt("13800000004"), encrypt.encrypt("old-pass")).blockingAwait() } is InvalidGrantException)
        login.loginWithPassword(encrypt.encrypt("13800000004"), encrypt.encrypt("new-pass")).blockingAwait()
    }

    @Test
    fun registeringATakenNumberFailsWithTheServerMessage() {
        register("13800000005", "secret-5")
        val code = smsCode("13800000005", "/oidc/auth/mobile/api/registry/code")

        val error = failure { registry.signInBySms(encrypt.encrypt("13800000005"), code).blockingGet() }

        assertEquals("phone number already registered", error?.message)
    }

    @Test
    fun bindingAPhoneToAWeChatAccountSignsIn() {
        val code = smsCode("13800000006", "/oidc/auth/mobile/api/bind/code")

        login.bindWeChatMobile(encrypt.encrypt("13800000006"), code, "wx-union-6").blockingAwait()

        assertFalse(accounts.accessToken().blockingGet().isEmpty())
    }
}
