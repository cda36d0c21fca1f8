package app.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di4.ActionDispatcher
import app.presenter.ScreenPresenter
import app.start.AppHost
import com.evromex.android.presentation.trackingpermission.TrackingPermissionActivity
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
import org.robolectric.shadows.ShadowLooper

/**
 * The tracking-permission prompt (job H11), opened by its action through the action handlers, the
 * manifest and Koin: an answer is stored as the user's tracking choice, marked as asked, and the
 * prompt closes. A new user is asked when the app comes to the foreground, until the prompt is answered.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingPermissionTest {

    @Test
    fun acceptingAllowsTrackingMarksItAskedAndCloses() {
        AppHost.appTask()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION").blockingAwait()
        val screen = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 0) as TrackingPermissionActivity

        screen.findViewById<View>(R.id.acceptButton).performClick()
        AppHost.settle { screen.isFinishing }

        val store = GlobalContext.get().get<ScreenPresenter>()
        assertTrue(store.getState().blockingGet())
        assertTrue(store.getNavigation().blockingGet())
        assertTrue(screen.isFinishing)
    }

    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The prompts that the app opens within five seconds of coming to the foreground. */
    private fun promptsOnComingToTheForeground(): List<Intent> {
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        process.currentState = Lifecycle.State.CREATED
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val prompts = mutableListOf<Intent>()
        val end = System.currentTimeMillis() + 5000
        while (prompts.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            generateSequence { app.nextStartedActivity }.filterTo(prompts) { it.action == "com.garrorio.evromex.ACTION_START_TRACKING_PERMISSION" }
        }
        return prompts
    }

    @Test
    fun aNewUserIsAskedOnceWhenTheAppComesToTheForeground() {
        AppHost.appTask()
        val observers = GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
        try {
            val prompt = promptsOnComingToTheForeground().single()
            val screen = AppHost.launch(prompt, settleMillis = 0) as TrackingPermissionActivity
            screen.findViewById<View>(R.id.declineButton).performClick()
            AppHost.settle { screen.isFinishing }

            assertEquals(emptyList<Intent>(), promptsOnComingToTheForeground())
        } finally {
            process.currentState = Lifecycle.State.CREATED
            observers.forEach(process::removeObserver)
        }
    }
}
