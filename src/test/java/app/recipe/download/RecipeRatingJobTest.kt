package app.recipe.download

import app.rating.remote.RecipeRatingHomeService
import app.recipe.RateRecipeUseCase
import app.recipe.RecipeDetailUseCase
import app.recipe.RecipeFetchUseCase
import app.recipe.rating.AggregatedRecipeRating
import backend.BackendStandIn
import com.evromex.android.foundation.data.home.RootHomeDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Single
import network.home.HomeDocumentSource
import network.home.ScsHomeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Rating a recipe (R8) against the backend stand-in, with the repository built as the recipe
 * Koin module builds it.
 */
class RecipeRatingJobTest {
    private val backend = BackendStandIn.shared()

    private interface RootDocumentApi {
        @GET
        fun fetchRoot(@Url url: String): Single<RootHomeDto>
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl() + "/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    private val repository = RecipeRatingRepositoryImpl(
        userRecipeRatingApi = retrofit.create(),
        aggregatedRecipeRatingApi = retrofit.create(),
        mapper = AggregatedRatingMapper(),
        homeRepository = ScsHomeSource(
            object : HomeDocumentSource {
                override fun loadDocument() =
                    retrofit.create<RootDocumentApi>().fetchRoot(backend.baseUrl() + "/.well-known/mobile-home")
            },
            { root -> retrofit.create<RecipeRatingHomeService>().fetchRatingHome(root.links.recipeRating!!.href) },
        ),
    )

    @Test
    fun ratingIsKeptAndAggregated() {
        RateRecipeUseCase(repository).rateRecipe("r-rate", 4).blockingAwait()

        assertEquals(4, RecipeDetailUseCase(repository).loadRecipeDetail("r-rate").blockingGet())
        assertEquals(AggregatedRecipeRating(4f, 1), RecipeFetchUseCase(repository).loadRecipe("r-rate").blockingGet())
    }
}
