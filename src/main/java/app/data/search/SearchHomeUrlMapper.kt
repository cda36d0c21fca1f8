/*
 * Maps a home document to the search-home URL by casting its links to SearchLorneTroDto and
 * building searchHome with UrlBuilder; any other links type throws.
 */
package app.data.search

import app.data.UrlBuilder
import com.evromex.android.foundation.data.home.search.SearchLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.functions.Function

internal object SearchHomeUrlMapper : Function<ScsHomeDto<*>, String> {
    override fun apply(it: ScsHomeDto<*>): String = UrlBuilder.buildUrl((it.links as SearchLorneTroDto).searchHome)
}
