package app.data

import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmResults

public abstract class RealmChangesMapper {
    public companion object {
        /**
         * Emits transform's result for each element of these results, now and after each change,
         * scheduled through realmProvider. Elements that transform to null are left out.
         */
        @JvmStatic
        public fun <T : Any, R : Any> mapResults(
                results: RealmResults<T>,
                realmProvider: RealmProvider,
                transform: (T) -> R?
        ): Flowable<List<R>> = Flowable.fromPublisher(results.asChangesetObservable().toFlowable(BackpressureStrategy.LATEST))
            .map { change -> change.collection.mapNotNull(transform) }
            .observeOn(realmProvider.getScheduler())
    }
}

/** [RealmChangesMapper.mapResults] as the data sources call it, without the class name. */
fun <T : Any, R : Any> mapResults(
    results: RealmResults<T>,
    realmProvider: RealmProvider,
    transform: (T) -> R?
): Flowable<List<R>> = RealmChangesMapper.mapResults(results, realmProvider, transform)
