package app.data

import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmResults

/**
 * Follows the first object of these results (a query by primary key): emits it transformed now and
 * after every change, and nothing while the results are empty.
 */
fun <T, R : Any> RealmResults<T>.mapChange(
    realmProvider: RealmProvider,
    transform: (T) -> R?,
): Flowable<R> =
    Flowable.fromPublisher(asChangesetObservable().toFlowable(BackpressureStrategy.LATEST))
        .concatMapIterable { change -> listOfNotNull(change.collection.firstOrNull()?.let(transform)) }
        .observeOn(realmProvider.getScheduler())
