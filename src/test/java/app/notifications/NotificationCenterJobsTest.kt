package app.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account.AccountBackend
import app.start.AppHost
import com.evromex.android.foundation.presentation.notificationcenter.view.NotificationCenterActivity
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.di4.ActionDispatcher
import app.domain.NotificationCenterItem
import app.domain.ObserveNotificationCenterItemsFromDbUseCase
import app.notification.model.NotificationCenterDetailInfo
import app.shoppinglist.ShoppingListTestSetup
import backend.BackendStandIn
import com.evromex.android.presentation.notification.NotificationCenterNotificationWorker
import com.evromex.android.presentation.notification.sync.NotificationCenterSyncWorker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification centre lists the stored items and hands a tapped one on (the
 * notification-permission item also opens the permission sheet); its sync fetches the notification centre's feed from the backend stand-in
 * into the store and schedules the worker that posts the stored items as system notifications, which
 * open their item when tapped; an
 * item opened is marked read and its link handed on as a deep link.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterJobsTest {
    private companion object {
        var users = 0
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendStandIn.shared()

    @Before
    fun setUp() {
        app.start.AppHost.appTask()
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        ShoppingListTestSetup.start(backend)
        // A user signed in (the session's check), one for each test.
        AccountBackend().registerAndLogIn("1380000094${users++}", "secret")
        (backend.state("mobile-notification")["items"] as MutableList<*>).clear()
    }

    private fun publish(json: String) {
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "/mobile-notification/notifications")
            .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
    }

    /** The app's action handlers on a screen of the app. */
    private fun dispatcher() = ActionDispatcher(GlobalContext.get().get(named("action handlers")), Robolectric.buildActivity(android.app.Activity::class.java).setup().get())

    private fun stored(): List<NotificationCenterItem> = GlobalContext.get().get<ObserveNotificationCenterItemsFromDbUseCase>().observe().blockingFirst()

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    private fun run(worker: Class<out androidx.work.ListenableWorker>) {
        val work = OneTimeWorkRequest.from(worker)
        WorkManager.getInstance(context).enqueue(work)
        waitFor { WorkManager.getInstance(context).getWorkInfoById(work.id).get()!!.state.isFinished }
    }

    @Test
    fun theSyncStoresTheFeedAndTheNotificationWorkerPostsEachVisibleItemOnceToOpenFromTheTray() {
        publish("""{"title":"New recipes","message":"Ten new soups","link":"https://example.org/recipes/soups","topic":"generic"}""")
        publish("""{"title":"Other topic","message":"left out","topic":"news"}""")
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // the sync-all action enqueues the sync (SyncJobsTest); here WorkManager runs it as it does
        // once a network is there, and five minutes later the notification worker it schedules
        run(NotificationCenterSyncWorker::class.java)
        assertEquals(listOf("New recipes"), stored().map { it.title })
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag("notification center worker tag").get().size)
        run(NotificationCenterNotificationWorker::class.java)

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("New recipes"), posted.map { shadowOf(it).contentTitle.toString() })
        assertEquals(listOf(false), stored().map { it.isVisible })

        // Tapped in the system tray, the notification opens its item as the centre's list does: it is marked read.
        AppHost.launch(shadowOf(posted.single().contentIntent).savedIntent, settleMillis = 0)
        waitFor { stored().single().dismissed }
    }

    @Test
    fun openingAnItemMarksItReadAndStartsItsLink() {
        val item = NotificationCenterItem("Welcome", "Your membership runs", "https://example.org/profile/membership")
        GlobalContext.get().get<app.domain.SaveNotificationCenterItemUseCase>().save(item).blockingAwait()
        val id = stored().single().notificationId!!

        dispatcher().dispatchAction(
            "com.garrorio.evromex.ACTION_NOTIFICATION_CENTER_ITEM_INVOKED",
            NotificationCenterDetailInfo(id, item.title, item.message, item.link, "notification_center_item_pressed")
        ).blockingAwait()

        assertEquals(listOf(true), stored().map { it.dismissed })
        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP", generateSequence { shadowOf(context as Application).nextStartedActivity }.last().action)
    }

    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    @Test
    fun theNotificationCentreListsTheStoredItemsAndATapOpensOne() {
        val permissionLink = context.getString(com.garrorio.evromex.R.string.evromex_notification_permission_link_key)
        GlobalContext.get().get<app.domain.SaveNotificationCenterItemUseCase>()
            .save(NotificationCenterItem("Welcome", "Allow notifications", permissionLink)).blockingAwait()

        val activity = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_NOTIFICATION_CENTER"), settleMillis = 3000)
        fun row() = allNodes(composeRoot(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "Welcome" in texts(it) }
        assertEquals(NotificationCenterActivity::class.java, activity.javaClass)
        waitFor { row() != null }
        val row = row()!!
        assertEquals(listOf("Welcome", "Allow notifications"), texts(row))
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // the tapped item is marked read
        waitFor { stored().single().dismissed }
        val sheets = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
        waitFor { sheets.findFragmentByTag("notification permission bottom sheet fragment") is app.notifications.dialog.NotificationPermissionDialog }
        // the permission link takes no route: the sheet stays over the centre, which starts nothing and stays open
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(!activity.isFinishing && sheets.findFragmentByTag("notification permission bottom sheet fragment")!!.isAdded)
        // the sheet says what it asks, and its two buttons, each with its word, lie one under the other
        val sheet = sheets.findFragmentByTag("notification permission bottom sheet fragment")!!.requireView()
        val (allow, notNow) = listOf(app.resources2.ViewIds.firstButton, app.resources2.ViewIds.secondButton).map { sheet.findViewById<View>(it) }
        assertEquals(listOf("Allow", "Not now"), listOf(allow, notNow).map { it.findViewById<android.widget.TextView>(com.garrorio.evromex.R.id.text).text.toString() })
        assertTrue(ArrayList<View>().also { sheet.findViewsWithText(it, "Allow notifications?", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        waitFor { allow.bottom > 0 && notNow.top >= allow.bottom }
    }
}
