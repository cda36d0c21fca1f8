/*
 * Opens a recipe screen from home through the action handlers, taps its Compose context-menu
 * button, picks the share row in the popup list, and checks the chooser intent that wraps an
 * ACTION_SEND. Compose nodes are found by test tag inside every RootForTest in the view tree, and
 * View rows are found by the texts of their TextViews. A Glide request listener holds failed
 * loads' targets strongly, so the test can check that leaving and destroying the screen starts no
 * further share. The seeded recipe is removed from the backend state in the finally block.
 */
package app.sharing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.account.AccountBackend
import app.data.config.LoadMarketUrlUseCase
import app.di4.ActionDispatcher
import app.di4.DetailId
import app.resources2.StringIds
import app.resources2.ViewIds
import app.start.AppHost
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.recipe.presentation.RecipeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/**
 * The recipe screen, opened as the app opens a recipe (its action through the app's action
 * handlers), shares from its menu: the recipe's page link on the market's web site is resolved and
 * handed, with the title, to the system's share sheet; a recipe whose picture is not in Glide's cache
 * (the screen's header is drawn by Coil) shares them without the picture.
 */
@RunWith(RobolectricTestRunner::class)
class RecipeShareJobTest {

    /**
     * Lists a node and all its descendants depth-first, each parent before its children.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    /** The Compose node of the screen tagged [tag]. */
    private fun node(view: View, tag: String): SemanticsNode? =
        (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::flatten)
            ?.firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { node(group.getChildAt(it), tag) } }

    /**
     * Collects the text of every TextView under a view, depth-first, so a popup row can be picked
     * by its label whatever layout wraps it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so the intent is saved as
     * soon as it is found. The !! throws if settle ends without one.
     */
    private fun nextStarted(screen: android.app.Activity): Intent {
        var started: Intent? = null
        AppHost.settle { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun shareOpensTheShareSheetWithTheRecipesLink() {
        val backend = AppHost.startBackend()
        // Seeds the recipe document the detail screen loads for "r-share", titled Tart, with a
        // landscape picture served by the backend.
        backend.state("recipes")["r-share"] = mapOf(
            "id" to "r-share", "title" to "Tart", "difficulty" to "easy",
            "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 1200.0), "comment" to "") },
            "servingSize" to mapOf("quantity" to mapOf("value" to 2.0), "unitNotation" to "portions"),
            "recipeUtensils" to emptyList<Any>(), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to listOf(mapOf("landscape" to "${backend.baseUrl()}/images/r-share_{transformation}.jpg")),
            "recipeIngredientGroups" to emptyList<Any>(), "recipeStepGroups" to emptyList<Any>(), "thermomixVersions" to emptyList<Any>(),
            "tags" to emptyList<Any>(), "categories" to emptyList<Any>(), "language" to "en", "locale" to "en-GB", "additionalInformation" to emptyList<Any>(),
        )
        // try/finally removes the seeded recipe even when a step fails.
        try {
            GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
            // A user is registered and signed in before the home screen starts.
            AccountBackend().registerAndLogIn("13800011600", "secret-13800011600")
            val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
            // Dispatching the recipe-detail action on home with DetailId "r-share" records a
            // started intent on home. nextStarted takes that intent, and AppHost launches it as
            // the recipe screen.
            ActionDispatcher(GlobalContext.get().get(named("action handlers")), home)
                .dispatchAction("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", DetailId("r-share")).blockingAwait()
            val screen = AppHost.launch(nextStarted(home), settleMillis = 0) as RecipeDetailActivity
            // The menu click below needs both the presenter's recipe view model and the tagged
            // menu node, so settle waits for both.
            AppHost.settle { screen.presenter.getRecipeViewModel() != null && node(screen.window.decorView, "contextMenuButton") != null }

            var menu: SemanticsNode? = node(screen.window.decorView, "contextMenuButton")
            // The tag may sit on a node without a click action, so the walk climbs to the nearest
            // ancestor that has OnClick. menu ends as null if none has one.
            while (menu != null && SemanticsActions.OnClick !in menu.config) menu = menu.parent
            // Glide holds a finished load's target weakly: held here, as when no GC comes before the screen is left.
            val loads = mutableListOf<Target<*>>()
            // Registered before the menu click, so it sees the picture load the share starts.
            // onLoadFailed keeps the target, and because add on this list returns true it returns
            // false, which leaves failure handling to Glide.
            Glide.with(screen).addDefaultRequestListener(object : RequestListener<Any> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean) = !loads.add(target)
                override fun onResourceReady(resource: Any, model: Any, target: Target<Any>?, dataSource: DataSource, isFirstResource: Boolean) = false
            })
            // Runs the clickable node's OnClick action, as a tap would.
            menu!!.config[SemanticsActions.OnClick].action!!.invoke()
            var rows: RecyclerView? = null
            // The menu opens as a popup window on the application. Settle polls until its content
            // holds the RecyclerView of rows.
            AppHost.settle { (shadowOf(screen.application).latestPopupWindow?.contentView as? ViewGroup)?.findViewById<RecyclerView>(ViewIds.recyclerView)?.also { rows = it } != null }
            (0 until rows!!.childCount).map(rows!!::getChildAt).single { screen.getString(StringIds.share) in texts(it) }.performClick()

            // Sharing opens a chooser, and its EXTRA_INTENT carries the send intent.
            val chooser = nextStarted(screen)
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The expected market base comes from the same use case the app resolves the link
            // with.
            val market = GlobalContext.get().get<LoadMarketUrlUseCase>().execute().blockingGet()
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(Intent.ACTION_SEND, send.action)
            // The text must end with a space, the title, a space and the market's recipe path,
            // e.g. " Tart <market>/recipes/recipe/r-share". Whatever precedes that is not checked.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" Tart $market/recipes/recipe/r-share"))
            // Leaving the screen (back, then destroyed) clears Glide's target: no second share sheet opens.
            screen.onBackPressedDispatcher.onBackPressed()
            // The screen's ActivityController is read from the shadow's "controller" field and
            // driven through pause, stop and destroy.
            ReflectionHelpers.getField<ActivityController<*>>(shadowOf(screen), "controller").pause().stop().destroy()
            // Idling the main looper runs pending tasks, so a share still waiting on the held load
            // would start here. The assertion requires that none does.
            ShadowLooper.idleMainLooper()
            assertNull(shadowOf(screen).nextStartedActivity)
        } finally {
            backend.state("recipes").remove("r-share")
        }
    }
}
