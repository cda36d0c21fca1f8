/*
 * Expands a first-page response into a Single that emits every page: the first response, then one
 * loadPage call for each later page index. Single.concat runs the requests in order, and
 * PagingResponseCollector gathers the results into an ArrayList.
 */
package recipes.paging

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import com.evromex.android.myrecipes.data.models.PagingResponse
import dto.validation.isValidPagingResponse

internal class PageLoadingMapper<T : PagingResponse>(
    private val loadPage: (Int) -> Single<T>
) : Function<T, SingleSource<ArrayList<T>>> {
    override fun apply(pageResponse: T): SingleSource<ArrayList<T>> {
        return pageResponse.buildPageList()
    }

    private fun T.buildPageList(): SingleSource<ArrayList<T>> {
        val singleList = mutableListOf<Single<T>>()
        singleList.add(Single.just(this))
        if (isValidPagingResponse(this)) {
            val page = this.page
            if (page != null) {
                // Later pages are fetched only when the current index is below totalPages - 1. For
                // example, page 0 of 3 adds loadPage(1) and loadPage(2), giving three responses in
                // order, while totalPages 1 leaves only the first response.
                if (page.page!! < page.totalPages!! - 1) {
                    for (i in 1 until page.totalPages!!) {
                        singleList.add(loadPage(i))
                    }
                }
            }
        }
        return Single.concat(singleList).collect({
            arrayListOf<T>()
        }, PagingResponseCollector())
    }
}
