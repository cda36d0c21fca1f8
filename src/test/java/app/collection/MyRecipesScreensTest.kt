package app.collection

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountBackend
import app.start.AppHost
import app.start.Started
import app.di4.DetailId
import app.di4.getActionData
import app.ui.extensions.createActionIntent
import backend.BackendStandIn
import com.evromex.android.presentation.lifecycle.MyRecipesLifecycleObserver
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

/**
 * The my-recipes screens as the app opens them, for a user signed in on the organize service of
 * the backend stand-in: the list of saved collections, which the my-recipes tab's card opens.
 */
@RunWith(RobolectricTestRunner::class)
class MyRecipesScreensTest {
    private val backend = BackendStandIn.shared()

    /** The collection cards that the user sees, by title: laid out with a size inside the shown list, in their order. */
    private fun cards(screen: Activity): Map<String, View> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        if (!list.isShown || list.width == 0 || list.height == 0) return emptyMap()
        return (0 until list.childCount).map(list::getChildAt)
            .filter { it.width > 0 && it.height > 0 && it.left >= 0 && it.right <= list.width && it.bottom > 0 && it.top < list.height }
            .mapNotNull { card -> card.findViewById<TextView>(R.id.cardTitle)?.takeIf { it.isShown && it.width > 0 && it.height > 0 }?.let { it.text.toString() to card } }
            .toMap()
    }

    private fun startedAction(): Pair<String?, String?> = Started.next()!!.let { it.action to (it.extras?.getActionData() as? DetailId)?.id }

    @Test
    fun theSavedCollectionsAreListedInTheirSortOrderAndOpenOnATap() {
        AccountBackend().registerAndLogIn("13800011250", "secret-250")
        AppHost.privacyPolicyAccepted()
        val lists = backend.state("organize managed lists of 13800011250")
        lists["m1"] = mutableMapOf<String, Any>("title" to "Pasta", "recipeIds" to mutableListOf("r1"), "created" to "2026-01-01T00:00:00Z", "version" to 1)
        lists["m2"] = mutableMapOf<String, Any>("title" to "Bread", "recipeIds" to mutableListOf("r2"), "created" to "2026-02-01T00:00:00Z", "version" to 1)
        // Coming to the foreground, the app syncs the saved collections (the list shows what is stored);
        // the list is what the my-recipes tab's card of the saved collections starts.
        GlobalContext.get().get<List<DefaultLifecycleObserver>>(named("application lifecycle observers"))
            .single { it is MyRecipesLifecycleObserver }.onStart(ProcessLifecycleOwner.get())
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val screen = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_COLLECTION", DetailId("COLLECTION_LIST")), 3000)

        AppHost.settle { cards(screen).size == 2 }
        assertEquals(listOf("Bread", "Pasta"), cards(screen).keys.toList())

        cards(screen).getValue("Pasta").performClick()
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION" to "m1", startedAction())
    }
}
