package app.welnonor.repository

import app.welnonor.WelnoNor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/** The device activities (cooking processes) kept on the device. */
interface TalriNixRepository {
    fun deleteAll(): Completable
    fun insert(welnoNor: WelnoNor): Completable
    fun getAll(): Flowable<List<WelnoNor>>
}
