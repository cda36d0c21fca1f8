/*
 * Serves as the accumulator for Single.collect, appending each page response to the shared
 * ArrayList in arrival order without filtering it.
 */
package recipes.paging

import io.reactivex.rxjava3.functions.BiConsumer
import com.evromex.android.myrecipes.data.models.PagingResponse

internal class PagingResponseCollector<T : PagingResponse> : BiConsumer<ArrayList<T>, T> {
    override fun accept(list: ArrayList<T>, item: T) {
        list.addPagingResponse(item)
    }

    private fun ArrayList<T>.addPagingResponse(item: T) {
        this.add(item)
    }
}
