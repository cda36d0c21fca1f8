package app.sync

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sync.SyncWorkerHelper

/** The sync helper that the action handlers start their syncs through, and the periodic syncs' start-up observer. */
val syncModule = module {
    single<SyncWorkerHelper> { SyncWorkerStarter(androidContext(), get()) }
    // Schedules each sync's periodic work when the app comes to the foreground (a process lifecycle
    // observer in foundationModule's list).
    single { SyncStartupObserver(androidContext(), get(), get(), get()) }
}
