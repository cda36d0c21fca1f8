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
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService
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
 * N7: a latest-recipe widget placed on the home screen has its provider start the update service,
 * which shows the newest recipe of the search service and keeps the widget's state.
 */
@RunWith(RobolectricTestRunner::class)
class LatestRecipeWidgetTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val widgets = AppWidgetManager.getInstance(context)

    /**
     * On a device every context's AppWidgetManager reaches the one system service; Robolectric
     * gives each context its own, so the service's locale context is handed the home screen's.
     */
    private val homeScreen = object : ContextWrapper(context) {
        override fun createConfigurationContext(configuration: Configuration): Context =
            object : ContextWrapper(super.createConfigurationContext(configuration)) {
                override fun getSystemService(name: String): Any? =
                    if (name == Context.APPWIDGET_SERVICE) widgets else super.getSystemService(name)
            }
    }

    private fun title(widgetId: Int): String? =
        shadowOf(widgets).getViewFor(widgetId).findViewById<TextView>(ViewIds.recipeTitle)?.text?.toString()

    @Test
    fun aPlacedWidgetShowsTheNewestRecipe() {
        val koin = GlobalContext.get()
        val language = Locale.forLanguageTag(koin.get<RepositoryStatusReader>().getStatus()).language
        val recipes = AppHost.startBackend().state("recipes")
        recipes["w-old"] = mapOf("id" to "w-old", "title" to "Old stew", "language" to language, "publishedAt" to "2998-01-01")
        recipes["w-new"] = mapOf("id" to "w-new", "title" to "New salad", "language" to language, "publishedAt" to "2999-01-01")
        koin.get<KeyValueRepository>().insert("eTag privacy policy", "1").blockingAwait()
        // The signed-in session's check, answered valid.
        loadKoinModules(module { single<SyncUseCase> { object : SyncUseCase { override fun execute() = Completable.complete() } } })

        val widgetId = shadowOf(widgets).createWidget(LatestRecipeWidgetProvider::class.java, LayoutIds.widgetLayout)
        val job = shadowOf(context.getSystemService(JobScheduler::class.java)).getPendingJob(WidgetType.SINGLE.widgetId)
        assertEquals(LatestRecipeWidgetUpdateService::class.java.name, job.service.className)

        val service = LatestRecipeWidgetUpdateService()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(service, homeScreen)
        LatestRecipeWidgetUpdateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        AppHost.settle { title(widgetId) != null }

        assertEquals("New salad", title(widgetId))
        assertEquals(listOf(LatestRecipeWidgetState(widgetId, true, 1)), koin.get<WidgetStateRepository>().getWidgetStates().blockingGet())
    }
}
