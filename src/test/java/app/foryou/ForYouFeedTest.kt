package app.foryou

import app.start.AppHost
import app.SynchronousSchedulers
import app.content.HomeState
import app.foryou.presenter.ForYouViewModel
import backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The For-you feed through the Application's modules: the recommender's stripes become the
 * screen's sections (carousel, bento pager, wide and narrow rows), and a feed without consent shows
 * the consent banner until it is answered.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouFeedTest {
    private val backend = BackendStandIn.shared()

    @get:Rule
    val schedulers = SynchronousSchedulers()

    private fun stripe(position: Int, vararg ids: String) = mapOf(
        "stripeTopic" to "t$position", "stripeTitle" to "stripe $position", "stripePosition" to position,
        "recipes" to ids.map { mapOf("descriptiveAssets" to listOf(mapOf("square" to "https://img/${it}_h560")), "id" to it, "title" to "recipe $it", "averageRating" to 4.25, "numRating" to 3, "totalTime" to 1200) },
    )

    /** The feed is the stand-in's for the whole run: another test opening the For-you tab would see it. */
    @After
    fun removeTheFeed() {
        backend.state("recommender").remove("for you")
    }

    @Test
    fun theRecommendersStripesFillTheFeedsSections() {
        AppHost.privacyPolicyAccepted()
        backend.state("recommender")["for you"] = mapOf("consent" to false, "stripes" to listOf(stripe(0, "a"), stripe(1, "b", "c"), stripe(2, "d"), stripe(3, "e")))
        val viewModel = GlobalContext.get().get<ForYouViewModel>()

        viewModel.load()
        AppHost.settle { viewModel.state.value !is HomeState.Loading }
        val content = viewModel.state.value as HomeState.Content
        assertEquals("stripe 0", content.carousel.title)
        assertEquals(listOf("b", "c"), viewModel.recommendations.value.map { it.recommendation.id })
        assertEquals(listOf("d"), content.wide1?.recommendations?.map { it.id })
        assertEquals(listOf("e"), content.narrow1?.recommendations?.map { it.id })
        assertEquals(4.3f, content.carousel.recommendations.single().recipeRating?.aggregatedRating)
        assertEquals(true, content.showConsentBanner)

        viewModel.updateConsentTimestamp(System.currentTimeMillis().toString())
        assertEquals(false, (viewModel.state.value as HomeState.Content).showConsentBanner)
        viewModel.load(force = true)
        AppHost.settle { viewModel.state.value !is HomeState.Loading }
        assertEquals(false, (viewModel.state.value as HomeState.Content).showConsentBanner)
    }
}
