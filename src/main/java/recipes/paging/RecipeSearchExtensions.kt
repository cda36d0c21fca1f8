/*
 * Streams local recipe search results from Realm. On each observeRealm emission, it queries
 * recipes whose title contains the trimmed search text, ignoring case, and whose collection
 * listType equals the given type's name, then maps them to domain Recipe objects.
 */
package recipes.paging

import app.data.RealmProvider
import app.mapper.RecipeMapper
import com.evromex.android.myrecipes.data.models.RecipeDb
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable
import io.realm.Case

/**
 * The wildcards on both sides make the title check a substring match, and whitespace around
 * searchText is removed before matching.
 */
fun RealmProvider.searchRecipes(
    searchText: String,
    listType: RecipeCollection.CollectionType,
    recipeDbToRecipeMapper: RecipeMapper
): Flowable<List<Recipe>> =
    observeRealm().map { realm ->
        realm.where(RecipeDb::class.java)
            .like("title", "*${searchText.trim()}*", Case.INSENSITIVE)
            .equalTo(
                "collection.listType",
                listType.name
            )
            .findAll()
    }.map { recipeList ->
        recipeList.mapTo(mutableListOf()) { recipeDto ->
            recipeDbToRecipeMapper.toDomain(
                recipeDto
            )
        }
    }
