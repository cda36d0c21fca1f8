package app.login2

import app.data.config.SyncUseCase
import app.home3.HomeDocumentApi
import backend.BackendStandIn
import network.home.HomeDocumentSource
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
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
        // The app's own root source waits on the profile repository (see the README).
        loadKoinModules(module {
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() = get<HomeDocumentApi>().fetchRootHome("${backend.baseUrl()}/.well-known/mobile-home")
                }
            }
        })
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
}
