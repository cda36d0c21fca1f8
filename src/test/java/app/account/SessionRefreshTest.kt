package app.account

import android.accounts.AccountManager
import android.app.Application
import android.content.Intent
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend.Companion.failure
import app.account.auth.AccountAuthenticator
import app.auth.AccessTokenRepository
import app.home.network.LorneTroApi
import app.start.AppHost
import app.start.Started
import authdata.AccountManagerRepositoryImpl
import io.reactivex.rxjava3.subjects.CompletableSubject
import network.home.ScsHomeSource
import okhttp3.Authenticator
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeping the session: a 401 makes the token authenticator renew the access token with
 * the refresh token, or log out and open the login screen when that is refused. The Android
 * account that holds the session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRefreshTest {

    private val app = AccountBackend()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    /** The token authenticator that the app's HTTP clients hand a 401 to. */
    private val authenticator get() = koin.get<Authenticator>()

    /** The session's token renewal reads the auth document, which the app loads once the privacy policy was accepted. */
    @Before
    fun setUp() {
        // What the manifest's startup provider does on a device (the logout cancels the syncs' works).
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        AppHost.privacyPolicyAccepted()
    }

    private fun unauthorized(token: String) = Response.Builder()
        .request(Request.Builder().url(app.backend.baseUrl() + "/profile").header("Authorization", "Bearer $token").build())
        .protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()

    @Test
    fun a401RenewsTheAccessTokenAndRetriesWithIt() {
        app.registerAndLogIn("13900000001", "secret")
        val old = app.accounts.accessToken().blockingGet()

        val retry = authenticator.authenticate(null, unauthorized(old))

        val renewed = app.accounts.accessToken().blockingGet()
        assertNotEquals(old, renewed)
        assertEquals("Bearer $renewed", retry!!.header("Authorization"))
    }

    @Test
    fun aRequestWithAnOlderTokenIsRetriedWithTheStoredOneWithoutRenewing() {
        app.registerAndLogIn("13900000002", "secret")
        val stored = app.accounts.accessToken().blockingGet()

        val retry = authenticator.authenticate(null, unauthorized("an-older-token"))

        assertEquals("Bearer $stored", retry!!.header("Authorization"))
        assertEquals(stored, app.accounts.accessToken().blockingGet())
    }

    @Test
    fun aRefusedRenewalLogsOutAndOpensTheLoginScreen() {
        app.registerAndLogIn("13900000003", "secret")
        app.backend.state("auth refresh tokens").clear()

        assertNull(authenticator.authenticate(null, unauthorized(app.accounts.accessToken().blockingGet())))

        assertNotNull(Started.next(auth.AuthActions.ACTION_START_SIGN_IN))
        assertNotNull(failure { app.accounts.accessToken().blockingGet() })
    }

    /** Two callers read the same refresh token (two process lifecycle observers at once): the one that comes late joins the renewal. */
    @Test
    fun aCallerThatComesAfterTheRenewalOfItsRefreshTokenGetsItsToken() {
        app.registerAndLogIn("13900000005", "secret")
        val firstDocument = CompletableSubject.create()
        val documents = AtomicInteger()
        val refresher = AccessTokenRepository(
            app.accounts,
            ScsHomeSource(koin.get(), { root ->
                val document = koin.get<LorneTroApi>().fetchLorneTro(root.links.auth?.href.orEmpty())
                if (documents.getAndIncrement() == 0) firstDocument.andThen(document) else document
            }),
            emptyList(), koin.get(), koin.get(), koin.get(), koin.get()
        )
        val late = refresher.accessToken().test()
        // The first caller waits for its document before the second one renews.
        AppHost.settle { documents.get() == 1 }
        val renewed = refresher.accessToken().blockingGet()

        firstDocument.onComplete()

        late.await().assertValue(renewed)
    }

    @Test
    fun theAndroidAccountIsServedByTheAppsAuthenticator() {
        val services = context.packageManager.queryIntentServices(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.packageName), 0)
        assertEquals("com.evromex.android.accountweb.data.EvromexAuthenticatorService", services.single().serviceInfo.name)

        app.registerAndLogIn("13900000004", "secret")
        val account = AccountManager.get(context).getAccountsByType(AccountManagerRepositoryImpl.ACCOUNT_TYPE).single()
        val token = AccountAuthenticator(context).getAuthToken(null, account, "access_token", null)

        assertEquals(app.accounts.accessToken().blockingGet(), token.getString(AccountManager.KEY_AUTHTOKEN))
    }
}
