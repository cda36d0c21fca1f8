package recipes.paging

import Fg.w_2
import app.data.Mapper
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import cookbook.model.RecipeCollection

/**
 * Each response yields items through selectMap, and every item becomes one RecipeCollection in a
 * single combined list.
 */
fun w_2<List<MyRecipeResponseDto>>.flatMapRecipeList(
    selectMap: (MyRecipeResponseDto) -> Iterable<Any>,
    toCollectionMapper: Mapper<Any, RecipeCollection>,
): w_2<List<RecipeCollection>> {
    return d { upstream ->
        val mapper = RecipeListFlatMapper(
            selectMap,
            toCollectionMapper
        )
        upstream.z(mapper)
    }
}
