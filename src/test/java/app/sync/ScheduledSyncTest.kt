/*
 * Drives one flow from sign-in to synced data: start the backend, mark the privacy policy update
 * as seen, register an account, sign in through the legacy login screen, then wait until each
 * sync's periodic work has run and waits for its next period. Server-side data is then put in the
 * backend's per-user state and created through its recipes endpoint, and a forced sync-all is
 * dispatched through the app's action handlers. AppHost.ranWorks reports what each named worker
 * ran, and the results are read back through the app's own repositories and use cases taken from
 * the Koin graph in GlobalContext.
 */
package app.sync

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.account.AccountBackend
import app.collection4.SavedCollectionRepository
import app.di4.ActionDispatcher
import app.galtarex.domain.LoadGaltaRexUseCase
import app.resources.ViewIds
import app.shoppinglist.domain.ObserveShoppingListUseCase
import app.start.AppHost
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.galtarex.presentation.sync.GaltaRexSyncWorker
import com.evromex.android.myrecipes.presentation.sync.MyRecipesSyncWorker
import com.evromex.android.shoppinglist.presentation.sync.ShoppingListSyncWorker
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import sync.SyncRequest
import java.util.concurrent.TimeUnit

/**
 * The syncs that the app schedules run on the host's network (app.start.DeviceNetwork).
 * From the start a user logs in; the sync-all action then runs the shopping-list, my-recipes and
 * created-recipes workers through WorkManager, and the device's stores hold what the stand-in holds.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledSyncTest {

    @Test
    fun afterLoginSyncAllRunsTheSyncWorkersAndTheDeviceHoldsTheServersData() {
        // The returned backend is kept for seeding the user's server state below and for
        // baseUrl(), which the HTTP call uses.
        val backend = AppHost.startBackend()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = GlobalContext.get()
        // Stored through the app's own ProfileRepository and awaited, so the value is in place
        // before the login screen is launched.
        koin.get<ProfileRepository>().setPrivacyPolicyUpdateSeen("Accepted").blockingAwait()
        val account = AccountBackend()
        // The account must exist on the backend before the screen's login, which uses the same
        // phone and password typed in below.
        account.register("13800000391", "secret-391")
        // settleMillis = 0 skips a timed settle here; the wait is tied instead to the panel
        // condition on the next line.
        val login = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_LOGIN"), settleMillis = 0) as LoginLegacyActivity
        // Input is fed only once the included panel is no longer visible; settle runs the main
        // looper until the condition holds.
        AppHost.settle { login.findViewById<View>(ViewIds.includedPanel).visibility != View.VISIBLE }
        // The presenter is fed directly rather than through the text fields, and the second button
        // then submits.
        login.presenter.onUsernameChanged("13800000391")
        login.presenter.onPasswordChanged("secret-391")
        login.findViewById<View>(ViewIds.secondButton).performClick()
        // A finishing login activity marks a completed login; the assert after it fails the test
        // if settle gave up first.
        AppHost.settle { login.isFinishing }
        assertTrue(login.isFinishing)

        val workManager = WorkManager.getInstance(context)
        // Each worker's class name is also the name of its unique work, which is how their
        // WorkInfos are looked up here and in ranWorks.
        val workers = listOf(ShoppingListSyncWorker::class.java, MyRecipesSyncWorker::class.java, GaltaRexSyncWorker::class.java).map { it.name }
        // The login scheduled each sync's periodic work, which runs at once: it has run when it waits for its next period.
        AppHost.settle { workers.all { name -> workManager.getWorkInfosForUniqueWork(name).get().all { it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis > System.currentTimeMillis() + 60_000 } } }

        // What the user has on the server (another device's changes).
        @Suppress("UNCHECKED_CAST")
        (backend.state("pantry of 13800000391").getOrPut("additionalItems") { ArrayList<Any>() } as MutableList<Any>)
            .add(mutableMapOf("id" to "item-39", "name" to "Flour from the server", "isOwned" to false))
        // Keyed by the managed list's id; its title is what the SavedCollectionRepository check
        // looks for after the sync.
        backend.state("organize managed lists of 13800000391")["m-39"] = mutableMapOf<String, Any>("title" to "Breads from the server", "recipeIds" to mutableListOf("r1"), "created" to "2026-03-01T00:00:00Z", "version" to 1)
        // Creates a recipe with the account's current access token as a bearer header; the
        // returned recipeId is kept as created and looked for after the sync.
        val created = OkHttpClient().newCall(Request.Builder().url("${backend.baseUrl()}/customer-recipes/recipes").header("Authorization", "Bearer " + account.accounts.accessToken().blockingGet())
            .post("{\"recipeName\":\"Soup from the server\"}".toRequestBody("application/json".toMediaType())).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("recipeId") }

        // SyncRequest(true) forces the sync, since the periodic runs have just happened; an
        // unforced sync-all within five minutes starts nothing new.
        ActionDispatcher(koin.get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_SYNC_ALL", SyncRequest(true)).blockingAwait()
        // ranWorks gives one entry per worker name in the order passed, so the destructuring
        // follows the workers list.
        val (shoppingList, myRecipes, createdRecipes) = AppHost.ranWorks(*workers.toTypedArray())

        assertEquals(listOf(WorkInfo.State.SUCCEEDED, WorkInfo.State.SUCCEEDED), listOf(shoppingList?.state, createdRecipes?.state))
        // The my-recipes sync, once it has stored the lists, puts its periodic run in its own place.
        assertEquals(null, myRecipes)
        // firstOrError with a five-second timeout fails the test instead of hanging if the list
        // never emits.
        val list = koin.get<ObserveShoppingListUseCase>().execute().firstOrError().timeout(5, TimeUnit.SECONDS).blockingGet()
        assertTrue(list.additionalItems.any { it.name == "Flour from the server" })
        // Both reads pass false for refresh, so a match means the sync already stored the server's
        // data on the device.
        assertTrue(koin.get<SavedCollectionRepository>().loadManagedCollections(false).blockingFirst().any { it.title == "Breads from the server" })
        assertTrue(koin.get<LoadGaltaRexUseCase>().execute(refresh = false).blockingFirst().recipes.any { it.id == created })
    }
}
