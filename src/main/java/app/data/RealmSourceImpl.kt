/*
 * Hands out Realm instances and a dedicated scheduler for Realm work. One HandlerThread is started
 * at construction, and its looper backs that scheduler. Work routed through getScheduler therefore
 * stays on one thread, as Realm instances require.
 */
package app.data

import android.content.Context
import android.os.HandlerThread
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm

class RealmSourceImpl(private val realmFactory: RealmFactory) : RealmProvider {
    private val worker = createWorkerScheduler()

    private fun createWorkerScheduler(): Scheduler {
        val handlerThread = HandlerThread("realm-worker").apply {
            if (!isAlive) {
                start()
            }
        }

        // Without a looper on the worker thread the io scheduler is used instead
        return handlerThread.looper?.let { AndroidSchedulers.from(it) } ?: Schedulers.io()
    }

    /**
     * Opens the Realm on whatever thread subscribes. If the subscriber has already disposed, the
     * new instance is closed at once instead of being left open.
     */
    override fun openRealmCompletable(): Single<Realm> {
        return Single.create<Realm> { e ->
            val realm = realmFactory.getRealm()
            if (e.isDisposed) {
                realm.close()
            } else {
                e.onSuccess(realm)
            }
        }
    }

    override fun getScheduler(): Scheduler {
        return worker
    }

    /**
     * Opening, delivery and disposal all run on the worker, so the Realm is closed on the thread
     * that opened it once the subscriber disposes.
     */
    override fun openRealmFlowable(): Flowable<Realm> {
        return Flowable.create({
            val realm = realmFactory.getRealm()
            it.setDisposable(Disposable.fromAction { realm.close() })
            it.onNext(realm)
        }, BackpressureStrategy.MISSING)
            .subscribeOn(getScheduler())
            .observeOn(getScheduler())
            .unsubscribeOn(getScheduler())
    }

    companion object {
        fun initialize(context: Context) {
            Realm.init(context)
        }
    }
}
