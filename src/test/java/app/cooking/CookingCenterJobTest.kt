/*
 * Checks that dispatching the cooking-center action from home starts an activity that resolves to
 * CookingCenterActivity, and that opening it ends monitoring of the given device activity.
 * Monitoring is started first so that its removal can be observed on the devices repository.
 */
package app.cooking

import app.data.monitoring.LandaRaRepository
import app.di4.ActionDispatcher
import app.start.AppHost
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import landara.LandaRaStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * For you's cooking-center button (RecipeNavigator.openCookingCenter: ACTION_START_COOKING_CENTER with
 * a finished device activity's route) opens the cooking center through the app's action handlers,
 * and the screen tells the device service to stop monitoring that activity.
 */
@RunWith(RobolectricTestRunner::class)
class CookingCenterJobTest {

    @Test
    fun theCookingCenterOpensOnAnActivitysRouteAndStopsItsMonitoring() {
        AppHost.startBackend()
        // The cast fails unless Koin supplies LandaRaStandIn as the repository, which exposes the
        // monitored pairs.
        val devices = GlobalContext.get().get<LandaRaRepository>() as LandaRaStandIn
        // Blocks until monitoring of device-1's activity-1 has started, so the pair is present
        // before the screen opens.
        devices.startActivityMonitoring("device-1", "activity-1").blockingAwait()
        // settleMillis = 0 returns home without waiting, since only its context is needed to
        // dispatch the action.
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), home)
            .dispatchAction("com.garrorio.evromex.ACTION_START_COOKING_CENTER", CookingCenterCommandDetail("device-1", "activity-1"))
            .blockingAwait()
        val intent = shadowOf(home).nextStartedActivity
        // The started intent is resolved through the manifest, so the test follows the action's
        // intent filter.
        assertEquals(CookingCenterActivity::class.java.name, home.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        Robolectric.buildActivity(CookingCenterActivity::class.java, intent).setup()
        // The screen's request is asynchronous, so the test waits for the pair to leave the
        // monitored set.
        AppHost.settle { ("device-1" to "activity-1") !in devices.monitoredActivities }
        assertFalse(devices.monitoredActivities.toString(), ("device-1" to "activity-1") in devices.monitoredActivities)
    }
}
