package whatsnew

import android.app.Activity
import app.di4.ActionDispatcher
import app.repository.KeyValueRepository
import app.start.AppHost
import app.ui.binding3.LinearTabsBinding
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The what's-new action opens the pages of the resource array and marks them seen. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @Test
    fun opensThePagesAndMarksThemSeen() {
        AppHost.startBackend()
        AppHost.appTask()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Dispatched as the app's screens do, to the Application's action handlers (ActionRouter starts the screen).
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_WHATS_NEW").blockingAwait()
        val activity = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 3000)

        assertTrue(activity is WhatsNewActivity)
        val pager = LinearTabsBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).pager
        assertEquals(1, pager.adapter?.itemCount)
        assertEquals(R.string.whats_new_page_1_title, (pager.adapter as WhatsNewPagesAdapter).viewModels[0].title)
        // The page's title shows on screen, and the one page is also the last: its button gets started.
        val title = activity.findViewById<android.widget.TextView>(R.id.whats_new_title)
        assertTrue(title.isShown && title.text == activity.getString(R.string.whats_new_page_1_title))
        // and the page's art above it
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.whats_new_animation).drawable != null)
        assertTrue(activity.findViewById<android.view.View>(R.id.tabbedPrimaryButton).isShown)
        val store = GlobalContext.get().get<KeyValueRepository>()
        assertEquals("1", store.getString("seen whats new page ids", ""))
    }
}
