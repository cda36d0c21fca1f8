/*
 * Exercises the created-recipe use cases, repositories, screens, web bridges and sync workers from
 * the global Koin context, against the backend's in-memory state. Tests read and change that state
 * directly through backend.state. The privacy policy is accepted before each test, and listed()
 * reloads the recipe list with refresh so it reflects the server. Screens are launched with
 * AppHost.launch and waited on with AppHost.settle. Results are read from started intents,
 * activity results, toasts, web view loads and image storage.
 */
package app.galtarex

import androidx.test.core.app.ApplicationProvider
import app.di4.DetailId
import app.start.AppHost
import app.ui.extensions.addFragment
import app.ui.extensions.createActionIntent
import app.ui.extensions.findGroupValues
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.galtarex.presentation.scaling.MideVioScalingActivity
import org.robolectric.Shadows.shadowOf
import app.galtarex.domain.AddMideVioToEvromexUseCase
import app.galtarex.domain.CreateMideVioUseCase
import app.galtarex.domain.DeleteMideVioUseCase
import app.galtarex.domain.ImportMideVioUseCase
import app.galtarex.domain.LoadGaltaRexUseCase
import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import app.galtarex.domain.MideVio
import app.galtarex.domain.PublishCreatedRecipeUseCase
import app.galtarex.domain.WorkStatus
import app.galtarex.ui2.filterActions
import backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import recipes.RecipeImportError
import recipes.RecipeImportException

/**
 * The created-recipe jobs through the module the Application loads and the app's own clients,
 * against the backend stand-in (its object storage too, at evromex.storage.url).
 */
@RunWith(RobolectricTestRunner::class)
class CreatedRecipeJobsTest {
    /**
     * Started once per test, since JUnit builds a new instance for each test method.
     */
    private val backend = AppHost.startBackend()
    /**
     * A getter, so each use reads the current global Koin context rather than one captured when
     * the instance was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun rootHome() = AppHost.privacyPolicyAccepted()

    /**
     * blockingFirst takes only the first emission of the stream, so callers see the list from this
     * one refreshed load.
     */
    private fun listed(): List<MideVio> = koin.get<LoadGaltaRexUseCase>().execute(refresh = true).blockingFirst().recipes

    /** A picture file of the given size in the app's cache, as a camera or the picker leaves one. */
    private fun pngFile(context: android.content.Context, name: String, width: Int, height: Int) =
        java.io.File(context.cacheDir, name).also { file ->
            file.outputStream().use {
                // An ARGB_8888 bitmap of the requested size compressed to PNG; quality 100 has no
                // effect on PNG output. The file sits in cacheDir and is handed on as a file URI.
                android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }
        }

    @Test
    fun createAndDeleteARecipe() {
        // The returned recipe carries the id the backend assigned, which the rest of the test
        // uses.
        val created = koin.get<CreateMideVioUseCase>().execute("Pancakes").blockingGet()
        assertEquals("Pancakes", created.title)
        val result = koin.get<LoadGaltaRexUseCase>().execute(refresh = true).blockingFirst()
        assertTrue(result.recipes.any { it.id == created.id && it.workStatus == WorkStatus.PRIVATE })
        // The backend's customer-recipes config gives this limit; only the privileges test swaps
        // that config, and it puts the original back afterwards.
        assertEquals(50, result.config?.recipeLimit)

        koin.get<DeleteMideVioUseCase>().execute(created.id).blockingAwait()

        assertTrue(listed().none { it.id == created.id })
        // The request log is checked too, so a delete that only touched local storage would fail
        // here.
        assertTrue(backend.requests().any { it.startsWith("DELETE /customer-recipes/recipes/${created.id}") })
    }

    @Test
    fun importARecipeFromAWebPage() {
        // Serves an HTML page whose title element becomes the imported recipe's title.
        backend.handle("GET", "/pages/soup") { BackendStandIn.Response(200, "text/html", "<html><title>Tomato soup</title></html>") }

        val imported = koin.get<ImportMideVioUseCase>().execute("${backend.baseUrl()}/pages/soup").blockingGet()

        assertEquals("Tomato soup", imported.title)
        assertTrue(listed().any { it.id == imported.id })
    }

    @Test
    fun anImportTheServerCannotReadIsAnImportError() {
        // No handler serves /pages/missing. test().await() waits for the stream to end, and the
        // error must be a RecipeImportException carrying RECIPE_SOURCE_NOT_ALLOWED.
        koin.get<ImportMideVioUseCase>().execute("${backend.baseUrl()}/pages/missing").test().await()
            .assertError { it is RecipeImportException && it.recipeImportError == RecipeImportError.RECIPE_SOURCE_NOT_ALLOWED }
    }

    @Test
    fun copyAnOfficialRecipeIntoTheCreatedRecipes() {
        backend.state("recipes")["r-official"] = mapOf("title" to "Risotto")

        // The last path segment of the recipe URL names the backend entry r-official; "partner" is
        // the second argument.
        val copy = koin.get<AddMideVioToEvromexUseCase>().execute("${backend.baseUrl()}/recipes/recipe/r-official", "partner").blockingGet()

        assertEquals("Risotto", copy.title)
    }

    @Test
    fun aPictureIsUploadedToTheSignedStorageAndBecomesTheRecipesImage() {
        val created = koin.get<CreateMideVioUseCase>().execute("Pictured pie").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = pngFile(context, "picture.png", 8, 6)

        // blockingAwait returns only after the upload completes, so the recipe read next already
        // carries its image URL.
        koin.get<midevio.repository.AuthService2>().uploadImage(created.id, android.net.Uri.fromFile(file).toString(), null).blockingAwait()

        val image = koin.get<app.galtarex.domain.RecipeRepository>().getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl!!
        // A separate OkHttpClient fetches the URL exactly as the repository returned it, so that
        // URL must be directly readable from the storage.
        val stored = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(image).build()).execute().body!!.bytes()
        assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), stored.take(2))
    }

    @Test
    fun aNewPictureIsCroppedOnTheRecipesPictureScreenAndBecomesItsImage() {
        AppHost.forgetFileProviderFolders()
        val created = koin.get<CreateMideVioUseCase>().execute("Cropped cake").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = pngFile(context, "new-picture.png", 12, 9)
        // The CreatedRecipeAdditionalInformation carries the created recipe's id, and that is the
        // recipe whose imageUrl is checked at the end.
        val detail = app.pictureedit.PictureEditDetailInfo(
            android.net.Uri.fromFile(file).toString(), false, app.recipe4.CreatedRecipeAdditionalInformation(created.id, false),
        )
        // 3000 is the settle time in milliseconds, as the named argument elsewhere shows.
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_EDIT_CUSTOMER_RECIPE_PICTURE", detail), 3000)
        assertTrue(activity is com.evromex.android.galtarex.presentation.edit.picture.MideVioPictureEditActivity)
        val image = activity.findViewById<android.widget.ImageView>(app.galtarex.ui.ViewIds.toolbarScreenImage)
        // The click waits until the picture is shown in the toolbar image.
        AppHost.settle { image.drawable != null }

        activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.button).performClick()
        AppHost.settle { activity.isFinishing }

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        val imageUrl = koin.get<app.galtarex.domain.RecipeRepository>().getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl!!
        // The image URL's last path segment is the storage key, so this shows the picture was
        // stored, not only referenced.
        assertTrue(backend.state("image storage").containsKey(imageUrl.substringAfterLast('/')))
    }

    /** An upload whose recipe the server no longer holds fails: the picture screen shows the error and its button tries again. */
    @Test
    fun aFailedUploadShowsItsErrorOnThePictureScreenWhoseButtonTriesAgain() {
        AppHost.forgetFileProviderFolders()
        val created = koin.get<CreateMideVioUseCase>().execute("Retried tart").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val detail = app.pictureedit.PictureEditDetailInfo(
            android.net.Uri.fromFile(pngFile(context, "retried.png", 12, 9)).toString(), false, app.recipe4.CreatedRecipeAdditionalInformation(created.id, false),
        )
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_EDIT_CUSTOMER_RECIPE_PICTURE", detail), 3000)
        val image = activity.findViewById<android.widget.ImageView>(app.galtarex.ui.ViewIds.toolbarScreenImage)
        AppHost.settle { image.drawable != null }
        // The created recipe sits in the backend map under the key "user ". Removing it there
        // makes the upload fail; the removed value is kept so it can be put back for the retry.
        val recipes = backend.state("customer-recipes")["user "] as MutableMap<String, Any?>
        val recipe = recipes.remove(created.id)
        val button = activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.button)

        button.performClick()
        // Waits for both the toast and the button being enabled again, since the retry needs the
        // button usable.
        AppHost.settle { org.robolectric.shadows.ShadowToast.getLatestToast() != null && button.isEnabled }
        val message = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.garrorio.uicomponents.android.R.id.message)
        assertEquals(activity.getString(app.galtarex.ui.ErrorMessageRes.GENERIC_ERROR), message.text.toString())
        // Putting the recipe back under the same id lets the second click succeed and the screen
        // finish with RESULT_OK.
        recipes[created.id] = recipe
        button.performClick()
        AppHost.settle { activity.isFinishing }

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun publishARecipe() {
        val created = koin.get<CreateMideVioUseCase>().execute("Shared stew").blockingGet()

        // publish only completes; the new work status is read back through the repository.
        koin.get<PublishCreatedRecipeUseCase>().publish(created.id).blockingAwait()

        assertEquals(WorkStatus.PUBLIC, koin.get<app.galtarex.domain.RecipeRepository>().getRecipesByIds(listOf(created.id)).blockingGet().single().workStatus)
    }

    @Test
    fun privilegesComeFromTheTierThatHoldsTheRecipeCount() {
        val state = backend.state("customer-recipes")
        // The original config is kept so the finally block can restore it and later tests see the
        // usual limits.
        val config = state["config"]
        // A worked case: with 0 recipes the count lies within minRecipes 0 and maxRecipes 0, so
        // create is true. After one create the count is 1, outside every tier, so create is false.
        state["config"] = mapOf(
            "recipeLimit" to 50, "recipeLimitThreshold" to 45,
            "privilegesConfig" to listOf(mapOf("conditions" to mapOf("minRecipes" to 0, "maxRecipes" to 0), "privileges" to mapOf("recipe" to mapOf("create" to true)))),
        )
        try {
            // The same use case instance serves both reads. blockingGet()!! fails if no privileges
            // come back.
            val privileges = koin.get<LoadMideVioPrivilegesUseCase>()
            assertTrue(privileges.execute(true).blockingGet()!!.create)

            koin.get<CreateMideVioUseCase>().execute("Second tier").blockingGet()

            assertEquals(false, privileges.execute(false).blockingGet()!!.create)
        } finally {
            state["config"] = config
        }
    }

    @Test
    fun aDeleteTheServerRefusesKeepsTheRecipeOnTheDevice() {
        val created = koin.get<CreateMideVioUseCase>().execute("Kept").blockingGet()
        // Removes the recipe only from the backend's per-user maps, whose keys start with "user ".
        // The device's copy stays, and the server refuses the delete with an ApiException.
        backend.state("customer-recipes").filterKeys { it.startsWith("user ") }.values.forEach { (it as MutableMap<*, *>).remove(created.id) }

        koin.get<DeleteMideVioUseCase>().execute(created.id).test().await().assertError(app.data.config.ApiException::class.java)

        // With refresh = false the list still holds the recipe the failed delete left on the
        // device.
        assertTrue(koin.get<LoadGaltaRexUseCase>().execute(refresh = false).blockingFirst().recipes.any { it.id == created.id })
    }

    /** The created recipes' tab as its action opens it (home, then the created recipes' collection screen on it). */
    @Test
    fun theCreatedRecipesTabShowsARecipeAndItsActionsDeleteIt() {
        AppHost.appTask()
        val created = koin.get<CreateMideVioUseCase>().execute("Listed curry").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.di4.ActionDispatcher(koin.get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB", null).blockingAwait()
        // The first started intent is the tab's screen, launched by hand; the next one is the home
        // action.
        val screen = AppHost.launch(shadowOf(context).nextStartedActivity, 0) as androidx.fragment.app.FragmentActivity
        assertEquals("com.garrorio.evromex.ACTION_START_HOME", shadowOf(context).nextStartedActivity.action)
        // Waits until the quoted title appears in AppHost.viewTree's text of the screen, since the
        // list fills after launch.
        AppHost.settle { "\"Listed curry\"" in AppHost.viewTree(screen) }
        assertTrue("\"Listed curry\"" in AppHost.viewTree(screen))

        var deleted = false
        // Calls the fragment's presenter directly instead of going through the action sheet; the
        // callback sets deleted.
        screen.supportFragmentManager.fragments.filterIsInstance<renrivex.GaltaRexFragment>().single()
            .presenter.deleteRecipe(created.id) { deleted = true }
        // Both the callback and the view tree must reflect the delete before the assertions run.
        AppHost.settle { deleted && "\"Listed curry\"" !in AppHost.viewTree(screen) }
        assertTrue(listed().none { it.id == created.id })
        val message = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.garrorio.uicomponents.android.R.id.message)
        assertEquals(screen.getString(app.galtarex.ui.RecipeResources.delete_recipe_success), message.text.toString())
    }

    /** The tab's create button, for a subscriber on a phone: its sheet offers a new list alone (creating and importing a recipe are the tablet's), which opens the collection manager. */
    @Test
    fun theCreatedRecipesTabsCreateButtonOffersASubscriberANewList() {
        AppHost.appTask()
        // Only the test marks the member's order paid; the order service's stand-in answers unpaid.
        backend.state("pay orders")["order-created-tab"] = mutableMapOf<String, Any>("user" to "13800007121", "orderStatus" to app.order.OrderStatus.PAID.ordinal)
        app.account.AccountBackend().registerAndLogIn("13800007121", "secret-7121")
        koin.get<com.evromex.android.foundation.domain.profile.ProfileRepository>().setPrivacyPolicyUpdateSeen("seen").blockingAwait()
        // Loads the subscription before the tab opens, so the tab sees a paying member.
        koin.get<app.auth.subscription.LoadSubscriptionUseCase>().execute(true).blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.di4.ActionDispatcher(koin.get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_ON_MY_RECIPES_TAB", null).blockingAwait()
        val screen = AppHost.launch(shadowOf(context).nextStartedActivity, 0)
        // Discards the home intent queued by the same dispatch, so the intent read after the
        // sheet's action is the one that action started.
        shadowOf(context).nextStartedActivity
        // isShown is true only once the button and all its ancestors are visible.
        AppHost.settle { screen.findViewById<android.view.View>(app.evromex.collection.ViewIds.createButton)?.isShown == true }

        screen.findViewById<android.view.View>(app.evromex.collection.ViewIds.createButton).performClick()
        // The create button opened this popup, which is both a SlidingPopupWindow and a
        // LoadingView.
        val sheet = shadowOf(context).latestPopupWindow as com.garrorio.uicomponents.android.SlidingPopupWindow
        val actions = sheet.contentView as com.evromex.android.foundation.presentation.actionsheet.ActionSheetLayout
        assertEquals(2, actions.findViewById<androidx.recyclerview.widget.RecyclerView>(app.resources2.ViewIds.recyclerView).adapter!!.itemCount)
        // Invokes the sheet's item listener directly with CREATE_LIST and passes the sheet as the
        // LoadingView the listener reports progress to.
        actions.onActionItemClickListener!!(app.recipes2.RecipeActionItem(app.bookmarks2.CreateItemAction.CREATE_LIST), sheet as com.garrorio.uicomponents.android.LoadingView)
        var opened: android.content.Intent? = null
        // Keeps the first intent started after the item was chosen.
        AppHost.settle { shadowOf(context).nextStartedActivity?.also { opened = it } != null }
        assertEquals("com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", opened!!.action)
    }

    @Test
    fun theDetailScreenLoadsTheRecipesPageAndOffersEditingOnceThePageAllowsIt() {
        val created = koin.get<CreateMideVioUseCase>().execute("Detail soup").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL",
            com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo(created.id),
        )
        val activity = AppHost.launch(intent, 3000)

        assertTrue(activity is com.evromex.android.galtarex.presentation.detail.MideVioDetailActivity)
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.evromex.android.galtarex.presentation.detail.MideVioDetailFragment>().single()
        val webView = shadowOf(fragment.getWebView())
        // Robolectric's web view loads nothing; lastLoadedUrl only records the URL the fragment
        // asked for.
        AppHost.settle { webView.lastLoadedUrl != null }
        assertEquals("${backend.baseUrl()}/customer-recipes/recipes/${created.id}", webView.lastLoadedUrl)
        val editButton = activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.fab)
        // Gone while the privileges bridge has not reported update.
        assertEquals(android.view.View.GONE, editButton.visibility)
        // The edit button waits while the page loads: the presenter hears loading until it finishes.
        assertEquals(true, fragment.presenter.loadingSubject.value)
        // Calls the web view client's onPageFinished by hand, since no page actually finishes
        // loading under Robolectric.
        webView.webViewClient.onPageFinished(fragment.getWebView(), webView.lastLoadedUrl)
        AppHost.settle { fragment.presenter.loadingSubject.value == false }

        // Calls the privileges bridge as the page's script would, with update granted; the button
        // then shows because loading has already ended.
        fragment.PrivilegesJsInterface().privileges("""{"update":true}""")
        AppHost.settle { editButton.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, editButton.visibility)
    }

    /** Sharing: the detail screen as its action opens it, once the page's bridges allow sharing, hands the recipe's public page and its picture to the share sheet. */
    @Test
    fun theDetailScreensShareButtonSharesTheRecipesPublicPageAndPicture() {
        app.account.AccountBackend().registerAndLogIn("13800012475", "secret-12475")
        val created = koin.get<CreateMideVioUseCase>().execute("Shared curry").blockingGet()
        // Puts a JPEG into the backend's image storage under the name the recipe's picture URL
        // below ends with, so that URL resolves to an image.
        backend.state("image storage")["shared-curry.jpg"] = java.io.ByteArrayOutputStream().also {
            android.graphics.Bitmap.createBitmap(20, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.di4.ActionDispatcher(koin.get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo(created.id)).blockingAwait()
        val screen = AppHost.launch(shadowOf(context).nextStartedActivity, 0) as androidx.fragment.app.FragmentActivity
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<com.evromex.android.galtarex.presentation.detail.MideVioDetailFragment>().single()
        AppHost.settle { shadowOf(fragment.getWebView()).lastLoadedUrl != null }
        // the page's script, as it calls the app's bridges
        fragment.PrivilegesJsInterface().privileges("""{"share":true}""")
        // The recipe bridge receives the recipe's JSON with one square picture on the backend, and
        // that picture is handed to the share sheet.
        fragment.RecipeJsInterface().recipe("""{"recipeId":"${created.id}","workStatus":"PRIVATE","recipeContent":{"name":"Shared curry",""" +
            """"descriptiveAssets":[{"square":"${backend.baseUrl()}/created-recipe-images/shared-curry.jpg","isCopyrightOwned":true}]}}""")
        val share = screen.findViewById<android.view.View>(com.garrorio.evromex.R.id.loadingImageView)
        // The share button shows once the share privilege and the recipe have both reached the
        // fragment.
        AppHost.settle { share.isShown }

        share.performClick()
        var chooser: android.content.Intent? = null
        // Skips started intents that are not choosers and keeps the first chooser.
        AppHost.settle { shadowOf(context).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_CHOOSER }?.also { chooser = it } != null }

        // The chooser's EXTRA_INTENT is the send intent the app built.
        val send = chooser!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        val market = koin.get<app.data.config.LoadMarketUrlUseCase>().execute().blockingGet()
        assertEquals("Shared curry", send.getStringExtra(android.content.Intent.EXTRA_TITLE))
        // The text is built from the market URL, the device language and the recipe id. For
        // example, with language en the link ends in /created-recipes/en/ followed by the id.
        assertEquals("Try my recipe Shared curry: $market/created-recipes/${java.util.Locale.getDefault().language}/${created.id}", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
        // The picture is handed on as a content URI from the app's share file provider, not as the
        // storage URL.
        assertEquals("com.garrorio.evromex.sharerecipe.file_provider", send.clipData!!.getItemAt(0).uri.authority)
    }

    @Test
    fun scalingScreenLoadsTheRecipesScalePage() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPES_RECIPE_SCALING", DetailId("r-5"))
        val activity = AppHost.launch(intent, 3000)

        assertTrue(activity is MideVioScalingActivity)
        val webView = activity.findViewById<EvromexWebView>(app.resources2.ViewIds.webView)
        assertEquals("${backend.baseUrl()}/customer-recipes/pages/scale?evromexRecipeId=r-5", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun reportScreenLoadsTheReportPageAndClosesAsReportedOnceThePageSaysSo() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_REPORT", DetailId("r-7"))
        val activity = AppHost.launch(intent, 3000)

        val webView = activity.findViewById<EvromexWebView>(app.resources2.ViewIds.webView)
        assertEquals("${backend.baseUrl()}/customer-recipes/pages/report?recipeId=r-7", shadowOf(webView).lastLoadedUrl)
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.evromex.android.galtarex.presentation.report.CreatedRecipeReportFragment>().single()
        // Tells the report fragment, as the page would, that the report went through. After that,
        // the toolbar's first image button closes the screen with RESULT_OK.
        fragment.ReportJsInterface().recipeReported()
        val toolbar = fragment.getToolbar()!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<android.widget.ImageButton>().first().performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sharingScreenLoadsTheSharingPageAndClosesAsPublishedOnceThePageSaysSo() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING", DetailId("r-8"))
        val activity = AppHost.launch(intent, 3000)

        assertTrue(activity is com.evromex.android.galtarex.presentation.detail.sharing.CreatedRecipeSharingActivity)
        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.evromex.android.galtarex.presentation.detail.sharing.CreatedRecipeSharingFragment>().single()
        val webView = fragment.getWebView()!!
        AppHost.settle { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${backend.baseUrl()}/customer-recipes/pages/share?recipeId=r-8", shadowOf(webView).lastLoadedUrl)

        // Finds the one handler registered for the published-menu URL and calls it with an empty
        // URL and no groups. It then closes the screen with published = true.
        webView.registeredUrlsContains.entries.single { it.key.matches("${backend.baseUrl()}/customer-recipes/menus/published") }.value("", emptyList())
        // Read under the "action data" extra, the same key the editor error test puts its detail
        // under.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<android.os.Parcelable>("action data")
        assertEquals(app.recipe.sharing.CreatedRecipeSharingDetailInfo(published = true), result)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSharingFragmentAddedToTheStartedScreenIsCreated() {
        val intent = ApplicationProvider.getApplicationContext<android.app.Application>()
            .createActionIntent("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_SHARING", DetailId("r-9"))
        val activity = AppHost.launch(intent, 0) as com.evromex.android.galtarex.presentation.detail.sharing.CreatedRecipeSharingActivity
        // createFragment builds a new fragment. Adding it and running pending transactions at once
        // lets isResumed be checked without waiting.
        val fragment = activity.createFragment()

        activity.addFragment(fragment)
        activity.supportFragmentManager.executePendingTransactions()

        assertTrue(fragment.isResumed)
    }

    @Test
    fun theEditButtonOpensTheEditorWhosePageSavesWhosePictureMenuRemovesTheImageAndWhoseDoneCloses() {
        AppHost.appTask()
        androidx.startup.AppInitializer.getInstance(ApplicationProvider.getApplicationContext())
            .initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        val created = koin.get<CreateMideVioUseCase>().execute("Draft stew").blockingGet()
        val detail = AppHost.launch(ApplicationProvider.getApplicationContext<android.app.Application>().createActionIntent(
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_DETAIL", com.evromex.android.foundation.presentation.detailinfo.MideVioDetailInfo(created.id),
        ), 3000) as androidx.fragment.app.FragmentActivity
        detail.supportFragmentManager.fragments.filterIsInstance<com.evromex.android.galtarex.presentation.detail.MideVioDetailFragment>().single()
            .PrivilegesJsInterface().privileges("""{"update":true}""")
        val editButton = detail.findViewById<android.view.View>(app.galtarex.ui.ViewIds.fab)
        AppHost.settle { editButton.visibility == android.view.View.VISIBLE }
        editButton.performClick()
        var sent: android.content.Intent? = null
        AppHost.settle { shadowOf(detail.application).nextStartedActivity?.also { sent = it } != null }

        val editor = AppHost.launch(sent!!, 3000) as androidx.fragment.app.FragmentActivity
        assertTrue(editor is com.evromex.android.galtarex.presentation.edit.MideVioEditActivity)
        val fragment = editor.supportFragmentManager.fragments.filterIsInstance<com.evromex.android.galtarex.presentation.edit.MideVioEditWebFragment>().single()
        val webView = fragment.getWebView()!!
        AppHost.settle { shadowOf(webView).lastLoadedUrl != null }
        val page = "${backend.baseUrl()}/customer-recipes/pages/edit/${created.id}"
        assertEquals(page, shadowOf(webView).lastLoadedUrl)

        // the page's form as the web view sends it
        val saved = okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(okhttp3.Request.Builder().url(page)
            .post(okhttp3.FormBody.Builder().add("name", "Hearty stew").build()).build()).execute()
        // The save answers with a redirect to the sync path for the customer-recipes scope, and
        // listed() already shows the new title.
        assertEquals("/sync?scopes=customer-recipes", saved.header("Location"))
        assertEquals("Hearty stew", listed().single { it.id == created.id }.title)

        (backend.state("customer-recipes").values.single { (it as? Map<*, *>)?.containsKey(created.id) == true } as Map<*, *>)[created.id]
            .let { (it as MutableMap<String, Any?>)["recipeContent"] as MutableMap<String, Any?> }["descriptiveAssets"] = listOf(mapOf("square" to "old.jpg"))
        val recipes = koin.get<app.galtarex.domain.RecipeRepository>()
        assertEquals("old.jpg", recipes.getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl)
        val pictureMenu = "${backend.baseUrl()}/customer-recipes/menus/picture?showOwnershipConfirmation=false"
        // Calls each handler registered for the picture-menu URL with that URL and its matched
        // groups, as the web view would on opening it. The fragment then takes the remove-image
        // item.
        webView.registeredUrlsContains.entries.filter { it.key.matches(pictureMenu) }.forEach { it.value(pictureMenu, it.key.findGroupValues(pictureMenu)) }
        fragment.onActionItemSelected(app.recipes2.RecipeActionItem(app.galtarex.ui.RecipeImageAction.REMOVE_IMAGE))
        AppHost.settle { recipes.getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl == null }
        assertEquals(null, recipes.getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl)

        // The webScreenImage view acts as the done button and finishes the editor.
        editor.findViewById<android.view.View>(app.galtarex.ui.ViewIds.webScreenImage).performClick()
        AppHost.settle { editor.isFinishing }
        assertTrue(editor.isFinishing)
    }

    @Test
    fun theEditorsErrorScreenShowsTheSubscriptionErrorAndItsButtonCloses() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An explicit intent with the detail under the "action data" extra.
        val intent = android.content.Intent(context, com.evromex.android.galtarex.presentation.edit.MideVioEditErrorActivity::class.java)
            .putExtra("action data", app.recipe3.CreatedRecipeEditDetailInfo(app.subscription.error.SubscriptionErrorType.NO_ACTIVE_SUBSCRIPTION))
        val activity = AppHost.launch(intent, 3000)

        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.errorMessage).visibility)
        activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.actionButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEditorSubPageOpensItsAddress() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.createActionIntent("com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT_SUB_WEB_VIEW", DetailId("${backend.baseUrl()}/customer-recipes/pages/edit/r-9/steps"))
        val activity = AppHost.launch(intent, 3000)

        val fragment = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<com.evromex.android.galtarex.presentation.edit.sub.MideVioEditSubWebViewFragment>().single()
        assertEquals("${backend.baseUrl()}/customer-recipes/pages/edit/r-9/steps", shadowOf(fragment.getWebView()).lastLoadedUrl)
    }

    /** For a signed-in user, whose token the worker's session check refreshes first: the user's recipes stay, and another user sees none of them. */
    @Test
    fun theSyncActionStartsTheCreatedRecipesSyncWorkerWhichStoresTheUsersRecipesAfterATokenRefresh() {
        AppHost.appTask()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        androidx.startup.AppInitializer.getInstance(context).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
        // Signs in through AccountBackend; the access token is kept to show that the worker
        // refreshes it.
        val account = app.account.AccountBackend().apply { registerAndLogIn("13800000331", "secret-331") }
        val token = account.accounts.accessToken().blockingGet()
        val id = koin.get<CreateMideVioUseCase>().execute("Web soup").blockingGet().id
        // Changed on the server (as on the web), not on this device.
        (backend.state("customer-recipes").values.single { (it as? Map<*, *>)?.containsKey(id) == true } as MutableMap<String, MutableMap<String, Any?>>)[id]!!["totalTime"] = "35 min"

        app.di4.ActionDispatcher(koin.get(named("action handlers")), context)
            .dispatchAction("com.garrorio.evromex.ACTION_TRIGGER_CUSTOMER_RECIPES_SYNC", sync.SyncRequest(true)).blockingAwait()

        val worker = com.evromex.android.galtarex.presentation.sync.GaltaRexSyncWorker::class.java
        // ranWorks finds the work by the worker's class name; single() fails unless it ran exactly
        // once.
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, AppHost.ranWorks(worker.name).single()?.state)
        // A different token after the run shows the session check refreshed it.
        assertTrue(token != account.accounts.accessToken().blockingGet())
        assertEquals("35 min", koin.get<LoadGaltaRexUseCase>().execute(refresh = false).blockingFirst().recipes.single { it.id == id }.totalTime)
        // A second registerAndLogIn on the same AccountBackend switches to another user. listed()
        // then loads that user's recipes.
        account.registerAndLogIn("13800000332", "secret-332")
        assertTrue(listed().none { it.id == id })
    }

    /** The system's sync through the created recipes' sync-adapter service stores them as the server holds them. */
    @Test
    fun theSyncServiceStoresTheUsersRecipesAsTheServerHoldsThem() {
        app.account.AccountBackend().registerAndLogIn("13800000333", "secret-333")
        val id = koin.get<CreateMideVioUseCase>().execute("Service soup").blockingGet().id
        (backend.state("customer-recipes").values.single { (it as? Map<*, *>)?.containsKey(id) == true } as MutableMap<String, MutableMap<String, Any?>>)[id]!!["totalTime"] = "40 min"

        // Runs the sync-adapter service named by its class with the given name and returns the
        // resulting sync result.
        val result = app.sync.syncThroughService("com.evromex.android.galtarex.data.sync.GaltaRexSyncService", "com.garrorio.evromex.customerrecipes")

        // hasError is false only when the result records no error of any kind.
        assertTrue(!result.hasError())
        assertEquals("40 min", koin.get<LoadGaltaRexUseCase>().execute(refresh = false).blockingFirst().recipes.single { it.id == id }.totalTime)
    }

    @Test
    fun theActionSheetOffersOnlyTheActionsThePrivilegesAllow() {
        // One item for each MideVioAction, so the filter is tested against the full set.
        val all = app.galtarex.ui.MideVioAction.values().map { app.recipes2.RecipeActionItem(it) }
        // Grants update, report and addToMyWeek; every other privilege keeps its default.
        val privileges = com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel(update = true, report = true, addToMyWeek = true)

        // filterActions keeps the items the privileges allow. The expected list is in the order
        // those actions were declared in MideVioAction.
        val offered = all.filterActions(privileges).map { it.content }

        assertEquals(listOf(app.galtarex.ui.MideVioAction.ADD_TO_MY_WEEK, app.galtarex.ui.MideVioAction.EDIT, app.galtarex.ui.MideVioAction.REPORT), offered)
    }

    @Test
    fun aTakenPictureIsConfirmedOnItsScreenAndBecomesTheRecipesImage() {
        AppHost.forgetFileProviderFolders()
        val created = koin.get<CreateMideVioUseCase>().execute("Confirmed cake").blockingGet()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val file = pngFile(context, "taken.png", 12, 9)
        // The detail carries the recipe id and the picture's file URI.
        val activity = AppHost.launch(context.createActionIntent("com.garrorio.evromex.ACTION_START_CREATED_RECIPE_PICTURE_CONFIRMATION",
            app.recipe4.CreatedRecipeImageInformation(created.id, android.net.Uri.fromFile(file).toString())), 3000)
        assertTrue(activity is com.evromex.android.galtarex.presentation.edit.picture.CreatedRecipePictureConfirmationActivity)
        val image = activity.findViewById<android.widget.ImageView>(app.galtarex.ui.ViewIds.toolbarScreenImage)
        AppHost.settle { image.drawable != null }
        val button = activity.findViewById<android.view.View>(app.galtarex.ui.ViewIds.button)
        assertEquals("Save picture", button.findViewById<android.widget.TextView>(com.garrorio.evromex.R.id.text).text.toString())
        button.performClick()
        AppHost.settle { activity.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        val imageUrl = koin.get<app.galtarex.domain.RecipeRepository>().getRecipesByIds(listOf(created.id)).blockingGet().single().imageUrl!!
        // As in the crop test, the last segment of the image URL must be a key in the image
        // storage.
        assertTrue(backend.state("image storage").containsKey(imageUrl.substringAfterLast('/')))
    }
}
