package app.data

import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmResults

/**
 * Emits all of these results, each transformed, now and after every change to them.
 */
fun <T, R : Any> RealmResults<T>.asChangesFlowable(
    realmProvider: RealmProvider,
    transform: (T) -> R,
): Flowable<List<R>> =
    Flowable.fromPublisher(asChangesetObservable().toFlowable(BackpressureStrategy.LATEST))
        .map { change -> change.collection.map(transform) }
        .observeOn(realmProvider.getScheduler())

/** [RealmChangesMapper.mapResults] on these results: elements that transform to null are left out. */
fun <T : Any, R : Any> RealmResults<T>.mapResults(
    realmProvider: RealmProvider,
    transform: (T) -> R?
): Flowable<List<R>> = RealmChangesMapper.mapResults(this, realmProvider, transform)
