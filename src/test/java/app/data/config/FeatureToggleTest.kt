/*
 * Checks that feature toggles read the remote config, and only after it has been updated. Each
 * toggle entry is taken only when its appVersion condition matches this app's version.
 */
package app.data.config

import app.start.AppHost
import backend.BackendStandIn
import configdata.RemoteConfigDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The feature toggles come from the remote config that the mobile-config document links, through
 * the Application's modules; a configuration counts only for the app versions it names.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureToggleTest {
    private val backend = BackendStandIn.shared()
    private val koin get() = GlobalContext.get()

    @Test
    fun togglesFollowTheRemoteConfigOfThisVersion() {
        AppHost.privacyPolicyAccepted()
        // One toggle holds for versions at or above 26.0, one only below it, and allowList has no
        // version condition.
        backend.state("mobile-config")["json"] = """{"featureToggles":[
            {"feature":"isNorthforkEnabled","configuration":[{"value":"true","appVersion":{"versionNumber":"26.0","operator":">=","platform":"android"}}]},
            {"feature":"isWhiskEnabled","configuration":[{"value":"true","appVersion":{"versionNumber":"26.0","operator":"<","platform":"android"}}]},
            {"feature":"allowList","configuration":[{"value":"example.org","appVersion":null}]}]}"""
        val toggles = koin.get<FeatureToggleRepository>()

        // Before the remote config is updated, the first toggle reads false.
        assertEquals(false, toggles.isNorthforkEnabled().blockingGet())
        // Fetches the configuration into the data source, which the toggles repository then reads.
        koin.get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()

        assertEquals(true, toggles.isNorthforkEnabled().blockingGet())
        // False because its only configuration is limited to versions below 26.0, which does not
        // match this app.
        assertEquals(false, toggles.isWhiskEnabled().blockingGet())
        assertEquals(listOf("example.org"), toggles.allowList().blockingGet())
    }
}
