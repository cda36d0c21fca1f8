package app.recipe.download

import app.home.notes.RecipeNotesHomeApi
import app.recipe.RecipeCompletableUseCase
import app.recipe.RecipeNoteCreator
import app.recipe.RecipeNoteUpdater
import app.recipe.RecipeSingleUseCase
import backend.BackendStandIn
import com.evromex.android.foundation.data.EmptyStringRfc3339DateJsonAdapter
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
import java.util.Date

/**
 * Recipe notes (R9) against the backend stand-in, with the repository built as the recipe Koin
 * module builds it.
 */
class RecipeNoteJobTest {
    private val backend = BackendStandIn.shared()

    private interface RootDocumentApi {
        @GET
        fun fetchRoot(@Url url: String): Single<RootHomeDto>
    }

    private val retrofit = Retrofit.Builder()
        .baseUrl(backend.baseUrl() + "/")
        .addConverterFactory(
            MoshiConverterFactory.create(
                Moshi.Builder().add(Date::class.java, EmptyStringRfc3339DateJsonAdapter()).add(KotlinJsonAdapterFactory()).build()
            )
        )
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()

    private val repository = RecipeNoteRepositoryImpl(
        api = retrofit.create(),
        recipeNotesHomeRepository = ScsHomeSource(
            object : HomeDocumentSource {
                override fun loadDocument() =
                    retrofit.create<RootDocumentApi>().fetchRoot(backend.baseUrl() + "/.well-known/mobile-home")
            },
            { root -> retrofit.create<RecipeNotesHomeApi>().getHome(root.links.recipeNotes?.href) },
        ),
        mapper = RecipeNoteMapper(),
    )

    @Test
    fun noteIsAddedEditedAndDeleted() {
        RecipeSingleUseCase(repository).loadRecipeSingle("r-note").test().await().assertError(NoSuchElementException::class.java)

        RecipeNoteCreator(repository).createNote("r-note", "less salt").blockingGet()
        assertEquals("less salt", RecipeSingleUseCase(repository).loadRecipeSingle("r-note").blockingGet().text)

        RecipeNoteUpdater(repository).updateNote("r-note", "no salt").blockingGet()
        assertEquals("no salt", RecipeSingleUseCase(repository).loadRecipeSingle("r-note").blockingGet().text)

        RecipeCompletableUseCase(repository).execute("r-note").blockingAwait()
        RecipeSingleUseCase(repository).loadRecipeSingle("r-note").test().await().assertError(NoSuchElementException::class.java)
    }
}
