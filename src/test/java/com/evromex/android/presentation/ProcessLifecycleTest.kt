package com.evromex.android.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.SynchronousSchedulers
import app.data.config.FeatureToggleRepository
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The Application hands the process's lifecycle to its observers: when the app comes to the
 * foreground, the remote config is fetched again from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLifecycleTest {

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @Test
    fun comingToTheForegroundRefreshesTheRemoteConfig() {
        val backend = AppHost.startBackend()
        val koin = GlobalContext.get()
        // the home document is served once the privacy policy has been seen
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"allowList","configuration":[{"value":"example.org","appVersion":null}]}]}"""
        val toggles = koin.get<FeatureToggleRepository>()
        assertEquals(emptyList<String>(), toggles.allowList().blockingGet())

        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.currentState = Lifecycle.State.CREATED
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val end = System.currentTimeMillis() + 10_000
        while (toggles.allowList().blockingGet().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(listOf("example.org"), toggles.allowList().blockingGet())
    }
}
