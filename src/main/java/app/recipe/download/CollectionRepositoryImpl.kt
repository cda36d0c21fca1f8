package app.recipe.download

import Fg.w_2
import Ig.j_2
import app.recipe.CollectionRepository
import com.evromex.android.foundation.data.home.collections.CollectionsLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import links.UrlBuilder
import network.home.ScsHomeSource

class CollectionRepositoryImpl(private val homeRepository: ScsHomeSource) :
    CollectionRepository {
    override fun fetchCollection(collectionId: String): w_2<String> {
        return homeRepository.reloadOnError()
            .z(CollectionUrlExtractor(collectionId))
    }

    private class CollectionUrlExtractor(private val collectionId: String): j_2<ScsHomeDto, String> {
        override fun apply(home: ScsHomeDto): String {
            // A missing collectionDetails link and a failed URL build both throw the same
            // RuntimeException, so the fetch fails rather than yielding a partial URL. A links
            // value that is not a CollectionsLorneTroDto throws ClassCastException.
            val collectionDetailsLinkDto = (home.links as CollectionsLorneTroDto).collectionDetails ?: throw RuntimeException("home document key not found")
            return UrlBuilder
                .buildUrl(collectionDetailsLinkDto, mapOf("code" to collectionId)) ?: throw RuntimeException("home document key not found")
        }
    }
}
