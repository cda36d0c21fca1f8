package recipes.paging

import Ig.b_2
import com.evromex.android.myrecipes.data.models.PagingResponse

/**
 * Appends each page unchanged, without sorting or removing duplicates.
 */
internal object PagingResponseCollector : b_2<ArrayList<PagingResponse>, PagingResponse> {
    override fun a(list: ArrayList<PagingResponse>, item: PagingResponse) {
        list.addPagingResponse(item)
    }

    private fun ArrayList<PagingResponse>.addPagingResponse(item: PagingResponse) {
        this.add(item)
    }
}
