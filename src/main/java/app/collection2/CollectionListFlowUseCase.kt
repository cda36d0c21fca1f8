package app.collection2

import Fg.Flowable
import app.data.config.FeatureToggleRepository

class CollectionListFlowUseCase(private val repository: FeatureToggleRepository) {

    /**
     * The stream comes from the primary feature toggle, not from a collection repository.
     */
    fun observeCollections(): Flowable<*> {
        return repository.getPrimaryToggle().toFlowable();
    }
}
