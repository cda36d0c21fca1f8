package com.evromex.android.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.SynchronousSchedulers
import app.account.AccountBackend
import app.data.config.FeatureToggleRepository
import app.details.PrivacyPolicyDetailInfo
import app.di4.DetailId
import app.di4.getActionData
import app.start.AppHost
import app.start.Started
import app.sync.SyncType
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.evromex.android.foundation.domain.profile.ProfileRepository
import configdata.RemoteConfigDataSource
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL

/**
 * The Application hands the process's lifecycle to its observers: when the app comes to the
 * foreground, the remote config is fetched again from the stand-in, a sync of all data is asked
 * for, a signed-in user is shown an updated privacy policy and the legal-agreement update, and a
 * build below the remote config's minimum version opens the forced update, and a signed-in
 * user's shopping list, subscriptions and bookmarks are synced from the stand-in (the China build's syncs).
 */
@RunWith(RobolectricTestRunner::class)
class ProcessLifecycleTest {

    @get:Rule
    val schedulers = SynchronousSchedulers()

    private val backend = AppHost.startBackend()
    private val koin get() = GlobalContext.get()

    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The app's task, and WorkManager as the manifest's startup provider starts it: the app's handlers start screens and syncs. */
    @Before
    fun host() {
        AppHost.appTask()
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
    }

    private fun comeToTheForeground() {
        process.currentState = Lifecycle.State.CREATED
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    /** The process lifecycle is one for the whole JVM: the app goes to the background, and its observers with it. */
    @After
    fun leave() {
        process.currentState = Lifecycle.State.CREATED
        useConfig("""{"featureToggles":[{"feature":"allowList","configuration":[]}]}""")
        koin.get<List<DefaultLifecycleObserver>>(named("application lifecycle observers")).forEach(process::removeObserver)
    }

    /** The remote config that the stand-in serves, fetched and cached as the app does. */
    private fun useConfig(json: String) {
        backend.state("mobile-config")["json"] = json
        koin.get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
    }

    private fun put(path: String, body: String) {
        val put = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(204, put.responseCode)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun comingToTheForegroundRefreshesTheRemoteConfigAndSyncsAll() {
        // the home document is served once the privacy policy has been seen
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"allowList","configuration":[{"value":"example.org","appVersion":null}]}]}"""
        val toggles = koin.get<FeatureToggleRepository>()
        assertEquals(emptyList<String>(), toggles.allowList().blockingGet())

        comeToTheForeground()

        waitFor { toggles.allowList().blockingGet().isNotEmpty() }
        assertEquals(listOf("example.org"), toggles.allowList().blockingGet())
        val works = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        assertTrue(SyncType.values().all { works.getWorkInfosForUniqueWork(it.workerClass.name).get().isNotEmpty() })
    }

    @Test
    fun aSignedInUserIsShownAnUpdatedPrivacyPolicy() {
        AccountBackend().registerAndLogIn("13800000091", "secret-91")
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        put("/profile/privacy-policy-text", "<p>policy ${System.nanoTime()}</p>")

        comeToTheForeground()

        val data = Started.next("com.garrorio.evromex.ACTION_START_PRIVACY_POLICY")!!.extras?.getActionData() as PrivacyPolicyDetailInfo
        assertEquals(true, data.isUserLoggedIn)
        assertEquals(koin.get<ProfileRepository>().checkPrivacyPolicyUpdated().blockingGet(), data.eTag)
    }

    @Test
    fun aSignedInUserIsShownTheLegalAgreementUpdate() {
        AccountBackend().registerAndLogIn("13800000093", "secret-93")
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        put("/profile/legal-agreement-updates", "<p>terms ${System.nanoTime()}</p>")
        useConfig("""{"featureToggles":[{"feature":"isLegalUpdateEnabled","configuration":[{"value":"true","appVersion":null}]}]}""")

        comeToTheForeground()

        val url = (Started.next("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE")!!.extras?.getActionData() as DetailId).id
        assertEquals(backend.baseUrl() + "/profile/legal-agreement-updates", url)
    }

    @Test
    fun belowTheMinimumVersionTheForcedUpdateOpens() {
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        useConfig("""{"featureToggles":[{"feature":"minimumVersionCode","configuration":[{"value":"29570568","appVersion":null}]}]}""")

        comeToTheForeground()

        val forceUpdate = "com.garrorio.evromex.ACTION_START_FORCE_UPDATE"
        assertEquals(forceUpdate, Started.next(forceUpdate)?.action)
        assertEquals(emptyList<String>(), Started.actions().filter { it == forceUpdate })
    }

    @Test
    fun aSignedInUsersDataIsSyncedFromTheStandIn() {
        AccountBackend().registerAndLogIn("13800000371", "secret-371")
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        val before = backend.requests().size
        val syncs = listOf("GET /pantry/shopping-list", "GET /ownership/subscriptions", "GET /organize/bookmarks")
        val synced = { syncs.filter { path -> backend.requests().drop(before).any { it.startsWith(path) } } }

        comeToTheForeground()

        waitFor { synced() == syncs }
        assertEquals(syncs, synced())
    }
}
