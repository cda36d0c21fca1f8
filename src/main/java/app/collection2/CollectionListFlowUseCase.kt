/*
 * Exposes the primary feature toggle as a Flowable that emits once, converted from the
 * repository's Single.
 */
package app.collection2

import io.reactivex.rxjava3.core.Flowable
import app.data.config.FeatureToggleRepository

class CollectionListFlowUseCase(private val repository: FeatureToggleRepository) {

    fun observeCollections(): Flowable<Boolean> {
        return repository.getPrimaryToggle().toFlowable();
    }
}
