/*
 * Drives MideVioCreationActivity for the create, import and copy actions, and
 * ImportRecipeErrorActivity, each launched through AppHost. Outcomes are read from the intents the
 * screens start and from the backend's customer-recipes state. Each test starts the backend and
 * marks the privacy-policy update seen. submit enters a name, presses the secondary button and
 * waits until the screen either finishes or shows its primary button. editedRecipe takes the next
 * started intent and looks up that recipe's name in the backend.
 */
package app.galtarex

import android.view.View
import android.widget.TextView
import app.di4.DetailId
import app.di4.getActionData
import app.di4.putActionData
import app.start.AppHost
import app.start.Started
import app.ui.extensions.createActionIntent
import backend.BackendStandIn
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo
import com.evromex.android.galtarex.presentation.ImportRecipeErrorActivity
import com.evromex.android.galtarex.presentation.MideVioCreationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Creating a recipe, importing one from a web page and copying one named by a link,
 * each screen opened by its action through the manifest and Koin, against the backend
 * stand-in; and the import error screen. The app's own action handlers start the next screen.
 */
@RunWith(RobolectricTestRunner::class)
class CreatedRecipeCreationTest {
    /**
     * lateinit because start() sets it before each test; every helper below reads it.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun start() {
        backend = AppHost.startBackend()
        // blockingAwait stores the seen flag before any screen is launched.
        GlobalContext.get().get<ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
    }

    /** The recipe that the editor, the screen started next, is opened for. */
    private fun editedRecipe(): Any? = Started.next()!!.let {
        assertEquals("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT", it.action)
        // The name comes from the backend's state, so this checks what the server holds, not only
        // what the screen sent.
        recipeNamed((it.extras?.getActionData() as DetailId).id)
    }

    /**
     * Searches every map in the customer-recipes state for the id and returns that recipe's
     * recipeContent name, or null if no map holds the id.
     */
    private fun recipeNamed(id: String): Any? = backend.state("customer-recipes").values
        .filterIsInstance<Map<*, *>>().firstNotNullOfOrNull { it[id] as Map<*, *>? }
        ?.let { (it["recipeContent"] as Map<*, *>)["name"] }

    /** Opens the screen of [action], enters [input] and submits it; returns the screen. */
    private fun submit(action: String, input: String): MideVioCreationActivity {
        val screen = AppHost.launch(AppHost.intent(action), settleMillis = 0) as MideVioCreationActivity
        screen.presenter.onNameChanged(input)
        screen.binding.secondaryButton.performClick()
        // Either condition ends the wait. Finishing goes with starting the editor; a visible
        // primary button goes with an error shown in place, as the import-error test checks.
        AppHost.settle { screen.isFinishing || screen.binding.primaryButton.visibility == View.VISIBLE }
        return screen
    }

    private fun word(button: View) = button.findViewById<android.widget.TextView>(com.garrorio.evromex.R.id.text).text.toString()

    @Test
    fun aCreatedRecipeIsKeptAndOpensInTheEditor() {
        // The spaces around the name are trimmed, so the backend holds "Pancakes".
        val screen = submit("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_CREATE_RECIPE", "  Pancakes ")

        assertEquals("Pancakes", editedRecipe())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anImportedPageBecomesARecipeAndOpensInTheEditor() {
        backend.handle("GET", "/pages/stew") { BackendStandIn.Response(200, "text/html", "<html><title>Lamb stew</title></html>") }

        submit("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE", "${backend.baseUrl()}/pages/stew")

        assertEquals("Lamb stew", editedRecipe())
    }

    @Test
    fun aPageTheServerCannotReadShowsTheImportErrorInPlace() {
        // No handler is registered for /pages/none; the screen then shows the source-not-allowed
        // title in place.
        val screen = submit("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_IMPORT_RECIPE", "${backend.baseUrl()}/pages/none")

        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(app.galtarex.ui.RecipeResources.import_error_source_not_allowed_title), screen.binding.subtitle.text.toString())
        assertEquals("Close", word(screen.binding.primaryButton))
        // An empty list means the screen started no activity and stayed open.
        assertEquals(emptyList<String>(), Started.actions())

        // its "read more" opens the import course of the tutorials
        val readMore = (screen.binding.description.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
        readMore.single().onClick(screen.binding.description)
        val course = Started.next()!!
        assertEquals("com.garrorio.evromex.ACTION_START_WEB_VIEW" to DetailId("${backend.baseUrl()}/tutorials/how-to-import/import-followthesesteps"), course.action to course.extras?.getActionData())
    }

    @Test
    fun aRecipeNamedByAnAddToCreatedRecipesLinkIsCopiedAndOpensInTheEditor() {
        backend.state("recipes")["r-copy"] = mapOf("title" to "Risotto")
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = "https://www.example.org/created-recipes/add-to-evromex?recipeUrl=${backend.baseUrl()}/recipes/recipe/r-copy&partnerId=partner"
        // The copy screen is handed the whole link; its recipeUrl query parameter names r-copy on
        // the backend.
        val screen = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ADD_TO_EVROMEX", DetailId(link)), settleMillis = 0) as MideVioCreationActivity

        // No name is entered: pressing the secondary button copies the recipe the link names.
        screen.binding.secondaryButton.performClick()
        AppHost.settle { screen.isFinishing }

        assertEquals("Risotto", editedRecipe())
    }

    @Test
    fun theImportErrorScreenShowsTheErrorItIsHandedAndItsButtonCloses() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = android.content.Intent(context, ImportRecipeErrorActivity::class.java)
            .putActionData(RecipeImportErrorDetailInfo("RECIPE_LIMIT_REACHED_FOR_SUBSCRIBED", 50))
        val screen = AppHost.launch(intent, settleMillis = 0) as ImportRecipeErrorActivity

        assertEquals(screen.getString(app.galtarex.ui.RecipeResources.import_error_limit_subscribed_title), screen.binding.subtitle.text.toString())
        assertEquals(View.GONE, screen.binding.secondaryButton.visibility)
        assertEquals("Close", word(screen.binding.primaryButton))
        screen.binding.primaryButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
