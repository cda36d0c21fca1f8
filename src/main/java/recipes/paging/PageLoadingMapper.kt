package recipes.paging

import Fg.A_2
import Fg.w_2
import Ig.j_2
import com.evromex.android.myrecipes.data.models.PagingResponse
import dto.validation.isValidPagingResponse

internal class PageLoadingMapper(
    private val loadPage: (Int) -> w_2<PagingResponse>
) : j_2<PagingResponse, A_2<ArrayList<PagingResponse>>> {
    override fun apply(pageResponse: PagingResponse): A_2<ArrayList<PagingResponse>> {
        return pageResponse.buildPageList()
    }

    private fun PagingResponse.buildPageList(): A_2<ArrayList<PagingResponse>> {
        val singleList = mutableListOf<w_2<PagingResponse>>()
        // The response already in hand is always included, even when it is invalid or the only
        // page.
        singleList.add(w_2.y(this))
        if (isValidPagingResponse()) {
            val page = this.page
            if (page != null) {
                // Further pages load only before the last page. For example, page 0 of 3 adds
                // loads for pages 1 and 2.
                if (page.page!! < page.totalPages!! - 1) {
                    for (i in 1 until page.totalPages!!) {
                        singleList.add(loadPage(i))
                    }
                }
            }
        }
        // Every page response goes into a fresh list through PagingResponseCollector.
        return w_2.e(singleList).f({
            arrayListOf<PagingResponse>()
        }, PagingResponseCollector)
    }
}
