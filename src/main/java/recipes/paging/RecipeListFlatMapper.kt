/*
 * Turns a list of recipe page responses into one flat list of RecipeCollection. selectMap picks
 * the items from each response, toCollectionMapper converts each item, and the results are joined
 * in page order.
 */
package recipes.paging

import io.reactivex.rxjava3.functions.Function
import app.account2.AuthException
import app.data.Mapper
import app.data.config.ApiException
import com.evromex.android.myrecipes.data.models.MyRecipeResponseDto
import cookbook.model.RecipeCollection

internal class RecipeListFlatMapper<D>(
    private val selectMap: (MyRecipeResponseDto) -> Iterable<D>,
    private val toCollectionMapper: Mapper<D, RecipeCollection>
) : Function<List<MyRecipeResponseDto>, List<RecipeCollection>> {
    @Throws(AuthException::class, ApiException::class)
    override fun apply(pagingResponseList: List<MyRecipeResponseDto>): List<RecipeCollection> {
        // For two responses yielding 2 and 3 items, the result holds 5 collections, with the first
        // response's items first. An empty input list gives an empty result.
        return pagingResponseList.map { pagingResponse ->
            selectMap(pagingResponse).map { recipeDto -> toCollectionMapper.map(recipeDto) }
        }.flatten()
    }
}
