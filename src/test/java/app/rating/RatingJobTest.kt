package app.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.start.AppHost
import app.start.Started
import com.evromex.android.presentation.home.HomeActivity
import app.di4.ActionDispatcher
import app.repository.KeyValueRepository
import app.resources2.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app-rating action, dispatched on a screen through the Application's action handlers,
 * shows the rating sheet (ActionRouter); its first positive tap shows the Play Store step, the
 * second stops further prompts (the positive-event count set past any series value) and opens the
 * Play Store (its web page, with no store app here), and the sheet closes once that action is handled.
 */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {

    @Test
    fun secondPositiveTapStopsThePromptAndOpensThePlayStore() {
        AppHost.startBackend()
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0) as HomeActivity
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), screen).dispatchAction("com.garrorio.evromex.ACTION_START_APP_RATING").blockingAwait()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("app rating fragment") as RatingFragment
        val positive = sheet.requireView().findViewById<View>(ViewIds.primaryButton)
        val title = sheet.requireView().findViewById<TextView>(ViewIds.scrollFormTitle)
        assertEquals("Do you enjoy cooking with the app?", title.text.toString())
        assertEquals("Yes", positive.findViewById<TextView>(com.garrorio.evromex.R.id.text).text.toString())
        Started.actions()

        positive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Would you rate the app in the store?", title.text.toString())
        assertEquals(View.VISIBLE, sheet.requireView().findViewById<View>(ViewIds.subtitle).visibility)
        assertEquals(emptyList<String>(), Started.actions())

        positive.performClick()
        val deadline = System.currentTimeMillis() + 30_000
        while (sheet.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val store = Started.next()!!
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/details?id=com.garrorio.evromex", store.action to store.dataString)
        assertEquals(Int.MAX_VALUE.toString(), GlobalContext.get().get<KeyValueRepository>().getString("POSITIVE_EVENTS_COUNT_KEY", "0"))
        assertEquals(false, sheet.isAdded)
    }
}
