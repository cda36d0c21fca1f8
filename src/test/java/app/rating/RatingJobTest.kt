package app.rating

import android.content.Context
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di4.ActionDispatcher
import app.repository.KeyValueRepository
import app.resources2.ViewIds
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * O1: the app-rating sheet; its first positive tap shows the Play Store step, the second stops
 * further prompts (the positive-event count set past any series value) and opens the Play Store,
 * and the sheet closes once that action is handled.
 */
@RunWith(RobolectricTestRunner::class)
class RatingJobTest {

    private val dispatched = mutableListOf<String>()

    @Test
    fun secondPositiveTapStopsThePromptAndOpensThePlayStore() {
        loadKoinModules(module {
            single(named("action handlers")) {
                listOf(object : ActionDispatcher.ActionHandler {
                    override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String,
                                        intent: Parcelable?, value: Int?, extra: Int) = Completable.fromAction { dispatched += actionId }
                })
            }
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = RatingFragment()
        sheet.show(activity.supportFragmentManager, "app rating fragment")
        shadowOf(Looper.getMainLooper()).idle()
        val positive = sheet.requireView().findViewById<View>(ViewIds.primaryButton)

        positive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), dispatched)

        positive.performClick()
        val deadline = System.currentTimeMillis() + 5_000
        while (sheet.isAdded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("com.garrorio.evromex.ACTION_START_PLAY_STORE"), dispatched)
        assertEquals(Int.MAX_VALUE.toString(), GlobalContext.get().get<KeyValueRepository>().getString("POSITIVE_EVENTS_COUNT_KEY", "0"))
        assertEquals(false, sheet.isAdded)
    }
}
