package app.launch2

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.account.AccountBackend
import app.foryou.ForYouFragment
import app.locale.LocaleInitializer
import app.reactnative.CurrentScreen
import app.resources.ViewIds
import app.start.AppHost
import app.ui.binding3.ScrollContentBinding
import app.ui.binding3.TabbedPagerBinding
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.presentation.privacypolicy.PrivacyPolicyActivity
import com.evromex.android.presentation.splash.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start and its links from the launcher, through the app's own action handlers: a new user's first session
 * gets the remote config once the privacy policy is accepted, and a link that no route takes closes
 * the screen that received it, leaving no blank screen.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchJobsTest {
    private val backend = AppHost.startBackend()

    /** The screen that [screen] starts next, opened. */
    private fun next(screen: Activity): Activity {
        var started: Intent? = null
        AppHost.settle { started = shadowOf(screen).nextStartedActivity; started != null }
        return AppHost.launch(started!!, settleMillis = 0)
    }

    @Test
    fun aNewUserWhoAcceptsThePolicyAndLogsInGetsTheRemoteConfigInTheSameSession() {
        AccountBackend().register("13800000501", "secret-501")
        // The service's config: the for-you tab (toggle "get") and WeChat sign-in (toggle "observe"); no policy text yet.
        backend.state("mobile-config")["json"] = """{"featureToggles":[
            {"feature":"get","configuration":[{"value":"true","appVersion":null}]},
            {"feature":"observe","configuration":[{"value":"true","appVersion":null}]}]}"""
        backend.state("profile").remove("privacy policy")
        try {
            val policy = AppHost.launch(AppHost.intent(), 3000) as PrivacyPolicyActivity
            ScrollContentBinding.bind(policy.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).primaryButton.performClick()

            val tour = next(policy) as OnboardingActivity
            val pager = TabbedPagerBinding.bind(tour.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            repeat(3) { pager.primaryButton.performClick(); ShadowLooper.idleMainLooper() }

            val login = next(tour) as LoginLegacyActivity
            val weChat = login.findViewById<View>(ViewIds.thirdButton)
            AppHost.settle { weChat.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, weChat.visibility)

            login.presenter.onUsernameChanged("13800000501")
            login.presenter.onPasswordChanged("secret-501")
            login.findViewById<View>(ViewIds.secondButton).performClick()
            val home = next(login) as HomeActivity
            AppHost.settle { (home as CurrentScreen).currentFragment() is ForYouFragment }
            assertTrue((home as CurrentScreen).currentFragment() is ForYouFragment)
        } finally {
            backend.state("mobile-config").remove("json")
        }
    }

    @Test
    fun aLinkThatNoRouteTakesClosesTheScreenThatReceivedIt() {
        AccountBackend().registerAndLogIn("13800000502", "secret-502")
        val koin = GlobalContext.get()
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        // The locale that an earlier start stored (without it the launch takes the data as cleared).
        koin.get<LocaleInitializer>().initialize().blockingAwait()

        val screen = AppHost.launch(AppHost.intent(uri = "https://example.org/nothing-here"))

        assertTrue(screen.javaClass.name, screen is DeepLinkActivity)
        AppHost.settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
