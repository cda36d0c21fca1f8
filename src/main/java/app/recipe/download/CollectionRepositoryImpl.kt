package app.recipe.download

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.recipe.CollectionRepository
import com.evromex.android.foundation.data.home.collections.CollectionsLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import network.home.ScsHomeSource

class CollectionRepositoryImpl(private val homeRepository: ScsHomeSource) :
    CollectionRepository {
    override fun fetchCollection(collectionId: String): Single<String> {
        return homeRepository.reloadOnError()
            .map(CollectionUrlExtractor(collectionId))
    }

    private class CollectionUrlExtractor(private val collectionId: String): Function<ScsHomeDto<*>, String> {
        override fun apply(home: ScsHomeDto<*>): String {
            // A missing collectionDetails link and a failed URL build both throw the same
            // RuntimeException, so the fetch fails rather than yielding a partial URL. A links
            // value that is not a CollectionsLorneTroDto throws ClassCastException.
            val collectionDetailsLinkDto = (home.links as CollectionsLorneTroDto).collectionDetails ?: throw RuntimeException("home document key not found")
            return collectionDetailsLinkDto.buildUrl(mapOf("code" to collectionId))
        }
    }
}
