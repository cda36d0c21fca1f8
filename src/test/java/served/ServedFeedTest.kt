/*
 * Runs the served feed and its card buttons against the backend that AppHost starts. Each test
 * writes a JSON card list into the backend's "evromex-served" state under "json", opens the served
 * screen, waits with AppHost.settle until the cards render, and then checks the adapter's items or
 * the view tree. The privacy policy is accepted before each test. Each test ends by removing the
 * list, so a later test only sees cards it wrote itself.
 */
package served

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.resources2.ViewIds
import com.evromex.android.foundation.presentation.detailinfo.CollectionImportDetailInfo
import android.view.ViewGroup
import app.di4.ActionDispatcher
import app.di4.getActionData
import app.start.AppHost
import app.start.Started
import app.ui.binding4.LottieBinding
import app.ui.binding4.ViewPagerBinding
import androidx.recyclerview.widget.RecyclerView
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedAdapter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The served action opens the feed, which shows the cards the backend holds, or its error view when the load fails. */
@RunWith(RobolectricTestRunner::class)
class ServedFeedTest {

    /**
     * JUnit builds a new instance for every test method, so each test starts its own backend
     * through this initializer.
     */
    private val backend = AppHost.startBackend()

    @Before
    fun setUp() = AppHost.privacyPolicyAccepted()

    @After
    fun tearDown() {
        // Removes only the card list. Other backend state this test touched stays as it is.
        backend.state("evromex-served").remove("json")
    }

    @Test
    fun theServedActionShowsTheServedCards() {
        // Both colours are spliced into every card below through $colors, so each card carries the
        // same colour fields.
        val colors = "\"backgroundColor\":\"#FFFFFF\",\"highlightColor\":\"#E53935\""
        // Three cards in this order: text_only "a", video "b" and image "c", whose image URL
        // points at the loopback address.
        backend.state("evromex-served")["json"] = "[" +
            "{\"template\":\"text_only\",\"name\":\"a\",\"title\":\"First card\",\"subtitle\":\"\",$colors}," +
            "{\"template\":\"video\",\"name\":\"b\",\"title\":\"Unknown kind\",\"subtitle\":\"\",$colors}," +
            "{\"template\":\"image\",\"name\":\"c\",\"title\":\"Second card\",\"subtitle\":\"s\",\"image\":\"http://127.0.0.1/i\",$colors}]"
        AppHost.appTask()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Uses the handlers bound under the "action handlers" qualifier. blockingAwait returns
        // only after the handler has finished, so the start is already recorded when it is read.
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), from)
            .dispatchAction("com.garrorio.evromex.ACTION_START_EVROMEX_SERVED").blockingAwait()
        val activity = AppHost.launch(shadowOf(from).nextStartedActivity, settleMillis = 3000)

        assertTrue(activity is EvromexServedActivity)
        // The first child of the content root is the layout that ViewPagerBinding binds, which
        // gives access to the pager.
        val pager = ViewPagerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).pager
        // The cards load asynchronously, so the test polls until the first title appears before
        // reading the adapter.
        AppHost.settle { AppHost.viewTree(activity).contains("\"First card\"") }
        // The unknown card kind is left out; the others keep their order.
        assertEquals(listOf("First card", "Second card"), (pager.adapter as ServedAdapter).items.map { it.commonData.title })
        // The adapter assertion only checks data; this one checks that the second card was also
        // rendered into a view.
        assertTrue(AppHost.viewTree(activity).contains("\"Second card\""))

        // Coming back to the screen loads the cards again (the presenter's start): a shorter list replaces them.
        backend.state("evromex-served")["json"] = "[{\"template\":\"text_only\",\"name\":\"a\",\"title\":\"Only card\",\"subtitle\":\"\",$colors}]"
        (activity as EvromexServedActivity).presenter.loadServedItems()
        // The reload is asynchronous as well, so the test waits for the new title.
        AppHost.settle { AppHost.viewTree(activity).contains("\"Only card\"") }
        // The old second card is gone, so the new list replaced the old one rather than being
        // added to it.
        assertFalse(AppHost.viewTree(activity).contains("\"Second card\""))
    }

    @Test
    fun aReboundAnimationCardBuildsItsOwnAnimation() {
        // Every animation card below uses the same colours.
        val colors = "\"backgroundColor\":\"#FFFFFF\",\"highlightColor\":\"#E53935\""
        // Two base64 payloads, keyed by card name, that become PNG data URIs in a Lottie image
        // asset. Cards "x" and "y" have no entry.
        val images = mapOf("a" to "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC",
            "b" to "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC")
        // Builds a one-second, 1×1 Lottie composition (30 frames at 30 fps). For "a" and "b" it
        // has one image asset whose id is the card name; for any other name the elvis operator
        // leaves the assets list empty.
        fun card(id: String) = "{\"template\":\"animation\",\"name\":\"$id\",\"title\":\"Card $id\",\"subtitle\":\"\",$colors,\"lottieAnimation\":" +
            "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":1,\"h\":1,\"layers\":[],\"assets\":[" +
            (images[id]?.let { "{\"id\":\"$id\",\"w\":1,\"h\":1,\"u\":\"\",\"p\":\"data:image/png;base64,$it\"}" } ?: "") + "]}}"
        // "x" and "y" come first, so page 0 starts without images. Cards "a" and "b" sit at
        // adapter positions 2 and 3.
        backend.state("evromex-served")["json"] = "[${card("x")},${card("y")},${card("a")},${card("b")}]"
        val activity = AppHost.launch(AppHost.intent(action = "com.garrorio.evromex.ACTION_START_EVROMEX_SERVED"), settleMillis = 3000)
        val pager = ViewPagerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).pager
        // The pager's first child is cast to the RecyclerView that holds its pages, so a page's
        // holder can be reached directly.
        val recycler = pager.getChildAt(0) as RecyclerView
        // Position 0 has no holder until the pager has laid out its first page.
        AppHost.settle { recycler.findViewHolderForAdapterPosition(0) != null }
        val holder = recycler.findViewHolderForAdapterPosition(0) as ServedAdapter.ServedViewHolder
        // The animation view inside this holder. Both rebinds below target it.
        val animation = LottieBinding.bind(holder.itemView).animationB

        // The first page's holder is bound to card a and, while a's image still loads, to card b.
        (pager.adapter as ServedAdapter).onBindViewHolder(holder, 2)
        // Binds the same holder to card "b" while "a"'s result is still pending, so the two loads
        // overlap.
        Thread.sleep(1000) // a's image loads on Glide's threads; its result waits for the main thread
        (pager.adapter as ServedAdapter).onBindViewHolder(holder, 3)
        // Waits until some composition with images has been set on the view.
        AppHost.settle { animation.composition?.images.isNullOrEmpty().not() }

        // Image keys equal card names, so {"b"} shows that the composition of the card bound last
        // is kept. The late result for "a" did not replace it.
        assertEquals(setOf("b"), animation.composition?.images?.keys)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseButtonLoadsAgain() {
        // This body is not a JSON array, so loading the cards fails.
        backend.state("evromex-served")["json"] = "no card list"
        val activity = AppHost.launch(AppHost.intent(action = "com.garrorio.evromex.ACTION_START_EVROMEX_SERVED"), settleMillis = 3000)
        val errorView = ViewPagerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).errorView
        // The failure arrives asynchronously, so the test waits for the error view to show.
        AppHost.settle { errorView.isShown }
        assertTrue(errorView.isShown)

        // A valid one-card list is written before the retry, so the next load succeeds.
        backend.state("evromex-served")["json"] = "[{\"template\":\"text_only\",\"name\":\"a\",\"title\":\"Back again\",\"subtitle\":\"\"," +
            "\"backgroundColor\":\"#FFFFFF\",\"highlightColor\":\"#E53935\"}]"
        // The retry button is looked up inside the error view by an id from the uicomponents
        // library's resources.
        errorView.findViewById<View>(com.garrorio.uicomponents.android.R.id.button).performClick()
        AppHost.settle { AppHost.viewTree(activity).contains("\"Back again\"") }

        // A successful load hides the error view again.
        assertFalse(errorView.isShown)
        assertTrue(AppHost.viewTree(activity).contains("\"Back again\""))
    }
}

/** A collection card's save button imports its collection; a card's share button shares it as an image. */
@RunWith(RobolectricTestRunner::class)
class ServedCardActionsTest {
    /**
     * Started once per test instance, as in ServedFeedTest.
     */
    private val backend = AppHost.startBackend()

    @Before
    fun setUp() = AppHost.privacyPolicyAccepted()

    @After
    fun tearDown() {
        backend.state("evromex-served").remove("json")
    }

    @Test
    fun collectionsAreImportedAndCardsShared() {
        val colors = "\"backgroundColor\":\"#FFFFFF\",\"highlightColor\":\"#E53935\""
        // Card "a" is a collection card with a title and two recipe ids and an animation with no
        // assets. Card "b" is a plain text card.
        backend.state("evromex-served")["json"] = "[" +
            "{\"template\":\"collection\",\"name\":\"a\",\"title\":\"Soups\",\"subtitle\":\"\",$colors," +
            "\"lottieAnimation\":{\"assets\":[]},\"collectionTitle\":\"Soups\",\"recipeIds\":[\"r1\",\"r2\"]}," +
            "{\"template\":\"text_only\",\"name\":\"b\",\"title\":\"Thanks\",\"subtitle\":\"\",$colors}]"
        val activity = AppHost.launch(AppHost.intent(action = "com.garrorio.evromex.ACTION_START_EVROMEX_SERVED"), settleMillis = 3000)
        // Waiting for the second card's title makes sure the whole list has been rendered before
        // buttons are clicked.
        AppHost.settle { AppHost.viewTree(activity).contains("\"Thanks\"") }

        // findViewById returns the first match inside the pager, here the button on page 0, the
        // collection card.
        activity.findViewById<ViewGroup>(ViewIds.pager).findViewById<View>(ViewIds.button).performClick()
        val imported = Started.next()!!
        // The import data is the card's collectionTitle together with its recipeIds, kept in JSON
        // order.
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION_IMPORT" to CollectionImportDetailInfo("Soups", listOf("r1", "r2")), imported.action to imported.extras?.getActionData())

        val binding = ViewPagerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // false switches pages without smooth scrolling, so no scroll animation has to finish.
        binding.pager.setCurrentItem(1, false)
        AppHost.settle { binding.fab.isShown }
        binding.fab.performClick()
        // peek does not consume the recorded start, so nextStartedActivity on the next line still
        // returns it.
        AppHost.settle { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent wraps the send intent in EXTRA_INTENT, the way Intent.createChooser
        // does.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The image goes out as a content URI under the app's file provider authority.
        assertTrue(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://com.garrorio.evromex.profile.file_provider/"))
    }
}
