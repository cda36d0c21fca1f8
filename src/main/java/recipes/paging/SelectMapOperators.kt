/*
 * Adds an Rx operator that flattens a Single list of recipe responses into RecipeCollection
 * objects, using RecipeListFlatMapper with the given selector and mapper.
 */
package recipes.paging

import io.reactivex.rxjava3.core.Single
import app.data.Mapper
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import cookbook.model.RecipeCollection

fun <D> Single<List<MyRecipeResponseDto>>.flatMapRecipeList(
    selectMap: (MyRecipeResponseDto) -> Iterable<D>,
    toCollectionMapper: Mapper<D, RecipeCollection>,
): Single<List<RecipeCollection>> {
    return compose { upstream ->
        val mapper = RecipeListFlatMapper(
            selectMap,
            toCollectionMapper
        )
        // An exception thrown by the mapper, such as AuthException or ApiException, ends this
        // Single with an error.
        upstream.map(mapper)
    }
}
