/*
 * Keeps periodic background sync work in step with the app lifecycle and the session. When the
 * owner starts, the token is validated first, and then periodic work is scheduled for each
 * SyncType whose last-sync check passes. On login every type is scheduled; on logout the work for
 * every type is cancelled. The key-value repository holds the last-sync times that gate
 * scheduling.
 */
package app.sync

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.data.config.SyncUseCase
import app.environment.SessionCookieGetter
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.keyvalue.recordSyncTime
import app.keyvalue.shouldTriggerSync
import app.listener.KeyValueListener
import app.repository.KeyValueRepository
import app.ui.extensions.completableIoToMain
import auth.login.LoginHandler
import sync.WorkScheduler.scheduleWork
import timber.log.Timber

/**
 * The SyncStartupObserver will handle onStart/onLogin/onLogout events to
 * - schedule or cancel periodic workers and
 * - validate the token.
 */
internal class SyncStartupObserver(
    private val context: Context,
    private val validateTokenUseCase: SyncUseCase,
    private val getShortenBackgroundSyncIntervalUseCase: SessionCookieGetter,
    private val keyValueRepository: KeyValueRepository
) : DefaultLifecycleObserver, LoginHandler, KeyValueListener {

    /**
     * Cleared in onStop, so a start-up chain still running when the owner stops is dropped; clear
     * rather than dispose keeps the container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // andThen subscribes to the scheduling only after validation completes, so a validation
        // error skips all scheduling and only reaches logStartSyncError.
        disposables.add(
            validateTokenUseCase.execute()
                .andThen(schedulePeriodicSyncs())
                .completableIoToMain()
                .subscribeBy(
                    onError = { logStartSyncError(it) },
                    onComplete = { logStartSyncCompleted() })
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    // on login: a sync asked for before sign-in could not run, so each is scheduled whatever time
    // it recorded
    override fun execute(): Completable {
        return schedulePeriodicSyncs(force = true)
    }

    // on logout
    override fun clear(): Completable {
        return Completable.fromAction {
            cancelAllPeriodicSyncs()
        }
    }

    private fun schedulePeriodicSyncs(force: Boolean = false): Completable {
        // The session cookie flag is read once, and the same interval goes to every type;
        // flatMapCompletable merges the per-type completables.
        return getShortenBackgroundSyncIntervalUseCase.getSessionCookie().flatMapCompletable { shorten ->
            Observable.fromIterable(SyncType.entries).flatMapCompletable {
                startPeriodicSync(it, shorten, force)
            }
        }
    }

    /**
     * Without force (on start), a type whose check fails is left unscheduled.
     */
    private fun startPeriodicSync(type: SyncType, shorten: Boolean, force: Boolean): Completable {
        // The check and scheduleWork run while the type is mapped, before the returned completable
        // is subscribed; that completable covers only recording the sync time.
        return if (keyValueRepository.shouldTriggerSync(type.lastSyncKey, force = force)) {
            Timber.d("start and schedule periodic sync for ${type.workerClass}")
            @Suppress("UNCHECKED_CAST")
            scheduleWork(
                context,
                type.workerClass as Class<out ListenableWorker>,
                workName = type.workerClass.name,
                schedulePeriod = SyncIntervals.getIntervalMillis(shorten)
            )
            // With onErrorComplete, a failed time write does not fail the other types or the whole
            // chain, though the work stays scheduled.
            keyValueRepository.recordSyncTime(
                type.lastSyncKey
            ).onErrorComplete()
        } else {
            Completable.complete()
        }
    }

    private fun cancelAllPeriodicSyncs() {
        SyncType.entries.forEach {
            // Work is named after the worker class, the same name SyncWorkerStarter uses, so this
            // also cancels one-time syncs of that type.
            WorkManager.getInstance(context).cancelUniqueWork(it.workerClass.name)
        }
    }

    private fun logStartSyncError(it: Throwable) {
        Timber.e(it, "start and schedule periodic syncs on start failed")
    }

    private fun logStartSyncCompleted() {
        Timber.d("start and schedule periodic syncs on start completed")
    }

}
