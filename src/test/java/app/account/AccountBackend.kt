package app.account

import app.account2.AccountManagerRepository
import app.account3.AccountRegistry
import app.security.crypto.TextEncryptor
import auth.login.SignInSmsDataSource
import backend.BackendStandIn
import login.LoginRepository
import org.koin.core.context.GlobalContext

/** The account repositories that the Application's auth module builds, against the backend stand-in, as the tests use them. */
class AccountBackend {
    val backend = BackendStandIn.shared()

    init {
        // The app's base URL points at the stand-in (as AppHost.startBackend does), before the app resolves it.
        System.setProperty("evromex.base.url", backend.baseUrl())
    }

    private val koin = GlobalContext.get()
    val accounts: AccountManagerRepository = koin.get()
    val login: LoginRepository = koin.get()
    val registry: AccountRegistry = koin.get()
    val sms: SignInSmsDataSource = koin.get()
    val encrypt: TextEncryptor = koin.get()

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
        /** What a call fails with, unwrapped from RxJava's RuntimeException; null when it succeeds. */
        fun failure(call: () -> Any): Throwable? = try {
            call()
            null
        } catch (e: RuntimeException) {
            if (e.javaClass == RuntimeException::class.java) e.cause else e
        }
    }
}
