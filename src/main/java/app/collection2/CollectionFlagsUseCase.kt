/*
 * Combines two feature toggles into one CollectionFlags value by zipping both Singles, so it emits
 * once after both arrive and fails if either fails.
 */
package app.collection2

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import app.data.config.FeatureToggleRepository

class CollectionFlagsUseCase(private val repository: FeatureToggleRepository) {
    fun observeFlags(): Flowable<CollectionFlags> {
        return Single.zip(repository.getPrimaryToggle(), repository.getSecondaryToggle(), object : BiFunction<Boolean, Boolean, CollectionFlags> {
            override fun apply(t1: Boolean, t2: Boolean): CollectionFlags {
                // The primary toggle fills the first constructor argument and the secondary toggle
                // fills the second.
                return CollectionFlags(t1, t2)
            }
        }).toFlowable()
    }
}
