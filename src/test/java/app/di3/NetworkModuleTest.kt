package app.di3

import app.home3.HomeDocumentApi
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The Application's Retrofit clients (networkModule, MoshiFactory, the error-mapping call
 * adapters): the home document API on the non-auth client reads the stand-in's root home document.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {

    @Test
    fun theNonAuthClientReadsTheRootHomeDocument() {
        val backend = BackendStandIn.shared()

        val root = GlobalContext.get().get<HomeDocumentApi>()
            .fetchRootHome("${backend.baseUrl()}/.well-known/mobile-home").blockingGet()

        assertEquals("${backend.baseUrl()}/homes/organize", root.links.organize?.href)
    }
}
