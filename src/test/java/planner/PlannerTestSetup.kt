package planner

import app.planner.PlannedRecipe
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import network.home.HomeDocumentSource
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.Date

/**
 * Empties the planning state of the backend stand-in and gives Koin what other parts of the
 * program provide to the planner (HTTP clients, home document) and a created-recipe loader
 * that finds none.
 */
object PlannerTestSetup {
    private interface RootHome {
        @GET
        fun fetch(@Url url: String): Single<RootHomeDto>
    }

    fun start(backend: BackendStandIn) {
        backend.state("planning").clear()
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.baseUrl() + "/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        loadKoinModules(module {
            single(named("auth client")) { retrofit }
            single(named("non auth client")) { retrofit }
            single<HomeDocumentSource> {
                object : HomeDocumentSource {
                    override fun loadDocument() = retrofit.create(RootHome::class.java).fetch(backend.baseUrl() + "/.well-known/mobile-home")
                }
            }
            single<RecipeLoader> {
                object : RecipeLoader {
                    override fun loadRecipes(recipeIds: List<String>) = Single.just(emptyList<PlannedRecipe>())
                }
            }
        })
    }

}
