package app.login2

import app.start.AppHost
import android.net.Uri
import app.account.AccountBackend
import app.account2.AccountManagerRepository
import app.data.config.SyncUseCase
import app.extensions.parseOAuthCallback
import app.market.LoginCallbackUseCase
import app.market.MarketSignIn
import backend.BackendStandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in repository as the Application's auth module builds it: the launcher's session check
 * and the code-grant callback.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRepositoryTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    @Before
    fun rootDocumentFromTheStandIn() {
        // The app's own root source loads the documents once the privacy policy was accepted.
        AppHost.privacyPolicyAccepted()
    }

    @Test
    fun theSessionCheckFailsWithoutAStoredAccount() {
        koin.get<SyncUseCase>().execute().test().await().assertNotComplete().assertError { true }
    }

    @Test
    fun aCallbackWithAnotherStateIsRefused() {
        koin.get<SignInRepository>().signIn("code", "not-the-state").test()
            .assertError(IllegalStateException::class.java)
    }

    @Test
    fun theCodeOfTheSignInPageSignsInWithTheVerifierOfItsChallenge() {
        // The sign-in's login handlers start the periodic sync: WorkManager as its startup provider starts it.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().register("13800000277", "secret277")
        val page = Uri.parse(koin.get<MarketSignIn>().observeSignIn().blockingGet())
        // The sign-in page posts the app's request back with the phone and password typed in.
        val form = "${page.encodedQuery}&phone=13800000277&password=secret277"
        val callback = OkHttpClient.Builder().followRedirects(false).build().newCall(
            Request.Builder().url("${backend.baseUrl()}${page.path}")
                .post(form.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        ).execute().use { it.header("Location")!! }
        val (code, state, _) = parseOAuthCallback(callback)

        // Some login handlers answer on the main thread, which this test's thread runs.
        var finished: Result<Unit>? = null
        koin.get<LoginCallbackUseCase>().completeLogin(code!!, state!!).subscribe({ finished = Result.success(Unit) }, { finished = Result.failure(it) })
        AppHost.settle { finished != null }
        assertEquals(Result.success(Unit), finished)
        val accessToken = koin.get<AccountManagerRepository>().accessToken().blockingGet()
        assertEquals("13800000277", backend.state("auth access tokens")[accessToken])
    }
}
