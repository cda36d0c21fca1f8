package app.sync

import Fg.b_2
import Fg.r_2

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.data.config.SyncUseCase
import app.environment.SessionCookieGetter
import extensions.completableIoToMain
import keyvalue.recordSyncTime
import keyvalue.shouldTriggerSync
import listeners.KeyValueListener
import auth.login.LoginHandler
import storage.KeyValueRepository
import sync.scheduleWork

import r3.A_2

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

    private val disposables = Gg.a_2()

    override fun onStart(owner: LifecycleOwner) {
        // The chain starts from token validation and includes the periodic-sync schedule. Errors
        // go to logStartSyncError and completion to logStartSyncCompleted.
        disposables.b(
            Xg.e_2.d(
                validateTokenUseCase.execute()
                    .g(schedulePeriodicSyncs())
                    .completableIoToMain(),
                { logStartSyncError(it) },
                { logStartSyncCompleted() })
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.e()
    }

    override fun onLogin(): b_2 {
        return schedulePeriodicSyncs()
    }

    override fun onLogout(): b_2 {
        return b_2.E {
            cancelAllPeriodicSyncs()
        }
    }

    /**
     * The value from getSessionCookie is used as the shorten flag for every SyncType entry.
     */
    private fun schedulePeriodicSyncs(): b_2 {
        return getShortenBackgroundSyncIntervalUseCase.getSessionCookie().s { shorten ->
            r_2.X(SyncType.entries).P {
                startPeriodicSync(it, shorten)
            }
        }
    }

    /**
     * forceSync is false here, so on start or login a type whose check fails is left unscheduled.
     */
    private fun startPeriodicSync(type: SyncType, shorten: Boolean): b_2 {
        return if (shouldTriggerSync(keyValueRepository, type.lastSyncKey, forceSync = false)) {
            Bi.a_2.a.a("start and schedule periodic sync for ${type.workerClass}")
            // uniqueWorkTag is workerClass.name. cancelAllPeriodicSyncs and SyncWorkerStarter use
            // the same name, so all three must change together.
            scheduleWork(
                context,
                type.workerClass,
                uniqueWorkTag = type.workerClass.name,
                intervalMillis = getIntervalMillis(shorten)
            )
            // The time is recorded under the same lastSyncKey that shouldTriggerSync checked
            // above.
            recordSyncTime(
                keyValueRepository,
                type.lastSyncKey
            ).K()
        } else {
            // Nothing is scheduled or recorded for this type.
            b_2.m()
        }
    }

    private fun cancelAllPeriodicSyncs() {
        // Cancels by workerClass.name, the unique tag given to scheduleWork.
        SyncType.entries.forEach {
            A_2.h(context).b(it.workerClass.name)
        }
    }

    private fun logStartSyncError(it: Throwable) {
        Bi.a_2.a.d(it, "start and schedule periodic syncs on start failed")
    }

    private fun logStartSyncCompleted() {
        Bi.a_2.a.a("start and schedule periodic syncs on start completed")
    }

}
