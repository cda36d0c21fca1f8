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
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Proxy

/** The account repositories of the app joined to the backend stand-in, as the tests use them. */
class AccountBackend {
    val backend = BackendStandIn.shared()
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl() + "/")
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
    val environment = fake<EnvironmentRepository> { name, _ -> if (name == "getBaseUrl") backend.baseUrl() else null }
    val tracker = fake<AnalyticsTracker> { _, _ -> null }
    val keyValues = fake<KeyValueRepository> { name, args ->
        when (name) {
            "insert" -> Completable.complete()
            "getString" -> args[1]
            else -> null
        }
    }
    val accounts = AccountManagerRepositoryImpl(ApplicationProvider.getApplicationContext<Context>())
    val login = LoginRepositoryImpl(
        accounts, retrofit.create(AuthApi2::class.java), environment, keyValues,
        AuthV2ResponseMapper(moshi, UserInfoMapper(), ApiErrorMapper(), tracker),
        object : CheckPrivacyPolicyUpdateSeenUseCase {
            override fun execute(): Single<String> = Single.just("")
        },
        tracker
    )
    val registry = AccountRegistryRepository(retrofit.create(AuthApi2::class.java), environment, tracker)
    val sms = SignInSmsRepository(retrofit.create(AuthApi2::class.java), environment)
    val encrypt = TextEncryptor(AesEncryptionRepository())

    fun get(url: String): String =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }

    /** Sends an SMS code through the app and reads it from what the stand-in keeps. */
    fun smsCode(phone: String, path: String): String {
        sms.sendSmsCode(encrypt.encrypt(phone), path).blockingGet()
        return backend.state("auth sms codes")[phone] as String
    }

    fun register(phone: String, password: String): String {
        val code = smsCode(phone, "/oidc/auth/mobile/api/registry/code")
        val userId = registry.signInBySms(encrypt.encrypt(phone), code).blockingGet()
        registry.setPassword(userId, encrypt.encrypt(password)).blockingGet()
        return userId
    }

    fun registerAndLogIn(phone: String, password: String): String = register(phone, password).also {
        login.loginWithPassword(encrypt.encrypt(phone), encrypt.encrypt(password)).blockingAwait()
    }

    companion object {
        /** An interface answered by [answer] from the method's name and arguments. */
        inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
                answer(method.name, args ?: emptyArray())
            } as T

        /** What a call fails with, unwrapped from RxJava's RuntimeException; null when it succeeds. */
        fun failure(call: () -> Any): Throwable? = try {
            call()
            null
        } catch (e: RuntimeException) {
            if (e.javaClass == RuntimeException::class.java) e.cause else e
        }
    }
}
