package app.action

import android.app.Activity
import android.content.Intent
import app.di4.ActionDispatcher
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManagerInitializer
import app.account.AccountBackend
import app.sync.data.SyncKind
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker
import sync.SyncWorkerHelper
import android.view.ViewGroup
import analytics.SubscriptionTracker
import app.start.AppHost
import app.ui.binding3.ScrollContentBinding
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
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

/** The Application's action handlers start the screens: the launcher's first run (the privacy policy, then the app tour), the home action (with the subscription tracker home injects) and the Play Store action without a store app; with the app in the background they take a work's action. */
@RunWith(RobolectricTestRunner::class)
class ActionRouterTest {

    @Test
    fun theLauncherOpensThePrivacyPolicyOnAFirstRunAndAcceptingItTheAppTour() {
        AppHost.startBackend()
        val policy = AppHost.launch(AppHost.intent(), settleMillis = 4000)
        assertEquals(PrivacyPolicyActivity::class.java, policy.javaClass)

        ScrollContentBinding.bind(policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).primaryButton.performClick()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 60_000
        while (next == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            next = shadowOf(policy).nextStartedActivity
        }
        assertEquals(OnboardingActivity::class.java, AppHost.launch(next!!, settleMillis = 0).javaClass)
    }

    @Test
    fun theHomeActionOpensHome() {
        AppHost.startBackend()
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
        assertEquals(HomeActivity::class.java, home.javaClass)
        // the subscription tracker the screen injects resolves
        assertTrue(HomeActivity::class.java.getDeclaredField("service\$delegate").apply { isAccessible = true }.get(home).let { (it as Lazy<*>).value } is SubscriptionTracker)
    }

    @Test
    fun thePlayStoreActionFallsBackToTheStoresWebPage() {
        AppHost.appTask()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), host)
            .dispatchAction("com.garrorio.evromex.ACTION_START_PLAY_STORE", null).blockingAwait()

        // no store app here: the store's web page
        assertEquals("https://play.google.com/store/apps/details?id=com.garrorio.evromex", shadowOf(host).nextStartedActivity.dataString)
    }

    @Test
    fun aPlannerSyncWithTheAppInTheBackgroundSucceeds() {
        AppHost.startBackend()
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(WorkManagerInitializer::class.java)
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        AccountBackend().registerAndLogIn("13800007101", "secret-7101")

        // No screen has run: the app has no task when the worker sends its completion to the action handlers.
        GlobalContext.get().get<SyncWorkerHelper>().startOneTimeSync(SyncKind.PlannerSync, null, true).blockingAwait()

        assertEquals(WorkInfo.State.SUCCEEDED, AppHost.ranWorks(PlannerSyncWorker::class.java.name).single()?.state)
    }
}
