package app.account

import android.accounts.AccountManager
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend.Companion.fake
import app.account.auth.AccountAuthenticator
import app.account.auth.AuthApi
import app.account.auth.AuthResponseMapper
import app.account.auth.UserInfoMapper
import app.auth.AccessTokenRepository
import app.auth.TokenAuthenticator
import app.data.ApiErrorMapper
import app.data.AppConfig
import app.data.config.FeatureToggleRepository
import authdata.AccountManagerRepositoryImpl
import com.evromex.android.foundation.data.home.RootHomeDto
import com.evromex.android.foundation.data.home.auth.AccountWebLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Keeping the session (job A12): a 401 makes the token authenticator renew the access token with
 * the refresh token, or log out and open the login screen when that is refused. The Android
 * account (job A13) that holds the session.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRefreshTest {

    private val app = AccountBackend()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val home = object : HomeDocumentSource {
        override fun loadDocument(): Single<RootHomeDto> = Single.fromCallable {
            app.moshi.adapter(RootHomeDto::class.java).fromJson(app.get(app.backend.baseUrl() + "/.well-known/mobile-home"))!!
        }
    }
    private val authHome: JsonAdapter<ScsHomeDto<AccountWebLorneTroDto>> =
        app.moshi.adapter(Types.newParameterizedType(ScsHomeDto::class.java, AccountWebLorneTroDto::class.java))
    private val refresher = AccessTokenRepository(
        app.accounts,
        ScsHomeSource(home, { root -> Single.fromCallable { authHome.fromJson(app.get(root.links.auth!!.href))!! } }),
        emptyList(),
        app.keyValues,
        app.environment,
        app.retrofit.create(AuthApi::class.java),
        AuthResponseMapper(app.moshi, UserInfoMapper(), ApiErrorMapper())
    )
    private var loggedOut = false
    private val authenticator = TokenAuthenticator(
        refresher,
        app.accounts,
        fake<FeatureToggleRepository> { _, _ -> Single.just(false) },
        object : AppConfig {
            override fun logout(): Completable = Completable.fromAction { loggedOut = true }
        },
        context,
        app.tracker
    )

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

        ShadowLooper.idleMainLooper()
        assertTrue(loggedOut)
        assertEquals(auth.AuthActions.ACTION_START_SIGN_IN, shadowOf(context).nextStartedActivity.action)
    }

    /** Two callers read the same refresh token (two process lifecycle observers at once): the one that comes late joins the renewal. */
    @Test
    fun aCallerThatComesAfterTheRenewalOfItsRefreshTokenGetsItsToken() {
        app.registerAndLogIn("13900000005", "secret")
        val firstDocument = CompletableSubject.create()
        var documents = 0
        val refresher = AccessTokenRepository(
            app.accounts,
            ScsHomeSource(home, { root ->
                val document = Single.fromCallable { authHome.fromJson(app.get(root.links.auth!!.href))!! }
                if (documents++ == 0) firstDocument.andThen(document) else document
            }),
            emptyList(), app.keyValues, app.environment, app.retrofit.create(AuthApi::class.java),
            AuthResponseMapper(app.moshi, UserInfoMapper(), ApiErrorMapper())
        )
        val late = refresher.accessToken().test()
        val renewed = refresher.accessToken().blockingGet()

        firstDocument.onComplete()

        late.assertValue(renewed)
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
