/*
 * Declares the local store of created recipes as Rx types: observe and search return streams of
 * lists, writes are Completables, and count is a one-shot Single.
 */
package app.galtarex.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The created recipes kept on the device (MideVioRealmRepository). */
interface CustomerRecipesDbDataSource {
    fun deleteAll(): Completable
    fun observeAll(): Flowable<List<MideVio>>
    fun delete(recipeId: String): Completable
    fun replaceAll(galtaRex: List<MideVio>): Completable
    fun search(searchText: String): Flowable<List<MideVio>>
    fun add(mideVio: MideVio): Completable
    fun count(): Single<Long>
    fun update(galtaRex: List<MideVio>): Completable
}
