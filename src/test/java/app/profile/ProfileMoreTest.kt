/*
 * Opens the view-based ProfileMainActivity by class name, since it declares no action, after
 * seeding the backend with a user name and signing in. Views are found by walking the decor view's
 * leaves and matching the exact text of TextViews. nextStarted settles until an intent is queued
 * and then takes it. The test follows the more entry to ProfileMoreActivity and checks that the
 * imprint row starts the web-view action with the imprint's DetailId.
 */
package app.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.di2.ErrorMessages
import app.di4.DetailId
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.profile.presentation.mainprofile.ProfileMainActivity
import com.evromex.android.profile.presentation.more.ProfileMoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The view-based profile home (declared without an action: MainProfileActivity answers the
 * profile's) shows the signed-in user's name, and its more entry sends ACTION_START_PROFILE_MORE,
 * which opens the more screen; a page entry there opens its page in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMoreTest {

    /**
     * Despite its name, this collects every leaf view, depth first; view groups themselves are
     * left out.
     */
    private fun texts(view: View): List<View> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOf(view)

    /**
     * Matches the whole text exactly and returns the first such leaf, or null if there is none
     * yet.
     */
    private fun row(activity: Activity, text: String): View? =
        texts(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text }

    /**
     * Polling with peek leaves the queue untouched; only the final call removes the intent.
     */
    private fun nextStarted(activity: Activity): Intent =
        shadowOf(activity).let { shadow -> AppHost.settle { shadow.peekNextStartedActivity() != null }; shadow.nextStartedActivity }

    @Test
    fun theMoreEntryOpensTheMoreScreenWhosePagesOpenInTheWebView() {
        val backend = AppHost.startBackend()
        backend.state("community profiles")["13800000361"] = mapOf("username" to "Li Wei")
        AccountBackend().registerAndLogIn("13800000361", "secret-361")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()

        // setClassName targets the activity class directly, with no action to resolve.
        val home = AppHost.launch(Intent().setClassName(context, ProfileMainActivity::class.java.name), settleMillis = 0)
        // The name comes from the backend asynchronously, so the test waits for it as well as for
        // the more row.
        AppHost.settle { row(home, "Li Wei") != null && row(home, context.getString(com.garrorio.evromex.R.string.profile_more_title)) != null }
        row(home, context.getString(com.garrorio.evromex.R.string.profile_more_title))!!.performClick()
        val moreIntent = nextStarted(home)
        assertEquals("com.garrorio.evromex.ACTION_START_PROFILE_MORE", moreIntent.action)

        val more = AppHost.launch(moreIntent, settleMillis = 0)
        assertTrue(more is ProfileMoreActivity)
        // The imprint label is read from the app's resources so that it matches the shown text.
        val imprint = context.getString(ErrorMessages.profileImprint)
        AppHost.settle { row(more, imprint) != null }
        row(more, imprint)!!.performClick()
        val page = nextStarted(more)

        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", page.action)
        // The page is identified by the DetailId in the "action data" extra, not by a URL.
        assertEquals(DetailId("foundation:imprint"), page.getParcelableExtra<DetailId>("action data"))
    }
}
