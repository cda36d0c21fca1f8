/*
 * Tests the widget reset service under Robolectric. Each reset builds the service and calls its
 * onHandleWork directly with widget ids and a delete flag. The test then reads the resulting
 * states back through the repository that the Koin global context supplies.
 */
package widget.state

import android.appwidget.AppWidgetManager
import android.content.Intent
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Resetting widgets: the reset service that the widget providers start, through the
 * Application's Koin module, on the widget states kept in the key/value store.
 */
@RunWith(RobolectricTestRunner::class)
class ResetWidgetStateTest {
    private val repository get() = GlobalContext.get().get<WidgetStateRepository>()

    private fun reset(ids: IntArray, deleteState: Boolean) {
        val service = Robolectric.buildService(ResetWidgetStateService::class.java).create().get()
        val intent = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids).putExtra("should delete state", deleteState)
        // getDeclaredMethod with isAccessible lets the test call onHandleWork even though it is
        // not public, and invoke runs the work on the test thread before returning.
        ResetWidgetStateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
    }

    @Test
    fun deletedWidgetsLoseTheirStateAndOthersOnlyTheirRecipes() {
        repository.setWidgetStates(intArrayOf(1, 2, 3), true, 4, true).blockingGet()

        reset(intArrayOf(1), deleteState = true)
        reset(intArrayOf(2), deleteState = false)

        // Widget 1, reset with deletion, has no entry left. Widget 2 keeps its entry, but its flag
        // is now false. Widget 3 was never reset, so it stays as stored.
        assertEquals(
            listOf(LatestRecipeWidgetState(2, false, 4), LatestRecipeWidgetState(3, true, 4)),
            repository.getWidgetStates().blockingGet()
        )
        assertEquals(listOf(2), FilterInactiveWidgetsUseCase(repository).filterInactiveWidgetIds(intArrayOf(2, 3)).blockingGet().toList())
    }
}
