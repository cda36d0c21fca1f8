/*
 * Runs the phone account's flows against the test backend with blocking RxJava calls. Each test
 * registers its own number through AccountBackend, then drives the login, registry and account
 * repositories and checks tokens and errors. Phone numbers and passwords pass through encrypt
 * before each repository call, and SMS codes are read from the backend's kept state. Every test
 * uses a different number, because a second registration of a number fails, as
 * registeringATakenNumberFailsWithTheServerMessage shows.
 */
package app.account

import app.account.AccountBackend.Companion.failure
import app.account2.AuthException
import app.auth.login.WeChatLoginDataSource
import oauth.error.AuthException.InvalidGrantException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Registration, sign-in, password reset and sign-out of the phone account
 * through the auth repositories that the Application's auth module builds, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {

    /**
     * JUnit creates one instance per test method, so each test gets a fresh AccountBackend over
     * the same shared backend.
     */
    private val app = AccountBackend()
    private val encrypt = app.encrypt

    @Test
    fun registerThenLogInWithPasswordThenLogOut() {
        val userId = app.register("13800000001", "secret-1")

        app.login.loginWithPassword(encrypt.encrypt("13800000001"), encrypt.encrypt("secret-1")).blockingAwait()

        // The dcid matches the id returned by register, which ties the signed-in session to that
        // registration.
        assertEquals(userId, app.accounts.getUserInfo().blockingGet().dcid)
        assertTrue(app.accounts.accessToken().blockingGet().isNotEmpty())
        app.login.logout().blockingAwait()
        // failure returns null only when the call succeeds, so a non-null value shows that
        // accessToken errors after logout.
        assertNotNull(failure { app.accounts.accessToken().blockingGet() })
    }

    @Test
    fun wrongPasswordIsRefusedAndNoAccountIsKept() {
        app.register("13800000002", "secret-2")

        val error = failure { app.login.loginWithPassword(encrypt.encrypt("13800000002"), encrypt.encrypt("wrong")).blockingAwait() }

        assertTrue(error is InvalidGrantException)
        // register never logs in, so after the refused login no subscription is cached and
        // refreshToken fails.
        assertNull(app.accounts.getCachedSubscription())
        assertNotNull(failure { app.accounts.refreshToken().blockingGet() })
    }

    @Test
    fun logInWithSmsCodeOnlyWithTheCodeSent() {
        app.register("13800000003", "secret-3")
        val code = app.smsCode("13800000003", "/oidc/auth/mobile/api/login/code")

        // A code other than the one sent is refused, and then the sent code signs in.
        assertTrue(failure { app.login.loginWithPasscode(encrypt.encrypt("13800000003"), "000000x").blockingAwait() } is InvalidGrantException)
        app.login.loginWithPasscode(encrypt.encrypt("13800000003"), code).blockingAwait()

        assertTrue(app.accounts.accessToken().blockingGet().isNotEmpty())
    }

    @Test
    fun resetPasswordReplacesTheOldOne() {
        app.register("13800000004", "old-pass")
        val code = app.smsCode("13800000004", "/oidc/auth/mobile/api/forgetpassword/code")

        // The forget-password code is exchanged for a token, which updateForgetPassword needs; it
        // reports true when the password is replaced.
        val token = app.login.sendForgetPasswordCode(encrypt.encrypt("13800000004"), code).blockingGet()
        assertTrue(app.login.updateForgetPassword(token, encrypt.encrypt("new-pass")).blockingGet())

        assertTrue(failure { app.login.loginWithPassword(encrypt.encrypt("13800000004"), encrypt.encrypt("old-pass")).blockingAwait() } is InvalidGrantException)
        app.login.loginWithPassword(encrypt.encrypt("13800000004"), encrypt.encrypt("new-pass")).blockingAwait()
    }

    @Test
    fun registeringATakenNumberFailsWithTheServerMessage() {
        app.register("13800000005", "secret-5")
        val code = app.smsCode("13800000005", "/oidc/auth/mobile/api/registry/code")

        // A registry code can still be sent for a taken number, but signInBySms then fails with
        // the server's message.
        val error = failure { app.registry.signInBySms(encrypt.encrypt("13800000005"), code).blockingGet() }

        assertEquals("phone number already registered", error?.message)
    }

    @Test
    fun bindingAPhoneToAWeChatAccountSignsIn() {
        // There is no register here: binding an unregistered number to a WeChat union id signs in
        // by itself.
        val code = app.smsCode("13800000006", "/oidc/auth/mobile/api/bind/code")

        app.login.bindWeChatMobile(encrypt.encrypt("13800000006"), code, "wx-union-6").blockingAwait()

        assertFalse(app.accounts.accessToken().blockingGet().isEmpty())
    }

    @Test
    fun weChatSignInNeedsABoundPhoneFirst() {
        val weChat = GlobalContext.get().get<WeChatLoginDataSource>()

        // Before any binding, this code fails with the AuthException checked below. The bind that
        // follows uses the union id named in its detail, and after that the same code signs in.
        val unbound = failure { weChat.loginWithCode("code-7").blockingAwait() } as AuthException
        assertEquals(26203, unbound.code)
        assertTrue(unbound.detail!!.contains("wx-code-7"))

        val code = app.smsCode("13800000007", "/oidc/auth/mobile/api/bind/code")
        app.login.bindWeChatMobile(encrypt.encrypt("13800000007"), code, "wx-code-7").blockingAwait()
        // Logging out first means the token checked below comes from the WeChat login and not from
        // the bind.
        app.login.logout().blockingAwait()
        weChat.loginWithCode("code-7").blockingAwait()

        assertTrue(app.accounts.accessToken().blockingGet().isNotEmpty())
    }
}
