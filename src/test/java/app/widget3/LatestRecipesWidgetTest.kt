package app.widget3

import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.action.LayoutIds
import app.action.ViewIds
import app.data.config.SyncUseCase
import app.home.status.RepositoryStatusReader
import app.repository.KeyValueRepository
import app.start.AppHost
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetUpdateService
import io.reactivex.rxjava3.core.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import widget.state.LatestRecipeWidgetState
import widget.state.WidgetStateRepository
import java.util.Locale

/**
 * N8: the latest-recipes widget shows the two newest recipes once placed, and four once it is
 * resized tall enough (the amount its provider hands the update service), keeping that amount.
 */
@RunWith(RobolectricTestRunner::class)
class LatestRecipesWidgetTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val widgets = AppWidgetManager.getInstance(context)

    /** As in LatestRecipeWidgetTest: the service's locale context reaches the home screen's AppWidgetManager. */
    private val homeScreen = object : ContextWrapper(context) {
        override fun createConfigurationContext(configuration: Configuration): Context =
            object : ContextWrapper(super.createConfigurationContext(configuration)) {
                override fun getSystemService(name: String): Any? =
                    if (name == Context.APPWIDGET_SERVICE) widgets else super.getSystemService(name)
            }
    }

    private val titleIds = listOf(ViewIds.recipeTitle1, ViewIds.recipeTitle2, ViewIds.recipeTitle3, ViewIds.recipeTitle4)

    private fun titles(widgetId: Int): List<String?> =
        titleIds.map { shadowOf(widgets).getViewFor(widgetId).findViewById<TextView>(it)?.text?.toString() }

    private fun update(intent: Intent) {
        val service = LatestMultipleRecipesWidgetUpdateService()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(service, homeScreen)
        LatestMultipleRecipesWidgetUpdateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
    }

    @Test
    fun aPlacedWidgetShowsTwoRecipesAndFourOnceResized() {
        val koin = GlobalContext.get()
        val language = Locale.forLanguageTag(koin.get<RepositoryStatusReader>().getStatus()).language
        val recipes = AppHost.startBackend().state("recipes")
        listOf("Apple pie", "Bean soup", "Corn bread", "Date cake").forEachIndexed { i, title ->
            recipes["m-$i"] = mapOf("id" to "m-$i", "title" to title, "language" to language, "publishedAt" to "3000-01-0${i + 1}")
        }
        koin.get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        // The signed-in session's check, answered valid.
        loadKoinModules(module { single<SyncUseCase> { object : SyncUseCase { override fun execute() = Completable.complete() } } })

        val widgetId = shadowOf(widgets).createWidget(LatestMultipleRecipesWidgetProvider::class.java, LayoutIds.latestRecipesWidget)
        val job = shadowOf(context.getSystemService(JobScheduler::class.java)).getPendingJob(WidgetType.MULTIPLE.widgetId)
        assertEquals(LatestMultipleRecipesWidgetUpdateService::class.java.name, job.service.className)
        val ids = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))

        update(ids)
        AppHost.settle { titles(widgetId)[0] != null }
        assertEquals(listOf("Date cake", "Corn bread", null, null), titles(widgetId))

        update(Intent(ids).putExtra("amount of recipes", 4))
        AppHost.settle { titles(widgetId)[3] != null }
        assertEquals(listOf("Date cake", "Corn bread", "Bean soup", "Apple pie"), titles(widgetId))
        assertEquals(listOf(LatestRecipeWidgetState(widgetId, true, 4)), koin.get<WidgetStateRepository>().getWidgetStates().blockingGet())
    }
}
