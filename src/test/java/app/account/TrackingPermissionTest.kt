package app.account

import android.app.Activity
import android.view.View
import app.di4.ActionDispatcher
import app.presenter.ScreenPresenter
import app.start.AppHost
import com.evromex.android.presentation.trackingpermission.TrackingPermissionActivity
import com.garrorio.evromex.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The tracking-permission prompt, opened by its action through the action handlers, the
 * manifest and Koin: an answer is stored as the user's tracking choice, marked as asked, and the
 * prompt closes. (A new user is asked in the app tour: FirstStartTrackingTest.)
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
}
