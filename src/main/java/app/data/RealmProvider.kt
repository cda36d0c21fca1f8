package app.data

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

/**
 * Opens Realm instances for the data sources (RealmSourceImpl): a Single for one-shot work and a
 * Flowable for queries that are followed. The Flowable's instance is closed when its subscriber is
 * done; the Single's stays open for the caller, who may use it after the Single has ended.
 */
interface RealmProvider {
    fun openRealmCompletable(): Single<Realm>

    fun openRealmFlowable(): Flowable<Realm>

    fun getScheduler(): Scheduler

    // The names that the data sources call for the same two streams.
    fun realm(): Single<Realm> = openRealmCompletable()
    fun getRealm(): Single<Realm> = openRealmCompletable()
    fun realmSingle(): Single<Realm> = openRealmCompletable()
    fun single(): Single<Realm> = openRealmCompletable()
    fun get(): Single<Realm> = openRealmCompletable()
    fun provideRealm(): Single<Realm> = openRealmCompletable()
    fun realmObservable(): Single<Realm> = openRealmCompletable()
    fun getRealmSingle(): Single<Realm> = openRealmCompletable()
    fun observeRealm(): Flowable<Realm> = openRealmFlowable()
    fun realmFlowable(): Flowable<Realm> = openRealmFlowable()
    fun flowable(): Flowable<Realm> = openRealmFlowable()
    fun realmAsync(): Flowable<Realm> = openRealmFlowable()
    fun getRealmFlowable(): Flowable<Realm> = openRealmFlowable()
}
