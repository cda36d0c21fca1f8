/*
 * Checks that the app's action handlers turn three actions into intents for other apps: viewing a
 * page in a browser, sending mail, and opening this app's details in settings. A plain Activity is
 * the context the dispatcher starts from, so Robolectric's record of that activity's started
 * intents shows what each action produced. Resolve infos registered with the shadow package
 * manager make a target app exist for an intent; where none is registered, nothing is started.
 */
package app.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.start.AppHost
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's action handlers hand the browser, mail and app-settings actions to the apps that open them (none started while no app opens it). */
@RunWith(RobolectricTestRunner::class)
class ExternalTargetsTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Lazy, so one activity is created on first use and every dispatch in the test starts from it.
     */
    private val screen by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun dispatch(action: String, data: Parcelable? = null) {
        AppHost.appTask()
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), screen).dispatchAction(action, data).blockingAwait()
    }

    @Test
    fun browserMailAndAppSettingsActionsOpenTheirApps() {
        val page = Uri.parse("https://example.org/articles/a1")
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Main" } }
        // Registers a browser for exactly this VIEW intent and URI, so the page has an app that
        // opens it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, page), browser)

        dispatch("com.garrorio.evromex.ACTION_START_WEB_BROWSER", DetailId(page.toString()))
        val view = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to page, view.action to view.data)

        dispatch("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo("cook@example.org", "Hi", "Text"))
        // The mail intent arrives wrapped: the started intent carries it as its EXTRA_INTENT, with
        // subject and body encoded in the mailto URI.
        val mail = shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO to Uri.parse("mailto:cook@example.org?subject=Hi&body=Text"), mail.action to mail.data)

        val appDetails = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${app.packageName}"))
        dispatch("com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS")
        // No resolve info exists yet for the details intent, so the handler starts nothing; once
        // one is registered, the same action starts it.
        assertNull("no settings app yet: nothing is started", shadowOf(screen).nextStartedActivity)
        shadowOf(app.packageManager).addResolveInfoForIntent(appDetails, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.settings"; name = "org.settings.AppDetails" } })
        dispatch("com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS")
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(appDetails.action to appDetails.data, settings.action to settings.data)
    }
}
