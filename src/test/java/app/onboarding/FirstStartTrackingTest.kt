package app.onboarding

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.presenter.ScreenPresenter
import app.start.AppHost
import app.start.Started
import app.tracking2.TrackingPreferenceFragment
import app.ui.binding3.ConstraintScrollBinding
import app.ui.binding3.ScrollContentBinding
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.garrorio.evromex.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * A new user from the launcher, with the application lifecycle observers running as the app comes
 * to the foreground: the privacy policy first, then the app tour, whose sheet asks about
 * tracking once; the tracking-permission prompt of the foreground observer opens nowhere.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartTrackingTest {

    private val backend = AppHost.startBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    /** The app goes to the background, with its observers (the process lifecycle is one for the whole run). */
    @After
    fun leave() {
        process.currentState = Lifecycle.State.CREATED
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers")).forEach(process::removeObserver)
    }

    /** The screen that the app starts next, started as the system does. */
    private fun next(): Activity = AppHost.launch(Started.next()!!, settleMillis = 0)

    @Test
    fun aNewUserIsAskedAboutTrackingOnceInTheAppTourAfterThePrivacyPolicy() {
        val screens = mutableListOf<Class<*>>()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { screens += activity.javaClass }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        AppHost.launch(AppHost.intent(), settleMillis = 0)
        // The splash has started: the app comes to the foreground, as a device's process lifecycle tells it.
        process.currentState = Lifecycle.State.CREATED
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val policy = next() as PrivacyPolicyActivity
        ScrollContentBinding.bind(policy.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).primaryButton.performClick()
        val tour = next() as OnboardingActivity

        var sheet: TrackingPreferenceFragment? = null
        AppHost.settle { (tour.supportFragmentManager.findFragmentByTag("tracking permission fragment") as? TrackingPreferenceFragment)?.takeIf { it.view != null }?.also { sheet = it } != null }
        val question = ConstraintScrollBinding.bind(sheet!!.requireView())
        assertEquals(tour.getString(R.string.tracking_permission_text), (question.scrollView.getChildAt(0) as TextView).text)
        question.button2.performClick()
        AppHost.settle { !sheet!!.isAdded }

        val tracking = GlobalContext.get().get<ScreenPresenter>()
        assertEquals(true, tracking.getNavigation().blockingGet())
        assertEquals(false, tracking.getState().blockingGet())
        assertEquals(listOf(SplashScreenActivity::class.java, PrivacyPolicyActivity::class.java, OnboardingActivity::class.java), screens)
        assertEquals(emptyList<String?>(), Started.actions())
    }
}
