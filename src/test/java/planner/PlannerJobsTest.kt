package planner

import app.data.RealmFactory
import app.data.RealmSourceImpl
import app.planner.AddRecipeUseCase
import app.planner.MoveRecipeUseCase
import app.planner.RecipeNotMovableException
import app.planner.RemoveRecipeUseCase
import app.planner.WeekDaysUseCase
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import garlania.GarlaNiaApi
import io.reactivex.rxjava3.core.Single
import io.realm.RealmConfiguration
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import planner.data.MyWeekFromDbMapper
import planner.data.MyWeekToDbMapper
import planner.data.PlannedRecipeFromDbMapper
import planner.data.PlannedRecipeToDbMapper
import planner.data.PlannerRealmRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.Date

/**
 * The planner's add, list and remove jobs through its use cases, repository, Realm store and the
 * planning service of the backend stand-in. What the planner module of app.di would give is built
 * here as that module builds it, until the module joins the Application.
 */
@RunWith(RobolectricTestRunner::class)
class PlannerJobsTest {
    private val backend = BackendStandIn.shared()
    private val formatter = IsoDateFormatter()

    private interface RootHome {
        @GET
        fun fetch(@Url url: String): Single<RootHomeDto>
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl() + "/")
        .addConverterFactory(MoshiConverterFactory.create(
            Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
    private val home = object : HomeDocumentSource {
        override fun loadDocument() = retrofit.create(RootHome::class.java).fetch(backend.baseUrl() + "/.well-known/mobile-home")
    }
    private val repository = PlannerRepository(
        retrofit.create(MyDayApi::class.java),
        MyDaysMapper(formatter, "CUSTOMER"),
        formatter,
        ScsHomeSource(home, { retrofit.create(GarlaNiaApi::class.java).fetchHome(it.links.planning?.href) }),
        object : RecipeLoader {
            override fun loadRecipes(recipeIds: List<String>) = Single.just(emptyList<app.planner.PlannedRecipe>())
        },
        PlannerRealmRepository(
            RealmSourceImpl(RealmFactory(RealmConfiguration.Builder().schemaVersion(47).build())),
            MyWeekFromDbMapper(PlannedRecipeFromDbMapper()),
            MyWeekToDbMapper(formatter, PlannedRecipeToDbMapper())
        )
    )
    private val day = formatter.parseDate("2026-12-16")

    init {
        backend.state("planning").clear()
    }

    private fun week() = WeekDaysUseCase(repository, 1).getDays(false, day).blockingGet()

    @Test
    fun addedRecipeIsPlannedOnTheServerAndOnTheDay() {
        AddRecipeUseCase(repository).addRecipe("recipe-1", day, null).blockingAwait()

        assertEquals("recipe-1", backendRecipes("2026-12-16").single()["id"])
        assertEquals(listOf("recipe-1"), week().single { it.date == day }.recipes.map { it.id })
    }

    @Test
    fun weekIsLoadedFromTheServerInDateOrder() {
        AddRecipeUseCase(repository).addRecipe("recipe-3", formatter.parseDate("2026-12-18"), null).blockingAwait()
        AddRecipeUseCase(repository).addRecipe("mine-1", day, "CUSTOMER").blockingAwait()

        val days = WeekDaysUseCase(repository, 1).getDays(true, day).blockingGet()

        assertEquals(listOf("2026-12-16", "2026-12-18"), days.map { formatter.formatDate(it.date) })
        assertEquals("CUSTOMER", days.first().recipes.single().recipeSource)
    }

    @Test
    fun removedRecipeLeavesTheServerAndTheDay() {
        AddRecipeUseCase(repository).addRecipe("recipe-2", day, null).blockingAwait()

        RemoveRecipeUseCase(repository).removeRecipe("recipe-2", day, null).blockingAwait()

        assertTrue(backendRecipes("2026-12-16").none { it["id"] == "recipe-2" })
        assertTrue(week().flatMap { it.recipes }.none { it.id == "recipe-2" })
    }

    @Test
    fun recipeMovesToAnotherDayButNotToItsOwnDay() {
        AddRecipeUseCase(repository).addRecipe("recipe-4", day, null).blockingAwait()
        val move = MoveRecipeUseCase(repository)

        move.moveRecipe("recipe-4", day, day, null).test().assertError(RecipeNotMovableException::class.java)
        move.moveRecipe("recipe-4", day, formatter.parseDate("2026-12-17"), null).blockingAwait()

        assertTrue(backendRecipes("2026-12-16").isEmpty())
        assertEquals("recipe-4", backendRecipes("2026-12-17").single()["id"])
    }

    private fun backendRecipes(dayKey: String): List<Map<*, *>> =
        ((backend.state("planning")[dayKey] as? Map<*, *>)?.get("recipes") as? List<*>).orEmpty().map { it as Map<*, *> }
}
