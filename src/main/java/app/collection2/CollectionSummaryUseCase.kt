/*
 * Returns the feature repository's summary flag as a Single, passed through unchanged.
 */
package app.collection2

import io.reactivex.rxjava3.core.Single
import app.data.config.FeatureToggleRepository

class CollectionSummaryUseCase(private val repository: FeatureToggleRepository) {
    fun getCollectionSummary(): Single<Boolean> {
        return repository.getSummary();
    }
}
