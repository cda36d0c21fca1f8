package app.collection2

import Fg.Single
import app.data.config.FeatureToggleRepository

class CollectionSummaryUseCase(private val repository: FeatureToggleRepository) {
    /**
     * The return type is Single<*>, so callers must cast the summary themselves.
     */
    fun getCollectionSummary(): Single<*> {
        return repository.getSummary();
    }
}
