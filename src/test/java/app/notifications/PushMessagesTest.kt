/*
 * Runs the messaging service that the manifest declares, giving it hand-built RemoteMessages. The
 * first test reads the results from the system notification tray through Robolectric's
 * notification shadow. The other two read stored activities from the repository that Koin
 * provides. Every test gets the service through messagingService, which starts WorkManager before
 * creating the service. The activity tests wait on the main looper, because the repository is
 * written asynchronously after onMessageReceived returns.
 */
package app.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.start.AppHost
import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The messaging service that the manifest names shows a pushed notification and removes it on a
 * dismissal, and keeps the cooking activities that pushes report; a running one that is not done
 * by the end its device gave turns stale (LandaRaStaleStateWorker).
 */
@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {

    /**
     * This is the Application context, which is why it can be cast to Application to grant
     * permissions.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Looks up the service for the messaging intent in this package. single() throws unless
     * exactly one is declared. buildService(...).create() runs its onCreate.
     */
    private fun messagingService(): FirebaseMessagingService {
        // What the manifest's startup provider does on a device (Robolectric runs no provider).
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val declared = context.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
        // Class.forName returns an untyped class, so the cast to the service type is unchecked.
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(declared.single().serviceInfo.name) as Class<FirebaseMessagingService>
        return Robolectric.buildService(serviceClass).create().get()
    }

    @Test
    fun aPushedMessageIsShownAndADismissalRemovesIt() {
        // Granted here only, since this is the one test that reads the tray.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = messagingService()
        // A lambda, so each call reads the tray afresh.
        val posted = { shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentTitle.toString() } }

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "7", "title" to "Soup is ready", "message" to "Try it")).build())
        // Has an id but no title; the assertion below expects it not to be shown.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "8", "message" to "no title")).build())
        assertEquals(listOf("Soup is ready"), posted())

        // Carries the same id 7 as the shown message, and the tray empties, so a dismissal finds
        // its notification by id.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "7", "dismiss" to "true")).build())
        assertEquals(emptyList<String>(), posted())
    }

    @Test
    fun aPushedCookingActivityIsKeptUntilItsDoneMessageCompletesIt() {
        val service = messagingService()
        val activities = GlobalContext.get().get<TalriNixRepository>()
        // Pairs of activity id and state, read from the repository's current content by
        // blockingFirst.
        val stored = { activities.getAll().blockingFirst().map { it.welnoNorId to it.state } }

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "5", "welnoNorId" to "a5", "state" to "running", "deviceId" to "d1")).build())
        AppHost.settle { stored().isNotEmpty() }
        assertEquals(listOf("a5" to WelnoNor.WelnoNorState.RUNNING), stored())

        // Same ids, no deviceId. The assertion uses single(), so the existing record is updated to
        // DONE rather than a second one added.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "5", "welnoNorId" to "a5", "state" to "done")).build())
        AppHost.settle { stored().single().second == WelnoNor.WelnoNorState.DONE }
        assertEquals(listOf("a5" to WelnoNor.WelnoNorState.DONE), stored())
    }

    @Test
    fun aRunningActivityNotDoneByItsEndTurnsStale() {
        val service = messagingService()
        val activities = GlobalContext.get().get<TalriNixRepository>()
        val state = { activities.getAll().blockingFirst().singleOrNull()?.state }
        // One second from now; the running activity becomes stale only after this time passes.
        val end = System.currentTimeMillis() + 1000

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("id" to "6", "welnoNorId" to "a6", "state" to "running", "endTimestamp" to "$end")).build())
        AppHost.settle { state() != null }
        assertEquals(WelnoNor.WelnoNorState.RUNNING, state())

        // Polls for up to 30 seconds. Each round sleeps 50 ms and runs the main looper 100 ms
        // ahead, so scheduled work can mark the activity stale.
        val until = System.currentTimeMillis() + 30_000
        while (state() != WelnoNor.WelnoNorState.STALE && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertEquals(WelnoNor.WelnoNorState.STALE, state())
        // The stored end is at least the sent one, which was now plus 1000 ms.
        assertTrue(activities.getAll().blockingFirst().single().endTimestamp.time >= end)
    }
}
