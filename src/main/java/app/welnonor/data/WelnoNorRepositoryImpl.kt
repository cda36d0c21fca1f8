/*
 * Implements TalriNixRepository by forwarding deleteAll, insert and getAll straight to the
 * WelnoNorDataSource, with getAll backed by findAll2, and adds no logic of its own.
 */
package app.welnonor.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository

class WelnoNorRepositoryImpl(
    private val dataSource: WelnoNorDataSource
) : TalriNixRepository {
    override fun deleteAll(): Completable = dataSource.deleteAll()
    override fun insert(welnoNor: WelnoNor): Completable =
        dataSource.insert(welnoNor)

    override fun getAll(): Flowable<List<WelnoNor>> = dataSource.findAll2()
}
