/*
 * Launches the app tour by its action and accepts tracking on the sheet the tour shows when it
 * opens. It then clicks the primary button once for each of the three pages. Koin-resolved objects
 * are read afterwards: the presenter's state and navigation flags after the sheet, and the token
 * use case once the tour is over. The only intent the tour may start is the login action.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup
import app.SynchronousSchedulers
import app.presenter.ScreenPresenter
import app.start.AppHost
import app.start.Started
import app.tracking2.TrackingPreferenceFragment
import app.ui.binding3.TabbedPagerBinding
import com.evromex.android.presentation.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app tour shows its pages and the tracking sheet; its last page ends the first run and goes to login. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val schedulers = SynchronousSchedulers()

    @Test
    fun tourAsksForTrackingThenEndsTheFirstRunAndGoesToLogin() {
        // The settle of 1000 ms gives the tour time to add its sheet, which is read next without a
        // polling wait.
        val activity = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_APP_TOUR"), settleMillis = 1000)
        assertTrue(activity is OnboardingActivity)

        // A plain cast, so the test fails at once if no sheet with this tag exists.
        val sheet = (activity as OnboardingActivity).supportFragmentManager.findFragmentByTag("tracking permission fragment") as TrackingPreferenceFragment
        val trackingSheet = app.ui.binding3.ConstraintScrollBinding.bind(sheet.requireView())
        // The sheet says what it asks, under its picture.
        assertEquals(activity.getString(com.garrorio.evromex.R.string.tracking_permission_text), (trackingSheet.scrollView.getChildAt(0) as android.widget.TextView).text)
        // isShown holds only if the text and all its ancestors are visible and attached.
        assertTrue(trackingSheet.scrollView.getChildAt(0).isShown && trackingSheet.imageView.drawable != null)
        trackingSheet.button1.performClick()
        // Runs the click's posted main-thread work before the presenter is read.
        ShadowLooper.idleMainLooper()
        val tracking = GlobalContext.get().get<ScreenPresenter>()
        // Accepting sets both flags to true; in FirstStartTrackingTest the other button leaves the
        // state false.
        assertEquals(true, tracking.getState().blockingGet())
        assertEquals(true, tracking.getNavigation().blockingGet())

        val binding = TabbedPagerBinding.bind((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        assertEquals(3, binding.pager.adapter?.itemCount)
        // Three clicks for three pages: the last click is the one that ends the tour.
        repeat(3) { binding.primaryButton.performClick(); ShadowLooper.idleMainLooper() }

        assertEquals(false, GlobalContext.get().get<privovex.CheckAccessTokenValidUseCase>().getList().blockingGet())
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_LOGIN"), Started.actions())
        assertTrue(activity.isFinishing)
    }
}
