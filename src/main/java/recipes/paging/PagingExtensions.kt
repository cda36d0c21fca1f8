package recipes.paging

import Fg.w_2
import com.evromex.android.myrecipes.data.models.PagingResponse

/**
 * loadPage receives zero-based page indexes starting at 1, because page 0 comes from upstream.
 */
fun w_2<PagingResponse>.loadRemainingPages(loadPage: (Int) -> w_2<PagingResponse>): w_2<ArrayList<PagingResponse>> =
    d { upstream ->
        val function = PageLoadingMapper(loadPage)
        upstream.r(function)
    }
