package app.launch2

import app.account.AccountBackend
import app.start.AppHost
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.planner.presentation.PlannerActivity
import com.evromex.android.presentation.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import privovex.CheckAccessTokenValidUseCase

/**
 * Where the start routes a signed-in user after the first run, from the launcher through the
 * app's own handlers: home, or the screen of the link that started it. (A first run and the
 * privacy policy: ActionRouterTest and StartPathTest; a start without a session: LogoutTest.)
 */
@RunWith(RobolectricTestRunner::class)
class LaunchPresenterTest {

    @Test
    fun aSignedInStartOpensHomeOrTheScreenOfItsLink() {
        AppHost.startBackend()
        AccountBackend().registerAndLogIn("13800000015", "secret-15")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        GlobalContext.get().get<CheckAccessTokenValidUseCase>().sync().blockingAwait()
        // The locale that an earlier start stored (without it the launch takes the data as cleared).
        GlobalContext.get().get<app.locale.LocaleInitializer>().initialize().blockingAwait()

        assertEquals(HomeActivity::class.java, AppHost.launch(AppHost.intent()).javaClass)
        assertEquals(PlannerActivity::class.java, AppHost.launch(AppHost.intent(uri = "https://example.org/my-week")).javaClass)
    }
}
