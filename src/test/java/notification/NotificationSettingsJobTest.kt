/*
 * Drives the notification settings screen under Robolectric, with POST_NOTIFICATIONS granted or
 * denied on the shadow application. One path signs in and opens the profile home, then finds the
 * device settings entry in its Compose semantics tree, scrolling until it appears. It clicks the
 * entry and launches the activity that the click started. The other path launches the settings
 * screen by its action alone. Assertions read the MaterialSwitch and the intents or permission
 * requests the shadow activity records.
 */
package notification

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.di2.Ids
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.profile.presentation.more.notification.ProfileNotificationSettingsActivity
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The profile home's device settings entry opens the notification settings, whose switch
 * follows the notification permission: switching it off opens the app's notification settings,
 * switching it on asks for the permission, and a refusal turns it back off.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsJobTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Pre-order: the node itself, then each child's subtree in turn.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /**
     * The node's own Text values, or an empty list when it has no text.
     */
    private fun SemanticsNode.texts() = config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text }

    /** Signs in, opens the profile home by its action and taps its device settings entry. */
    private fun openFromProfileHome(): Activity {
        AppHost.startBackend()
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800000981", "secret-981")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        // settleMillis = 0 leaves all waiting to the settle loop below.
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE"), settleMillis = 0)
        // The entry comes with the profile's data, further down the list than the screen shows.
        AppHost.settle {
            // The screen's content is a single ComposeView whose first child is the Compose root
            // that owns the semantics tree.
            val content = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
            val nodes = flatten((content.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
            // A clickable node with "Device settings" somewhere in its subtree; lastOrNull picks
            // the latest such node in pre-order, which is the innermost when they nest.
            val entry = nodes.lastOrNull { SemanticsActions.OnClick in it.config && flatten(it).any { node -> "Device settings" in node.texts() } }
            entry?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                ?: nodes.firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f)
            entry != null
        }
        var started: Intent? = null
        // The click starts the next screen asynchronously, so this waits until the shadow records
        // the intent.
        AppHost.settle { started = shadowOf(home).nextStartedActivity; started != null }
        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS", started!!.action)
        // The recorded intent is launched as an activity of its own, which must be the
        // notification settings screen.
        return AppHost.launch(started!!, settleMillis = 0).also { assertTrue(it is ProfileNotificationSettingsActivity) }
    }

    private fun toggle(screen: Activity) = screen.findViewById<MaterialSwitch>(Ids.switchToggle)

    @Test
    fun theSwitchShowsThePermissionAndSwitchingOffOpensTheAppsNotificationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val screen = openFromProfileHome()
        // With the permission granted, the switch turns on once the screen settles.
        AppHost.settle { toggle(screen).isChecked }

        assertTrue(toggle(screen).isChecked)
        assertEquals(View.GONE, screen.findViewById<View>(Ids.switchButton).visibility)
        // The screen's title and the switch's words show below the app bar.
        assertEquals(listOf("Notifications", "Allow notifications"), listOf(screen.findViewById<TextView>(Ids.switchTitle).text.toString(), toggle(screen).text.toString()))
        // The title's top must be at or below the app bar's bottom, so the bar does not cover it.
        assertTrue(screen.findViewById<View>(Ids.switchTitle).top >= screen.findViewById<View>(Ids.appBar).bottom)
        // The system's settings app, as a device has it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "NotificationSettings" } })
        // Switching off while the permission is held must start the app-notification-settings
        // intent.
        toggle(screen).performClick()
        var started: Intent? = null
        AppHost.settle { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started?.action)
    }

    @Test
    fun switchingOnAsksForThePermissionAndARefusalTurnsItBackOff() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Launched directly by its action; the profile-home path is not needed here.
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_PROFILE_NOTIFICATION_SETTINGS"), settleMillis = 0)
        assertFalse(toggle(screen).isChecked)

        toggle(screen).performClick()
        // The click must ask for POST_NOTIFICATIONS and nothing else.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Delivers a refusal for that request code, after which the switch must be back off.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(toggle(screen).isChecked)
    }
}
