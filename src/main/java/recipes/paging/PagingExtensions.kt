/*
 * Adds an Rx operator that turns a first-page Single into a Single of all pages, which
 * PageLoadingMapper fetches through loadPage.
 */
package recipes.paging

import io.reactivex.rxjava3.core.Single
import com.evromex.android.myrecipes.data.models.PagingResponse

fun <T : PagingResponse> Single<T>.loadRemainingPages(loadPage: (Int) -> Single<T>): Single<List<T>> =
    compose { upstream ->
        val function = PageLoadingMapper(loadPage)
        upstream.flatMap(function)
    }
