/*
 * Exercises the avatar chooser screen. Each test starts a local backend and seeds its "community
 * avatars" state with avatar URLs. It then initializes WorkManager, signs a user in and marks the
 * policy seen before launching the chooser by its action. The first test taps the second row and
 * checks that the activity result carries that URL. The second reloads the list by stopping and
 * starting the activity with a third avatar added, and checks that the row already shown keeps the
 * same view holder.
 */
package app.profile

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountBackend
import app.start.AppHost
import app.ui.avatar.AvatarListAdapter
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The avatar choice, opened by its action, lists the community profile service's avatars and hands the tapped one back. */
@RunWith(RobolectricTestRunner::class)
class ChooseAvatarTest {

    @Test
    fun listsTheAvatarsAndHandsTheTappedOneBack() {
        val backend = AppHost.startBackend()
        // The avatar URLs point at the local backend itself, so the images can be fetched from it.
        val avatars = listOf(backend.baseUrl() + "/avatars/a1.png", backend.baseUrl() + "/avatars/a2.png")
        backend.state("community avatars")["avatars"] = avatars
        // What the manifest's startup provider does on a device: logging in schedules the periodic syncs.
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800000075", "secret-13800000075")
        // Recording the policy as seen lets the launch reach the chooser instead of the policy
        // screen.
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()

        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR"), settleMillis = 0)
        assertTrue(screen is ChooseAvatarActivity)
        val list = screen.findViewById<RecyclerView>(app.di2.Ids.list)
        // Waits for a bound holder at position 1 as well as the count, since the adapter can
        // report two items before layout binds the row.
        AppHost.settle { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        (list.findViewHolderForAdapterPosition(1) as AvatarListAdapter.AvatarViewHolder).avatarImageView.performClick()

        // The shadow exposes what the activity passed to setResult.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The tapped avatar's URL travels back as the result intent's data URI.
        assertEquals(avatars[1], shadowOf(screen).resultIntent.data.toString())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aReloadedListKeepsTheRowsAlreadyShown() {
        val backend = AppHost.startBackend()
        val avatars = listOf(backend.baseUrl() + "/avatars/a1.png", backend.baseUrl() + "/avatars/a2.png")
        backend.state("community avatars")["avatars"] = avatars
        androidx.startup.AppInitializer.getInstance(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        AccountBackend().registerAndLogIn("13800013000", "secret-13800013000")
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        val screen = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_CHOOSE_AVATAR"), settleMillis = 0)
        val list = screen.findViewById<RecyclerView>(app.di2.Ids.list)
        AppHost.settle { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Kept so that its identity can be compared after the reload.
        val shown = list.findViewHolderForAdapterPosition(1)

        // Back on the screen, the list loads again, with one more avatar: only that row comes in.
        backend.state("community avatars")["avatars"] = avatars + (backend.baseUrl() + "/avatars/a3.png")
        // Stopping and starting the same activity runs the reload without recreating it, so the
        // adapter and its holders stay in place.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnStop(screen); callActivityOnStart(screen) }
        AppHost.settle { list.adapter!!.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
        // assertSame requires the very same holder object at position 1, so the update must not
        // replace the existing row.
        assertSame(shown, list.findViewHolderForAdapterPosition(1))
    }
}
