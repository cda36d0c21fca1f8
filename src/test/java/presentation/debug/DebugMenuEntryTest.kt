/*
 * Drives the debug menu through real screens. The login screen's menu item must resolve to
 * DebugMenuActivity. The menu's Compose entries are operated through their semantics actions, and
 * the values they write are read back through the repositories and use cases that Koin hands the
 * app. AppHost.settle polls until the asynchronous writes land, so each assertion sees the stored
 * value. Other tests check that a stored environment setting survives a fresh launch and that the
 * login options menu lists the environments and checks the one picked.
 */
package presentation.debug

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.data.config.EnvironmentRepository
import app.start.AppHost
import app.usecase.engagement.LoadRemoveNotificationFuzzinessUseCase
import com.evromex.android.presentation.debug.DebugMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.fakes.RoboMenu
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The debug menu as the login screen opens it (its menu item, through the app's action handlers and the manifest), and its entries as the app reads them. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuEntryTest {

    @Test
    fun loginScreensDebugMenuItemOpensTheDebugMenu() {
        val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), 0)

        // Selecting the item by its id runs the same handler a tap would.
        login.onOptionsItemSelected(RoboMenuItem(accountweb.R.id.debug_menu))
        // The start can come after asynchronous work, so the loop idles the main looper and polls
        // the shadow application every 20 ms for up to 30 seconds.
        var started: Intent? = null
        val end = System.currentTimeMillis() + 30_000
        while (started == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // When no activity has started yet, the `null.also` branch sleeps and leaves started
            // null. The first started intent ends the loop.
            started = shadowOf(login.application).nextStartedActivity ?: null.also { Thread.sleep(20) }
        }
        // The started intent may be implicit, so the package manager resolves it through the
        // manifest. The !! fails the test if nothing started before the deadline or nothing
        // resolves.
        val screen = login.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name
        assertEquals(DebugMenuActivity::class.java.name, screen)
    }

    @Test
    fun debugMenusEntriesReachTheStoresTheAppReads() {
        val koin = GlobalContext.get()
        val menu = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_DEBUG_MENU"), 0)
        val fuzziness = koin.get<LoadRemoveNotificationFuzzinessUseCase>()
        val environment = koin.get<EnvironmentRepository>()
        // The flag starts false, so finding it true later shows that the check box click reached
        // its store.
        assertFalse(fuzziness.load().blockingGet())
        // The entries come in from their stores (the version name is the app's own until it is overridden).
        AppHost.settle { "26.4.0" in fieldTexts(menu.findViewById(res.R.id.version_name_override)) && menu.findViewById<EditText>(res.R.id.remote_config_edit).text.isNotEmpty() }
        // The version override view must hold exactly one editable field.
        assertEquals(listOf("26.4.0"), fieldTexts(menu.findViewById(res.R.id.version_name_override)))

        // check_box_3 is expected to turn on the fuzziness flag that is read below.
        menu.findViewById<View>(res.R.id.check_box_3).performClick()
        val entry = nodes(menu.findViewById(res.R.id.alternative_home_document_url))
        // A Compose field has no EditText to type into, so the text is entered by invoking the
        // first node's SetText action. The trailing space is expected to be trimmed, as the later
        // equality shows.
        entry.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("https://alt.example/home "))
        // Lets Compose take in the new text before the apply click reads it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The last clickable node in the entry is taken as its apply button.
        nodes(menu.findViewById(res.R.id.alternative_home_document_url)).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        // Both writes are asynchronous, so this waits until both stores report them.
        AppHost.settle { fuzziness.load().blockingGet() && environment.hasAlternativeHomeDocumentUrl().blockingGet() }
        assertTrue(fuzziness.load().blockingGet())
        assertEquals("https://alt.example/home", environment.getAlternativeHomeDocumentUrl().blockingGet())

        // The clear icon (before the apply button) takes the override away: the home document is the environment's again.
        nodes(menu.findViewById(res.R.id.alternative_home_document_url)).filter { SemanticsActions.OnClick in it.config }.dropLast(1).last().config[SemanticsActions.OnClick].action!!.invoke()
        AppHost.settle { !environment.hasAlternativeHomeDocumentUrl().blockingGet() }
        assertFalse(environment.hasAlternativeHomeDocumentUrl().blockingGet())
        // Runs work still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aDebugSettingSurvivesTheNextStart() {
        val environment = GlobalContext.get().get<EnvironmentRepository>()
        // The alternative address is built from the running backend's base URL, so it points at a
        // server the test controls.
        val alternative = AppHost.startBackend().baseUrl() + "/.well-known/mobile-home"
        environment.setAlternativeHomeDocumentUrl(alternative).blockingAwait()

        // Without a session the launcher logs out before it routes (a first run: to the privacy policy).
        val start = AppHost.launch(AppHost.intent(), 3000)

        // The fresh launch routes to the privacy policy screen.
        assertTrue(start is PrivacyPolicyActivity)
        // The stored address is unchanged after the launcher's log-out.
        assertEquals(alternative, environment.getAlternativeHomeDocumentUrl().blockingGet())
    }

    @Test
    fun loginScreensOptionsMenuPicksAnEnvironment() {
        val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), 0) as LoginLegacyActivity
        val menu = RoboMenu(login)
        login.onCreateOptionsMenu(menu)
        val environments = listOf(app.R.string.prod_base_url, app.R.string.demo_base_url, app.R.string.integration_base_url).map(login::getString)
        // Item 0 is skipped. The remaining items must be the three environment strings in the
        // order listed above.
        assertEquals(environments, (1 until menu.size()).map { menu.getItem(it).title.toString() })

        login.onOptionsItemSelected(menu.findItem(app.R.id.environment_demo))
        // Called after the selection, as the platform would before showing the menu again, so
        // isChecked reflects the new choice.
        login.onPrepareOptionsMenu(menu)

        // The sign-in goes to the environment picked (the stand-in's address stays the setting until then).
        assertEquals(environments[1], login.presenter.environment.selected)
        assertTrue(menu.findItem(app.R.id.environment_demo).isChecked)
    }

    /**
     * Collects the editable text of every semantics node under view. Nodes without EditableText
     * are skipped.
     */
    private fun fieldTexts(view: View) = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /**
     * Walks the Android view tree down to Compose roots and flattens their unmerged semantics
     * trees, while other leaf views give nothing. Using the unmerged tree keeps the nodes inside a
     * field, such as its icons and buttons, separate, so their actions can be found.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first, each parent before its children. The first, last and dropLast picks above rely
     * on this order.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
}
