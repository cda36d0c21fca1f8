package recipe.presentation

import app.start.AppHost
import app.di4.ActionDispatcher
import app.di4.DetailId
import com.evromex.android.recipe.presentation.RecipeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsActions
import backend.BackendStandIn
import kotlin.coroutines.startCoroutine

/**
 * A recipe opened through the app's own dispatch (ActionDispatcher to the Application's action
 * handlers, whose ActionRouter starts the screen the manifest binds to the action) shows the recipe
 * that the backend stand-in holds. Each job runs on the app's own wiring (its HTTP clients, home
 * document, Realm, feature toggles and subscription checks) for a subscriber signed in as the
 * app learns it (signInSubscriber).
 */
@RunWith(RobolectricTestRunner::class)
class RecipeDetailJobTest {
    private val backend = BackendStandIn.shared()

    /** Signs the subscriber [phone] in and opens [recipeId] the way the app's lists do, once [shown] holds on its screen. */
    private fun open(recipeId: String, phone: String, shown: (RecipeDetailActivity) -> Boolean): RecipeDetailActivity {
        signInSubscriber(phone)
        return show(recipeId, shown)
    }

    /** The texts the screen shows: its Compose sections' texts and the text views they hold. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { root ->
            fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
            flatten(root).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        }.orEmpty() + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the Compose node of the screen that [matches], or the nearest of its parents that takes a click. */
    private fun click(view: View, matches: (SemanticsNode) -> Boolean): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull(::find)
        var node = (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::find)
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        return node != null || view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), matches) }
    }

    private fun recipe(id: String, title: String, portions: Double, cluster: String? = null) = mapOf(
        "id" to id, "title" to title, "difficulty" to "easy",
        "times" to listOf("activeTime", "totalTime").map { mapOf("type" to it, "quantity" to mapOf("value" to 1200.0), "comment" to "") },
        "servingSize" to mapOf("quantity" to mapOf("value" to portions), "unitNotation" to "portions"),
        "recipeUtensils" to listOf(mapOf("utensilRef" to "u1", "utensilNotation" to "saucepan")), "nutritionGroups" to emptyList<Any>(), "descriptiveAssets" to emptyList<Any>(),
        "recipeIngredientGroups" to listOf(mapOf("title" to "Risotto", "recipeIngredients" to listOf(mapOf(
            "ingredientNotation" to "rice", "ingredient_ref" to "i1", "quantity" to mapOf("value" to 300.0),
            "unitNotation" to "g", "optional" to false, "localId" to "l1")))),
        "recipeStepGroups" to listOf(mapOf("recipeSteps" to listOf(mapOf("title" to "1", "formattedText" to "Stir the rice")))),
        "thermomixVersions" to listOf("TM6"), "tags" to listOf(mapOf("id" to "t1", "name" to "Italian")), "categories" to emptyList<Any>(),
        "language" to "en", "locale" to "en-GB", "additionalInformation" to listOf(mapOf("content" to "Serve hot")),
    ) + listOfNotNull(cluster?.let { "variantCluster" to listOf(mapOf("uid" to it, "clusterType" to "portion", "clusterDefaultId" to id)) })

    @Test
    fun recipeServedByTheBackendIsDrawnWithItsSections() {
        backend.state("recipes")["r-detail"] = recipe("r-detail", "Lemon risotto", 4.0)
        // The screen draws each section in its own Compose view, not all in the same pass: wait for all of them.
        val sections = listOf("Ingredients", "rice", "300 g", "saucepan", "Stir the rice", "Serve hot", "Italian")
        val screen = open("r-detail", "13800003204") { it.presenter.getRecipeViewModel() != null && texts(it.window.decorView).containsAll(sections) }
        val recipe = screen.presenter.getRecipeViewModel()!!
        assertEquals("Lemon risotto", screen.supportActionBar?.title)
        assertEquals(listOf("Risotto", "rice"), recipe.ingredientsViewModels.map { it.name })
        assertEquals("Stir the rice", recipe.stepGroupViewModel.single().recipeSteps.single().formattedText.toString())
        assertEquals(listOf(RecipeTag.TM6), recipe.thermomixVersions)
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(sections))
    }

    @Test
    fun aRecipeTheBackendDoesNotHoldShowsTheErrorView() {
        val errorView = com.garrorio.evromex.R.id.generic_error_view
        val screen = open("r-missing", "13800003205") { it.findViewById<android.view.View>(errorView).visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, screen.findViewById<android.view.View>(errorView).visibility)
        assertEquals(null, screen.presenter.getRecipeViewModel())
    }

    /** The serving sizes of the recipe's portion cluster are shown, and a tapped size opens its own recipe. */
    @Test
    fun servingSizesOfTheRecipesClusterAreShownAndATappedOneOpensItsRecipe() {
        val recipes = backend.state("recipes")
        recipes["r-four"] = recipe("r-four", "Stew for four", 4.0, "cluster-stew")
        recipes["r-two"] = recipe("r-two", "Stew for two", 2.0, "cluster-stew")
        // The remote config turns the recipe variants and the created recipes (scaling) on, as the app's start loads it.
        backend.state("mobile-config")["json"] = """{"featureToggles":[""" + listOf("loadFeatureToggle", "isGaltaRexEnabled")
            .joinToString(",") { """{"feature":"$it","configuration":[{"value":"true","appVersion":null}]}""" } + "]}"
        try {
            signInSubscriber("13800003206")
            GlobalContext.get().get<configdata.RemoteConfigDataSource>().updateRemoteConfig().blockingAwait()
            val screen = show("r-four") { listOf("2", "4").all(texts(it.window.decorView)::contains) }
            // The last entry, with no size, is the scaling of this recipe (it is scalable while its toggle is on).
            assertEquals(listOf("2", "4", ""), screen.presenter.getRecipeViewModel()!!.variantList!!.map { it.servingSize })
            // The other size reads: its segment draws its text in another colour than the segment's background.
            val other = node(screen, "segmentedButton")!!
            assertEquals(false, other.config[SemanticsProperties.Selected])
            val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
            other.children.single().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            assertNotEquals(androidx.compose.ui.graphics.Color(screen.getColor(com.garrorio.uicomponents.android.ColorRes.segmentUnselected)), layouts.single().layoutInput.style.color)

            assertTrue(click(screen.window.decorView) { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { text -> text.text == "2" } })
            var opened: android.content.Intent? = null
            AppHost.settle { shadowOf(screen).nextStartedActivity?.also { opened = it } != null }
            assertEquals("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", opened!!.action)
            assertEquals("r-two", opened!!.getParcelableExtra<DetailId>("action data")!!.id.substringBefore('?'))
        } finally {
            recipes.remove("r-four")
            recipes.remove("r-two")
            backend.state("mobile-config").remove("json")
        }
    }

    /** Cook today on the detail screen hands the recipe over to the user's connected cooking devices. */
    @Test
    fun cookTodayHandsTheRecipeOverToTheConnectedDevices() {
        backend.state("recipes")["r-handover"] = recipe("r-handover", "Soup", 2.0)
        try {
            val screen = open("r-handover", "13800003207") { "Stir the rice" in texts(it.window.decorView) }
            val devices = GlobalContext.get().get<app.data.monitoring.LandaRaRepository>() as landara.LandaRaStandIn

            assertTrue(click(screen.window.decorView) { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "cookTodayButton" })
            AppHost.settle { "r-handover" in devices.handedOverRecipes }
            assertEquals(listOf("r-handover"), devices.handedOverRecipes)
            // Cook today also plans the recipe for today: wait for it, so that the clean-up below removes it.
            AppHost.settle { backend.state("planning").isNotEmpty() }
        } finally {
            backend.state("recipes").remove("r-handover")
            backend.state("planning").clear()
        }
    }

    /** Runs a suspending call of the screen's presenter, letting the main thread deliver its answer. */
    private fun <T : Any> await(call: suspend () -> T): T {
        var result: T? = null
        call.startCoroutine(kotlin.coroutines.Continuation(kotlin.coroutines.EmptyCoroutineContext) { result = it.getOrThrow() })
        AppHost.settle { result != null }
        return result!!
    }

    /** A note written on the detail screen is kept by the notes service, changed and deleted. */
    @Test
    fun noteIsAddedChangedAndDeletedOnTheScreen() {
        backend.state("recipes")["r-note"] = recipe("r-note", "Pie", 2.0)
        try {
            val screen = open("r-note", "13800003208") { it.presenter.getRecipeViewModel() != null }
            val notes = GlobalContext.get().get<app.recipe.RecipeSingleUseCase>()

            assertTrue(await { screen.presenter.addRecipeNote("r-note", "less salt") })
            assertEquals("less salt", notes.loadRecipeSingle("r-note").blockingGet().text)
            assertTrue(await { screen.presenter.updateRecipeNoteAsync("r-note", "no salt") })
            assertEquals("no salt", screen.presenter.getRecipeViewModel()!!.tipsAndNotesViewModel.notes)
            assertTrue(await { screen.presenter.deleteRecipeNote("r-note") })
            notes.loadRecipeSingle("r-note").test().await().assertError(NoSuchElementException::class.java)
        } finally {
            backend.state("recipes").remove("r-note")
        }
    }

    /** The Compose node of [screen] tagged [tag]. */
    private fun node(screen: android.app.Activity, tag: String): SemanticsNode? {
        fun find(view: View): SemanticsNode? = (view as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { root ->
            fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
            flatten(root).firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag }
        } ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(screen.window.decorView)
    }

    private fun tap(screen: android.app.Activity, tag: String) = assertTrue(click(screen.window.decorView) { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag })

    /** Taps the entry showing [title] of the action sheet that [screen] shows. */
    private fun tapSheetEntry(screen: android.app.Activity, title: String) {
        var rows: androidx.recyclerview.widget.RecyclerView? = null
        AppHost.settle { (shadowOf(screen.application).latestPopupWindow?.contentView as? ViewGroup)?.findViewById<androidx.recyclerview.widget.RecyclerView>(app.resources2.ViewIds.recyclerView)?.also { rows = it } != null }
        (0 until rows!!.childCount).map(rows!!::getChildAt).single { title in texts(it) }.performClick()
    }

    private fun nextStarted(screen: android.app.Activity): android.content.Intent {
        var started: android.content.Intent? = null
        AppHost.settle { shadowOf(screen).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * Signs [phone] in as a subscriber as the app learns it: the membership order placed through the
     * app is marked paid (only a test's call does; the order service's stand-in answers unpaid), then
     * the app's own loads that the sign-in's syncs run store the subscription and the bookmarks.
     */
    private fun signInSubscriber(phone: String) {
        AppHost.startBackend()
        val koin = GlobalContext.get()
        koin.get<com.evromex.android.foundation.domain.profile.ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        app.account.AccountBackend().registerAndLogIn(phone, "secret-$phone")
        val order = koin.get<app.usecases.PayRepositoryContract>().placeOrder("membership", 100).blockingGet().orderNo!!
        @Suppress("UNCHECKED_CAST")
        (backend.state("pay orders")[order] as MutableMap<String, Any>)["orderStatus"] = app.order.OrderStatus.PAID.ordinal
        koin.get<app.auth.subscription.LoadSubscriptionUseCase>().execute(true).blockingGet()
        koin.get<app.data.bookmark.BookmarkRepository>().syncBookmarks(true).blockingFirst()
    }

    /** Opens [recipeId] from home through the app's action handlers, as the lists do, and waits until [shown] holds on its screen. */
    private fun show(recipeId: String, shown: (RecipeDetailActivity) -> Boolean): RecipeDetailActivity {
        val home = AppHost.launch(AppHost.intent("com.garrorio.evromex.ACTION_START_HOME"), settleMillis = 0)
        ActionDispatcher(GlobalContext.get().get(named("action handlers")), home)
            .dispatchAction("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", DetailId(recipeId)).blockingAwait()
        val screen = AppHost.launch(nextStarted(home), settleMillis = 0) as RecipeDetailActivity
        AppHost.settle { shown(screen) }
        return screen
    }

    /** Whether the recipe of [screen] is loaded with the bookmark state [state], and its header's bookmark icon shows it. */
    private fun bookmarkShown(screen: RecipeDetailActivity, state: Boolean) =
        screen.presenter.getRecipeViewModel()?.isBookmarked == state && node(screen, "bookmarkIconRDP")?.config?.getOrElseNullable(SemanticsProperties.Selected) { null } == state

    /** The header's bookmark icon bookmarks the recipe and un-bookmarks it; each state shows and is there when the recipe is opened again. */
    @Test
    fun bookmarkAndUnbookmarkShowOnTheHeaderAndPersist() {
        signInSubscriber("13800003201")
        backend.state("recipes")["r-bookmark"] = recipe("r-bookmark", "Bread", 2.0)
        try {
            val screen = show("r-bookmark") { bookmarkShown(it, false) }
            assertTrue(bookmarkShown(screen, false))

            tap(screen, "bookmarkIconRDP")
            AppHost.settle { bookmarkShown(screen, true) }
            assertTrue(bookmarkShown(screen, true))
            assertTrue(bookmarkShown(show("r-bookmark") { bookmarkShown(it, true) }, true))

            tap(screen, "bookmarkIconRDP")
            AppHost.settle { bookmarkShown(screen, false) }
            assertTrue(bookmarkShown(screen, false))
            assertTrue(bookmarkShown(show("r-bookmark") { bookmarkShown(it, false) }, false))
        } finally {
            backend.state("recipes").remove("r-bookmark")
        }
    }

    /** A subscriber rates a full recipe from its header: Save waits for a star, the rating service keeps it, and the recipe shows the mean. */
    @Test
    fun aSubscriberRatesAFullRecipeAndItsMeanShows() {
        signInSubscriber("13800003202")
        backend.state("recipes")["r-rate"] = recipe("r-rate", "Pie", 2.0)
        try {
            // The rating takes a click once the recipe is loaded as a full one for this subscriber.
            val rateable = { it: RecipeDetailActivity -> it.presenter.getRecipeViewModel()?.isPreview == false && node(it, "progressRating")?.config?.contains(SemanticsProperties.Disabled) == false }
            val screen = show("r-rate", rateable)
            assertTrue(rateable(screen))
            tap(screen, "progressRating")
            var sheet: com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout? = null
            AppHost.settle { (shadowOf(screen.application).latestPopupWindow?.contentView as? com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout)?.also { sheet = it } != null }
            val save = sheet!!.findViewById<View>(com.garrorio.evromex.R.id.saveButton)
            assertEquals(false, save.isEnabled)
            assertEquals("Save", save.findViewById<TextView>(com.garrorio.evromex.R.id.text).text.toString())

            val stars = sheet!!.findViewById<ViewGroup>(com.garrorio.evromex.R.id.ratingStars)
            val fourth = stars.getChildAt(3)
            AppHost.settle { fourth.width > 0 }
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, (fourth.left + fourth.right) / 2f, (fourth.top + fourth.bottom) / 2f, 0))
            assertEquals(true, save.isEnabled)
            save.performClick()
            AppHost.settle { (backend.state("ratings")["r-rate"] as Map<*, *>?)?.values?.contains(4) == true }

            val again = show("r-rate") { texts(it.window.decorView).containsAll(listOf("4.0", "(1)")) }
            assertTrue(texts(again.window.decorView).containsAll(listOf("4.0", "(1)")))
        } finally {
            backend.state("recipes").remove("r-rate")
            backend.state("ratings").remove("r-rate")
        }
    }

    /** The rating prompt that the third positive action (adding the recipe to my week) brings is the rating screen, which stays after the planner closes until it is answered. */
    @Test
    fun theRatingPromptAfterAddingToMyWeekStaysUntilAnswered() {
        signInSubscriber("13800003203")
        GlobalContext.get().get<app.rating2.MisaVanRepository>().saveMisaVanCount(2).blockingAwait()
        backend.state("recipes")["r-week"] = recipe("r-week", "Stew", 2.0)
        try {
            val screen = show("r-week") { it.presenter.getRecipeViewModel() != null && node(it, "contextMenuButton") != null }
            tap(screen, "contextMenuButton")
            tapSheetEntry(screen, screen.getString(app.resources2.StringIds.add_to_my_week))
            val planner = AppHost.launch(nextStarted(screen), settleMillis = 0)
            // The screen's binding takes the lower button for its confirmation.
            planner.findViewById<View>(com.garrorio.evromex.R.id.secondaryButton).performClick()

            val prompt = AppHost.launch(nextStarted(planner), settleMillis = 0)
            assertTrue(prompt is com.evromex.android.foundation.presentation.apprating.AppRatingActivity)
            assertTrue(planner.isFinishing)
            assertTrue(prompt.getString(com.garrorio.evromex.R.string.app_rating_prompt) in texts(prompt.window.decorView))
            prompt.findViewById<View>(com.garrorio.evromex.R.id.positiveActionButton).performClick()
            assertTrue(prompt.getString(com.garrorio.evromex.R.string.rating_play_store_title) in texts(prompt.window.decorView))
            assertEquals(false, prompt.isFinishing)

            prompt.findViewById<View>(com.garrorio.evromex.R.id.negativeActionButton).performClick()
            assertTrue(prompt.isFinishing)
        } finally {
            backend.state("recipes").remove("r-week")
        }
    }
}
