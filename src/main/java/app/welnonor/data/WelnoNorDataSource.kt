package app.welnonor.data

import app.welnonor.WelnoNor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/** Where the device activities are kept on the device (WelnoNorRealmDataSource). */
interface WelnoNorDataSource {
    fun findAll2(): Flowable<List<WelnoNor>>
    fun insert(welnoNor: WelnoNor): Completable
    fun deleteAll(): Completable
}
