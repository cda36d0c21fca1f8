/*
 * Provides helpers that put Realm-backed Flowables on the provider's scheduler and turn each
 * collection change into a freshly mapped list.
 */
package app.data

import app.util.ListUtils
import io.reactivex.Flowable
import io.realm.OrderedRealmCollection
import io.realm.rx.CollectionChange

fun <T> Flowable<T>.applyRealmScheduler(realmProvider: RealmProvider): Flowable<T> =
    compose<T> { upstream ->
        upstream.w0(realmProvider.getScheduler())
    }

/**
 * Each element of the changed collection goes through transform, and ListUtils.toResultList builds
 * the returned list from the mapped values.
 */
fun <E, C : OrderedRealmCollection<E>, T> mapCollectionChange(
    collectionFromDatabase: CollectionChange<C>,
    transform: (E) -> T?
): List<T?> =
    ListUtils.toResultList(collectionFromDatabase.collection.map(transform))

fun <E, C : OrderedRealmCollection<E>, T> Flowable<CollectionChange<C>>.mapChanges(
    transform: (E) -> T?
): Flowable<List<T?>> =
    scan(listOf<T?>()) { oldResult, newResult ->
        transformChange(
            transform,
            oldResult,
            newResult
        )
    }
        // drops the empty seed value emitted by scan
        .skip(1)

private fun <E, C : OrderedRealmCollection<E>, T> transformChange(
    transform: (E) -> T?,
    previous: List<T?>,
    changeWrapper: CollectionChange<C>
): List<T?> = mapCollectionChange(changeWrapper, transform)
