package app.start

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Robolectric as the app's host: starts an intent the way the system would (the launcher's, an
 * action's or a link's, as `am start` takes them), follows the activities that it starts until the
 * screen settles, and shows what is on screen.
 */
object AppHost {

    /** Starts the backend stand-in and points the app at it (before the app resolves its URLs), and the Whisk shop's and object storage's addresses; what earlier tests left to WorkManager, [EndedProcess] has ended. */
    fun startBackend(): BackendStandIn =
        BackendStandIn.shared().also {
            System.setProperty("evromex.base.url", it.baseUrl())
            System.setProperty("evromex.whisk.url", it.baseUrl() + "/whisk/orders")
            System.setProperty("evromex.storage.url", it.baseUrl())
        }

    /**
     * The privacy policy accepted as the app stores it when the first start's policy screen is accepted: the app's
     * own home-document source loads the documents only then. Points the app at the backend stand-in first.
     */
    fun privacyPolicyAccepted() {
        startBackend()
        org.koin.core.context.GlobalContext.get().get<com.evromex.android.foundation.domain.profile.ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
    }

    /** The launcher's intent, or an intent with [action] and/or [uri] (`am start -a ... -d ...`). */
    fun intent(action: String? = null, uri: String? = null): Intent =
        if (action.isNullOrEmpty() && uri.isNullOrEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(if (action.isNullOrEmpty()) Intent.ACTION_VIEW else action).apply {
                if (!uri.isNullOrEmpty()) data = Uri.parse(uri)
                addCategory(Intent.CATEGORY_DEFAULT)
            }
        }

    /** FileProvider keeps each authority's folders from the first test of the run; each test has its own. */
    fun forgetFileProviderFolders() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** Starts [intent] and each activity of this app started from it in turn (up to an intent that another app answers); returns the one on top. */
    fun launch(intent: Intent, settleMillis: Long = 8000): Activity {
        forgetFileProviderFolders()
        // What the manifest's startup provider does on a device when the app starts (Robolectric runs no provider).
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // What utilcode's file provider does: it follows this Application's activities (the home tab action finds the screen on top).
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext<android.app.Application>())
        var activity = start(intent)
        val end = System.currentTimeMillis() + settleMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            val next = shadowOf(activity).nextStartedActivity
            if (next != null && next.component == null && activity.packageManager.resolveActivity(next, 0) == null) {
                println("=== handed to another app: $next ===")
                break
            } else if (next != null) {
                activity = start(next)
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince > 2500) {
                break
            }
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Lets the main thread run until [done] holds (the screens' data comes from worker threads), for up to a minute. */
    fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /**
     * The works that the app has just enqueued under [uniqueNames], once WorkManager has run them
     * (the host has a device's network: [DeviceNetwork]); null for one that put its next run in its place.
     */
    fun ranWorks(vararg uniqueNames: String): List<WorkInfo?> {
        val workManager = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
        val ids = uniqueNames.map { workManager.getWorkInfosForUniqueWork(it).get().single().id }
        val works = { ids.map { workManager.getWorkInfoById(it).get() } }
        settle { works().all { it == null || it.state.isFinished } }
        return works()
    }

    private fun start(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val component = intent.component ?: context.packageManager.resolveActivity(intent, 0)
            ?.activityInfo?.let { android.content.ComponentName(it.packageName, it.name) }
            ?: error("no activity of this app handles $intent")
        intent.component = component
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        appTask(component)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The app's task, topped by [top], as the system's activity manager reports it while the app runs. */
    fun appTask(top: android.content.ComponentName? = null) {
        val task = ShadowAppTask.newInstance()
        shadowOf(task).setTaskInfo(ActivityManager.RecentTaskInfo().apply { topActivity = top })
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(task))
    }

    /** The visible views of [activity] as an indented tree, with texts. */
    fun viewTree(activity: Activity): String = StringBuilder().also {
        it.append(activity.javaClass.name).append('\n')
        dump(activity.window.decorView, 1, it)
    }.toString()

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            runCatching { view.resources.getResourceEntryName(view.id) }.onSuccess { out.append(" #").append(it) }
        }
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        if (view.isClickable) out.append(" [clickable]")
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    /** Draws the decor view of [activity] into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
