package community2

import app.community.CommunityCommentsState
import app.community.CommunityCommentsUseCase
import app.home3.HomeDocumentApi
import app.start.AppHost
import configdata.RemoteConfigDataSource
import network.home.HomeDocumentSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * R14: the recipe detail's comments count, as the recipe module wires it: while the remote config
 * turns community comments on, the count is the community's comments preview of the recipe (read
 * through the community document's link); a recipe without comments shows no count.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeCommentsJobTest {

    @Test
    fun theCommentsCountIsTheCommunitysPreviewOfTheRecipe() {
        val backend = AppHost.startBackend()
        val koin = GlobalContext.get()
        // The root home document straight from the stand-in (the app's own source waits on the
        // privacy-policy check of the account part).
        loadKoinModules(module {
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() = get<HomeDocumentApi>().fetchRootHome("${backend.baseUrl()}/.well-known/mobile-home")
                }
            }
        })
        backend.state("mobile-config")["json"] =
            """{"featureToggles":[{"feature":"isCommunityCommentsEnabled","configuration":[{"value":"true","appVersion":null}]}]}"""
        koin.get<RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
        backend.state("community comments")["r-commented"] = mutableListOf(mapOf("text" to "Lovely"), mapOf("text" to "Again"))

        val comments = koin.get<CommunityCommentsUseCase>()

        assertEquals(CommunityCommentsState(enabled = true, count = 2), comments.loadCommentsState("r-commented").blockingGet())
        assertEquals(CommunityCommentsState(enabled = true, count = null), comments.loadCommentsState("r-quiet").blockingGet())
        backend.state("mobile-config").remove("json")
    }
}
